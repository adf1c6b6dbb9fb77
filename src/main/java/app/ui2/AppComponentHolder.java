package app.ui2;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AppComponentHolder extends ComponentBase {
    public final AppComponentHolder self = this;

    public final ApplicationComponent module;

    public Provider<ActivityRetainedLifecycle> provider;

    public AppComponentHolder(ApplicationComponent module) {
        this.module = module;
        // The wrapper makes get() return one cached lifecycle instead of building a new one on each
        // call.
        this.provider = DoubleCheck.provider(new LazyInstanceProvider<>());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.provider.get();
    }

    @Override
    public final TypedPair activityComponentBuilder() {
        AppComponentHolder holder = this.self;
        return new TypedPair(this.module, holder);
    }

    public static final class LazyInstanceProvider<T> implements Provider<T> {
        @Override
        public final T get() {
            // Each call builds a fresh lifecycle. Any reuse comes only from the wrapper around this
            // provider.
            return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
        }
    }
}
