/*
 * Shows the stored user profiles and lets the user add, edit, delete, PIN-lock and log into them.
 * setupAppBar calls loadProfiles, which asks the view model for all users; the users observer then
 * rebuilds the adapter and switches between the list and the empty view. Choosing a profile reads
 * its lock password from the parental control database, and if one exists a PIN dialog must be
 * confirmed before loginProfile runs. loginProfile picks a view-model login call by profile type.
 * The loadingState and updateState observers then clear the task and open an import screen.
 */
package com.velbevel.devplayer.activities

import app.ui.adapters.ProfileAdapter
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ActionCallback
import callbacks.ProfileActionListener
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import com.velbevel.zeustvmax.R
import app.binding.ActivityMultiUserBinding
import javax.inject.Inject
import app.storage.AppPrefs
import app.storage.ParentalControlDatabase
import app.ui2.ClickDispatcher
import app.ui2.ClickHandler2
import app.ui2.ClickDispatcher2
import ui.EditProfileResultCallback
import app.ui2.MultiUserActivityBase
import app.ui.AccountStatusCallback
import app.ui.AppUtils
import app.ui.DialogUtils.showConfirmDialog
import app.ui.DialogUtils.showExitDialog
import app.ui.DialogUtils.showSetPinDialog

class MultiUserActivity : MultiUserActivityBase<ActivityMultiUserBinding>(ActivityMultiUserBinding::inflate),
    ProfileActionListener {

    val viewModel: MultiUserViewModel by viewModels()
    /**
     * Replaced wholesale by each users emission, so it always mirrors the adapter's latest list
     * and starts empty.
     */
    var profiles = ArrayList<MultiUserDBModel>()
    var adapter: ProfileAdapter? = null
    /**
     * Injected, then read and written for profile lock passwords here and also handed to the
     * adapter and every PIN dialog.
     */
    @Inject
    lateinit var parentalControlDataBase: ParentalControlDatabase

    companion object {
        /** Read by ClickDispatcher kind 6, as the other screens' DEFAULT_VALUE. */
        const val DEFAULT_VALUE = 0
    }

    override fun setupViews() {
        // Two-column grid on TV or tablet, otherwise a vertical list.
        binding.recyclerView.layoutManager = if (AppUtils.isTv(this) || AppUtils.isTablet(this)) {
            GridLayoutManager(this, 2)
        } else {
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        }

        // Each listener picks its action by the index it is built with
        binding.addUserView.setOnClickListener(ClickHandler2(5, this))
        binding.includeAppBar.dateRow.setOnClickListener(ClickDispatcher(6, this))
        binding.restoreBackupView.setOnClickListener(ClickDispatcher2(4, this))
        binding.restoreBackupView.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // super is not called, so the default back handling never runs here.
        showExitDialog(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On TV a configuration change is kept in place; elsewhere the activity is recreated so
        // the layout choice above is made again.
        if (!AppUtils.isTv(this)) {
            recreate()
        }
    }

    override fun onResume() {
        super.onResume()
        // Tint the navigation bar on non-TV devices
        if (!AppUtils.isTv(this)) {
            // A failure is only printed, leaving the bar colour unchanged.
            try {
                window?.navigationBarColor = AppUtils.getNavigationBarColor(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun observeViewModel() {
        viewModel.users.observe(this) { users ->
            profiles = users
            // A fresh adapter per emission, so the list is rebuilt rather than updated in place.
            adapter = ProfileAdapter(this, this, users, parentalControlDataBase)
            binding.recyclerView.adapter = adapter
            if (profiles.isNotEmpty()) {
                binding.emptyView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.VISIBLE
                // With no profiles, focus goes to the add-user view so D-pad users land on the
                // only action, and moving up from it targets R.id.ivAdd.
                binding.addUserView.requestFocus()
                binding.addUserView.requestFocusFromTouch()
                binding.addUserView.nextFocusUpId = R.id.ivAdd
                binding.recyclerView.visibility = View.GONE
            }
        }

        // true shows the progress dialog and false dismisses it.
        viewModel.emptyState.observe(this) { isProgress ->
            if (isProgress) AccountStatusCallback.showProgressDialog(this)
            else AccountStatusCallback.dismissProgressDialog()
        }

        // The emitted value is ignored: any emission dismisses progress, marks the user as logged
        // in and leaves for ImportActivity.
        viewModel.loadingState.observe(this) { loginSuccess ->
            AccountStatusCallback.dismissProgressDialog()
            AppPrefs.setBooleanPref("userLogin", true)
            val intent = Intent(this, ImportActivity::class.java)
            // NEW_TASK with CLEAR_TASK empties the back stack, so back from the import screen
            // cannot return here.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }

        // As above but for ImportM3uActivity, without setting the login pref or dismissing the
        // progress dialog.
        viewModel.updateState.observe(this) { updateSuccess ->
            val intent = Intent(this, ImportM3uActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }
    override fun setupAppBar() {
        binding.includeAppBar.apply {
            iconBack.visibility = View.INVISIBLE
            iconBack.isFocusable = false

            titleText.text = getString(R.string.profile)
            addText.text = getString(R.string.add_user)
            dateRow.visibility = View.VISIBLE
        }
        loadProfiles()
    }

    fun loadProfiles() {
        viewModel.getAllUsers()
    }

    /**
     * Registered as a property initializer, meeting the rule that result launchers are registered
     * before the activity is started.
     */
    val editProfileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        EditProfileResultCallback(this)
    )

    override fun openEditProfile(model: MultiUserDBModel) {
        val intent = Intent(this, EditProfileActivity::class.java)
        intent.putExtra("model", model)
        editProfileLauncher.launch(intent)
    }

    override fun confirmDelete(userId: String?) {
        showConfirmDialog(
            context = this,
            title = getString(R.string.confirmation),
            msg = getString(R.string.profile_delete_confirmation),
            callback = object : ActionCallback {
                override fun onConfirm() {
                    // The reload asks for all users again, and the refreshed list arrives through
                    // the users observer.
                    viewModel.deleteUser(userId)
                    loadProfiles()
                }

                override fun onCancel() {}
            }
        )
    }

    override fun openPasswordDialog(model: MultiUserDBModel) {
        // A missing userid falls back to "-1"; the empty password and null callback set a new PIN.
        showSetPinDialog(this, parentalControlDataBase, model.userid ?: "-1","",null)
    }

    override fun deleteLockPassword(model: MultiUserDBModel, password: String?) {
        showSetPinDialog(this, parentalControlDataBase, model.userid ?: "-1", password,
            object : ActionCallback {
                override fun onConfirm() {
                    // Runs only after the PIN dialog is confirmed; unlike the dialog call, it
                    // passes userid without the "-1" fallback.
                    parentalControlDataBase.deleteProfileLockPassword(model.userid)
                }

                override fun onCancel() {}
            }
        )
    }

    override fun onProfileSelected(model: MultiUserDBModel) {
        val password = parentalControlDataBase.getProfileLockPassword(model.userid ?: "-1")

        // A null or empty password both count as unlocked.
        if (password != null && password.isNotEmpty()) {
            // Password saved → show PIN dialog
            showSetPinDialog(this, parentalControlDataBase, model.userid ?: "-1", password,
                object : ActionCallback {
                    override fun onConfirm() {
                        loginProfile(model)
                    }

                    override fun onCancel() {
                    }
                }
            )
        } else {
            // No password → direct login
            loginProfile(model)
        }
    }

    fun loginProfile(model: MultiUserDBModel) {
        // Case-sensitive exact match; every other type, null included, goes through singleLogin.
        if (model.type == "xtream code m3u") {
            viewModel.validateM3uUser(model)
        } else {
            viewModel.singleLogin(model)
        }
    }
}
