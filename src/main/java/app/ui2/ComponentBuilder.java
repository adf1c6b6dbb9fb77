/*
 * Gives Hilt a builder for the view-model component that always yields a ViewModelFactory tied to
 * the app component and holder.
 */
package app.ui2;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ComponentBuilder implements ViewModelComponentBuilder {
    public final ApplicationComponent appComponent;
    public final AppComponentHolder holder;

    public ComponentBuilder(ApplicationComponent applicationComponent, AppComponentHolder appComponentHolder) {
        this.appComponent = applicationComponent;
        this.holder = appComponentHolder;
    }

    @Override
    public ComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // The handle is ignored; returning this keeps builder chaining working.
        return this;
    }

    @Override
    public ViewModelFactory build() {
        // Each build makes a new factory.
        return new ViewModelFactory(appComponent, holder);
    }
}
