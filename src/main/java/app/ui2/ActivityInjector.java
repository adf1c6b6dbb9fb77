/*
 * Fills the injected fields of the app's fragments and its live category dialog. App-wide
 * databases come from the ApplicationComponent's cached providers, while helper and repository
 * objects come from the parent ActivityComponentImpl's create methods. The six fieldless inject
 * methods have empty bodies, and the view-model factory request is passed straight to the parent
 * component.
 */
package app.ui2;

import app.category.CategoryFragment;
import app.category.HomeFragment;
import app.category.LoginFragment;
import app.category.ParentalPasswordFragment;
import app.category.ProfileFragment;
import app.category.StreamFragment;
import app.jalmebex.LiveCategoryDialog;
import app.storage.AppDatabaseHelper;
import app.storage.ParentalControlDatabase;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ActivityInjector extends CoreMixinBase {
    /**
     * Source of the application-wide singletons; each get() on its providers returns one shared
     * instance.
     */
    public final ApplicationComponent appComponent;
    /**
     * Activity-scoped component that builds the helper objects and answers the view-model factory
     * request.
     */
    public final ActivityComponentImpl parentComponent;

    public ActivityInjector(ApplicationComponent applicationComponent, ActivityComponentImpl activityComponentImpl) {
        this.appComponent = applicationComponent;
        this.parentComponent = activityComponentImpl;
    }

    /**
     * There is nothing to inject here; the other five fieldless methods below are empty as well.
     */
    @Override
    public final void injectSixthFieldlessFragment() {
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.parentComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final void injectProfileFragment(ProfileFragment profileFragment) {
        ParentalControlDatabase parentalDb = this.appComponent.parentalControlDatabaseProvider.get();
    }

    @Override
    public final void injectCategoryFragment(CategoryFragment categoryFragment) {
        // CategoryFragment, StreamFragment, HomeFragment and LiveCategoryDialog all take their
        // popUpHelper from createPlaybackRepository.
        categoryFragment.popUpHelper = this.parentComponent.createPlaybackRepository();
    }

    @Override
    public final void injectHomeFragment(HomeFragment homeFragment) {
        // `appDatabaseHelperProvider` yields the `AppDatabaseHelper`, which is itself built from
        // `parentalControlDatabaseProvider`. Both fields therefore rest on the same parental database provider.
        homeFragment.streamDataBase = (AppDatabaseHelper) this.appComponent.appDatabaseHelperProvider.get();
        homeFragment.popUpHelper = this.parentComponent.createPlaybackRepository();
        homeFragment.parentalControlDataBase = (ParentalControlDatabase) this.appComponent.parentalControlDatabaseProvider.get();
        // dialogManager is built by the parent component's createUserRepository, not by an
        // app-wide provider.
        homeFragment.dialogManager = this.parentComponent.createUserRepository();
    }

    @Override
    public final void injectLoginFragment(LoginFragment loginFragment) {
        // The field named loginDialog receives the shared ParentalControlDatabase, the same
        // instance HomeFragment gets.
        loginFragment.loginDialog = (ParentalControlDatabase) this.appComponent.parentalControlDatabaseProvider.get();
    }

    @Override
    public final void injectParentalPasswordFragment(ParentalPasswordFragment parentalPasswordFragment) {
        ParentalControlDatabase parentalDb = this.appComponent.parentalControlDatabaseProvider.get();
    }

    @Override
    public final void injectStreamFragment(StreamFragment streamFragment) {
        streamFragment.popUpHelper = this.parentComponent.createPlaybackRepository();
    }

    @Override
    public final void injectLiveCategoryDialog(LiveCategoryDialog liveCategoryDialog) {
        liveCategoryDialog.popUpHelper = this.parentComponent.createPlaybackRepository();
    }

    @Override
    public final void injectThirdFieldlessFragment() {
    }

    @Override
    public final void injectSecondFieldlessFragment() {
    }

    @Override
    public final void injectFifthFieldlessFragment() {
    }

    @Override
    public final void injectFirstFieldlessFragment() {
    }

    @Override
    public final void injectFourthFieldlessFragment() {
    }
}
