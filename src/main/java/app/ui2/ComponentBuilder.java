package app.ui2;

/**
 * Holds the application component and its holder, and defines no methods of its own.
 */
public final class ComponentBuilder implements dc.a_2 {
    public final ApplicationComponent appComponent;
    public final AppComponentHolder holder;

    public ComponentBuilder(ApplicationComponent applicationComponent, AppComponentHolder appComponentHolder) {
        this.appComponent = applicationComponent;
        this.holder = appComponentHolder;
    }
}
