/*
 * Builds an activity component from an application component and its holder. activity() ignores
 * its argument and returns the same builder, so calls can be chained before build().
 */
package app.ui2;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class TypedPair implements ActivityComponentBuilder {
    public final ApplicationComponent first;
    public final AppComponentHolder second;

    public TypedPair(ApplicationComponent applicationComponent, AppComponentHolder appComponentHolder) {
        this.first = applicationComponent;
        this.second = appComponentHolder;
    }

    /** No field of the component reads the activity, so it is not kept. */
    @Override
    public TypedPair activity(Activity activity) {
        return this;
    }

    @Override
    public ActivityComponentImpl build() {
        // Each call creates a new ActivityComponentImpl built from the same two parent objects.
        return new ActivityComponentImpl(first, second);
    }
}
