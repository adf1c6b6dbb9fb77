package app.category;

public interface PanelListener {
    /**
     * Receives the HomeFragment on which a panel was selected.
     */
    void onPanelSelected(HomeFragment fragment);
}
