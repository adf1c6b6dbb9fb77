package app.ui2;

/**
 * Injector of the fullscreen activities (Splash, Port); InjectableActivity2 calls it once.
 */
public interface Dismissable {
    void injectBaseFullscreen();
}
