package app.ui2;

/**
 * Abstract type joining the listed interfaces. It declares no members.
 */
public abstract class ComponentBase implements bc.a_2, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, hc.a_2 {}
