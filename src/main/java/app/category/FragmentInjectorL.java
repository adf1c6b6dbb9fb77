package app.category;

/**
 * Injection hook for ProfileFragment; HiltBindingFragmentK calls it once, on first attach.
 */
public interface FragmentInjectorL {
    void inject(ProfileFragment fragment);
}
