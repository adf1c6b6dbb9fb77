package app.ui2;

/**
 * Abstract type joining the view-model component's entry point and markers. It declares no members.
 */
public abstract class InjectorHolderBase implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {}
