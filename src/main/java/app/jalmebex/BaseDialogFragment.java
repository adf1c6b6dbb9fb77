/*
 * Dialog fragment base that gets its Hilt component through a wrapped context, injects itself as a
 * LiveCategoryDialog, and holds the view binding while the view exists. The context wrapper is
 * built once, on attach or on the first getContext call after attach. The component manager is
 * created once under a lock. onCreateView fills the binding, and onViewCreated then runs the three
 * subclass hooks.
 */
package app.jalmebex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import kotlin.jvm.functions.Function3;

/**
 * Hilt and binding base for LiveCategoryDialog: it wraps the context, builds one component per
 * fragment, injects on first attach, inflates the binding and calls the subclass's hooks once the
 * view exists.
 */
public abstract class BaseDialogFragment<VB extends ViewBinding> extends DialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Called as (inflater, container, false) in onCreateView. The false keeps the root out of the
     * container, because the fragment system adds the returned view itself.
     */
    public final Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater;

    private VB binding;

    public ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
     * returning the wrapper even after the base context is gone.
     */
    public boolean contextChecked;

    /**
     * Volatile, so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Never reset, so the graph is applied at most once per instance, even across re-attaches.
     */
    public boolean injected = false;

    public BaseDialogFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        this.bindingInflater = bindingInflater;
    }

    /** Non-null from onCreateView until onDestroyView. */
    public VB getBinding() {
        return binding;
    }

    public abstract void observeViewModel();

    public abstract void setClickListeners();

    public abstract void loadCategories();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = bindingInflater.invoke(inflater, container, false);
        return binding.getRoot();
    }

    /** Observers attach before the first load, so its result is not missed. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
        setClickListeners();
        loadCategories();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view hierarchy is not kept alive while the fragment lives on.
        // getBinding returns null from here until the next onCreateView.
        binding = null;
    }

    @Override
    public Context getContext() {
        // Before attach, super.getContext is null and contextChecked is false, so null comes back
        // as from a plain fragment. After attach, callers get the Hilt wrapper instead of the raw
        // context.
        if (super.getContext() == null && !contextChecked) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A later attach must be to the same activity the existing wrapper was built for;
        // otherwise checkState throws with this message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not"+
                " be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    /** Both onAttach overloads can run for one attach; the flag makes injection run once. */
    public final void inject() {
        if (!injected) {
            // Both casts are fixed, so only a LiveCategoryDialog inside a component that
            // implements LiveCategoryInjector gets past this point; anything else throws
            // ClassCastException.
            injected = true;
            ((LiveCategoryInjector) generatedComponent()).injectLiveCategoryDialog((LiveCategoryDialog) this);
        }
    }

    public final void initContextWrapper() {
        // Built only once. Later attaches reuse the first wrapper, which is why onAttach(Activity)
        // checks that the activity matches.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with its own wrapper, so views inflated through it get a context
        // tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models built with the default factory go through Hilt's fragment factory, which
        // wraps the default one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
