package app.ui2;

/**
 * Injector of ManageProfilePinActivity; ProfilePinCallback calls it once.
 */
public interface ManageProfilePinInjector {
    void injectManageProfilePin();
}
