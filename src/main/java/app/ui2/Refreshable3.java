package app.ui2;

/**
 * Injector of EditProfileActivity; EditProfileInjector calls it once.
 */
public interface Refreshable3 {
    void injectEditProfile();
}
