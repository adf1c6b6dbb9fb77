/*
 * Builds the Hilt application graph by hand and checks that its view-model map yields a working
 * MultiUserViewModel provider. The application component is created from the Robolectric
 * application context. Its retained builder gives the holder that the view-model builder needs,
 * and the resulting map is keyed by the view model's class name.
 */
package app.ui2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModel;

import com.velbevel.devplayer.viewmodels.MultiUserViewModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.inject.Provider;

@RunWith(RobolectricTestRunner.class)
public class ApplicationComponentTest {
    /** The singleton component's retained builder and the view-model builder reach MultiUserViewModel's provider. */
    @Test
    public void buildsViewModelThroughGraph() {
        ApplicationComponent component = new ApplicationComponent(new ApplicationContextModule(RuntimeEnvironment.getApplication()));
        AppComponentHolder retained = component.retainedComponentBuilder().build();
        // No SavedStateHandle is supplied, so building MultiUserViewModel here must not depend on
        // one.
        ViewModelFactory viewModels = new ComponentBuilder(component, retained).savedStateHandle(null).build();
        Provider<ViewModel> provider = viewModels.getHiltViewModelMap().get(MultiUserViewModel.class.getName());
        assertNotNull(provider);
        // provider.get() builds an instance through the graph, so this fails if any dependency of
        // MultiUserViewModel cannot be provided.
        assertTrue(provider.get() instanceof MultiUserViewModel);
    }
}
