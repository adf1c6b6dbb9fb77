/*
 * Abstract type that unites app injection, Hilt singleton component and Hilt entry-point
 * interfaces; it declares no members.
 */
package app.ui2;

public abstract class ActivityMixinBase implements AppInjector,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.components.SingletonComponent, dagger.hilt.internal.GeneratedComponent {}
