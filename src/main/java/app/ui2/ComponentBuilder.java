package app.ui2;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builder of the view-model component. Holds the application component and its holder; no view
 * model takes a SavedStateHandle, so the handle is not kept.
 */
public final class ComponentBuilder implements ViewModelComponentBuilder {
    public final ApplicationComponent appComponent;
    public final AppComponentHolder holder;

    public ComponentBuilder(ApplicationComponent applicationComponent, AppComponentHolder appComponentHolder) {
        this.appComponent = applicationComponent;
        this.holder = appComponentHolder;
    }

    @Override
    public ComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelFactory build() {
        return new ViewModelFactory(appComponent, holder);
    }
}
