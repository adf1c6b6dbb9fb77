/*
 * Abstract type that joins Hilt's ViewModel component with its ViewModel factories entry point; it
 * has no members.
 */
package app.ui2;

public abstract class InjectorHolderBase implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {}
