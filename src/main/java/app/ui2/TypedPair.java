package app.ui2;

/**
 * Holder for two values; neither field is checked for null.
 */
public final class TypedPair {
    public final ApplicationComponent first;
    public final AppComponentHolder second;

    public TypedPair(ApplicationComponent applicationComponent, AppComponentHolder appComponentHolder) {
        this.first = applicationComponent;
        this.second = appComponentHolder;
    }
}
