/*
 * Declares a single callback through which a HomeFragment is passed to whatever implements it.
 */
package app.category;

public interface PanelListener {
    void injectHomeFragment(HomeFragment fragment);
}
