/*
 * Single-method interface declaring the no-argument method injectEditProfile.
 */
package app.ui2;

public interface Refreshable3 {
    void injectEditProfile();
}
