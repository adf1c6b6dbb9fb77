package app.ui2;

/**
 * Injector of AddedExternalPlayerActivity; ExternalPlayerCallback calls it once.
 */
public interface Refreshable2 {
    void injectAddedExternalPlayer();
}
