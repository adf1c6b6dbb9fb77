package app.ui2;

public final class AppComponentHolder extends ComponentBase {
    public final AppComponentHolder self = this;

    public final ApplicationComponent module;

    public bd.Provider<ac.a_2> provider;

    public AppComponentHolder(ApplicationComponent module) {
        this.module = module;
        // The wrapper makes a() return one cached ec.d instead of building a new one on each call.
        this.provider = ic.DoubleCheck.provider(new LazyInstanceProvider<>());
    }

    @Override
    public final ac.a_2 a() {
        return this.provider.get();
    }

    @Override
    public final TypedPair b() {
        AppComponentHolder holder = this.self;
        return new TypedPair(this.module, holder);
    }

    public static final class LazyInstanceProvider<T> implements bd.Provider<T> {
        @Override
        public final T get() {
            // Each call builds a fresh ec.d. Any reuse comes only from the wrapper around this
            // provider.
            return (T) new ec.d();
        }
    }
}
