package app.ui2;

/**
 * Abstract type uniting the listed interfaces. It declares no members of its own.
 */
public abstract class ActivityMixinBase implements AppInjector, cc.a_2.a_3, dagger.hilt.android.internal.managers.c_2.a_2, hc.a_2 {}
