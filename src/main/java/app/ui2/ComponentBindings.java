/*
 * Builds the fragment-level injector. It keeps the application component and the activity bindings
 * and ignores the fragment passed in. build() returns a new ActivityInjector over those two
 * objects. The holder argument is accepted but not stored.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class ComponentBindings implements FragmentComponentBuilder {
    public final ActivityComponentImpl bindings;

    public final ApplicationComponent module;

    public ComponentBindings(ApplicationComponent module, AppComponentHolder holder, ActivityComponentImpl bindings) {
        this.module = module;
        this.bindings = bindings;
    }

    /** No field of the component reads the fragment, so it is not kept. */
    @Override
    public ComponentBindings fragment(Fragment fragment) {
        return this;
    }

    @Override
    public ActivityInjector build() {
        return new ActivityInjector(module, bindings);
    }
}
