/*
 * This base runs Hilt injection for a binding fragment that takes no field from the graph. On each
 * attach it builds a context wrapper and then injects once through the subclass's injectInto.
 * getContext returns that wrapper, and onGetLayoutInflater clones the inflater into a wrapped
 * context, so views see the fragment's component. One FragmentComponentManager is created lazily
 * under a lock. The wrapper must exist before injection, which is why both onAttach overloads call
 * initContextWrapper before inject.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.category.BaseBindingFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import kotlin.jvm.functions.Function3;

/**
 * Hilt base for a fragment that takes no field from the graph (FoldersFragment, VpnFragment): it wraps the
 * context, builds one component per fragment, calls the fragment's injector on first attach and hands its
 * view model the graph's factory.
 */
public abstract class FieldlessHiltFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager<Object> {

    /**
     * Created on first attach and kept afterwards, including after detach.
     */
    public ContextWrapper contextWrapper;
    /**
     * Holds whether the get-context fix is disabled; when it is true, getContext keeps returning
     * the wrapper even after the fragment loses its context.
     */
    public boolean contextChecked;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public FieldlessHiltFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflater) {
        super(inflater);
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, and after detach when the fix is enabled; otherwise it makes
        // sure the wrapper exists and returns it.
        if (super.getContext() == null && !contextChecked) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A retained fragment that re-attaches to a different activity fails here rather than keep
        // a wrapper built around the old activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not"+
                " be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    /** Both onAttach overloads can run for one attach; the flag makes injection run once. */
    public final void inject() {
        if (!injected) {
            injected = true;
            // The subclass casts the component to its own injector type and calls that injector's
            // method.
            injectInto(generatedComponent());
        }
    }

    /** Calls the fragment's own injector method on the component. */
    protected abstract void injectInto(Object component);

    public final void initContextWrapper() {
        // Built only once, so a later attach reuses the first wrapper, which the check in
        // onAttach(Activity) ties to the same activity.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context that resolves to the fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates exactly one manager per fragment.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models requested by the fragment get Hilt's factory, which falls back to the
        // default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
