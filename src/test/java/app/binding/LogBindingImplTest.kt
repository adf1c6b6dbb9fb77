/*
 * Robolectric test that builds a LogViewModel over a real LogRepositoryImp, binds it to the
 * inflated login layout and checks the binding in both directions: the model's name reaches the
 * name field, and text typed into the two other fields lands in the model's p1 and p2.
 */
package app.binding

import android.view.LayoutInflater
import app.dialog.NetworkHelper
import app.dialog.ToastMaker
import app.error.NetworkErrorMapper
import app.network.ApiServiceFactory
import app.network.CopyRequestInterceptor
import app.repository.jobs.DispatcherProvider
import app.repository.jobs.LogRepositoryImp
import app.storage.AppDatabaseHelper
import app.storage.MultiUserDatabase
import app.storage.ParentalControlDatabase
import app.storage.RecentSeriesTable
import com.velbevel.devplayer.viewmodels.LogViewModel
import com.velbevel.zeustvmax.R
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The login form (fragment_nigol) is bound both ways to the view model's profile being logged in. */
@RunWith(RobolectricTestRunner::class)
class LogBindingImplTest {
    @Test
    fun loginFormAndModelStayInStep() {
        val app = RuntimeEnvironment.getApplication()
        val parental = ParentalControlDatabase(app)
        val users = MultiUserDatabase(app)
        val repository = LogRepositoryImp(
            ApiServiceFactory(OkHttpClient(), CopyRequestInterceptor(), HttpLoggingInterceptor()), users,
            AppDatabaseHelper(app, parental), RecentSeriesTable(app, parental), NetworkHelper(users),
            NetworkErrorMapper(), DispatcherProvider()
        )
        val viewModel = LogViewModel(repository, ToastMaker(app))
        // Set before the view model is bound, so the first executePendingBindings has to push it
        // into etName.
        viewModel.userDbModel.name = "Living room"
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val binding = LogBindingImpl(LayoutInflater.from(activity).inflate(R.layout.fragment_nigol, null, false))

        binding.setViewModel(viewModel)
        // Without this the pending bindings run only on the next frame, and etName would still be
        // empty at the assertion.
        binding.executePendingBindings()
        assertEquals("Living room", binding.etName.text.toString())

        // setText fires the fields' text watchers at once, so the model is updated without another
        // executePendingBindings.
        binding.etP1.setText("alice")
        binding.etP2.setText("secret")
        assertEquals("alice", viewModel.userDbModel.p1)
        assertEquals("secret", viewModel.userDbModel.p2)
    }
}
