/*
 * Gives a view-binding fragment its Dagger Hilt wiring. The first attach builds a context wrapper,
 * lazily creates the FragmentComponentManager, and passes this instance as a HomeFragment to the
 * component's PanelListener one time. getContext then serves the cached wrapper.
 * onGetLayoutInflater clones the inflater over a fresh fragment-bound wrapper.
 */
package app.category;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBindingFragmentF<VB extends ViewBinding> extends BindingFragment<VB> implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    /**
     * True when FragmentGetContextFix reports the fix disabled. getContext then returns the
     * existing wrapper even while the base context is null.
     */
    public boolean contextChecked;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    // This is set to true when we have injected the members on the component.
    public boolean injected = false;

    /**
     * Default constructor for this fragment.
     */
    public HiltBindingFragmentF(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflater) {
        super(inflater);
    }

    @Override
    public final Context getContext() {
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
        // Passes on a first attach, when no wrapper exists yet. Throws IllegalStateException if an
        // earlier wrapper resolves to a different activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "+
                "Hilt Fragments should not be retained.");
        initContextWrapper();
        // Injection runs once per instance. The casts throw ClassCastException unless the
        // component is a PanelListener and this object is a HomeFragment.
        if (!injected) {
            injected = true;
            ((PanelListener) generatedComponent()).injectHomeFragment((HomeFragment)this);
        }
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The androidx base calls onAttach(Activity) from inside onAttach(Context) when an
        // activity hosts the fragment, so injection has usually run before this check.
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((PanelListener) generatedComponent()).injectHomeFragment((HomeFragment)this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Only a null manager takes the lock, and the second null check keeps racing threads from
        // building two managers; the volatile field makes the finished object visible.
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
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory creates the view models it knows about and passes the rest to the base
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
