package app.ui2;

/**
 * Holds the application module and the activity bindings together.
 */
public final class ComponentBindings {
    public final ActivityComponentImpl bindings;

    public final ApplicationComponent module;

    public ComponentBindings(ApplicationComponent module, AppComponentHolder holder, ActivityComponentImpl bindings) {
        this.module = module;
        this.bindings = bindings;
    }
}
