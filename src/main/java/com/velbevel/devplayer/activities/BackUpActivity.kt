/*
 * Drives a screen that either backs up or restores app data, with the mode picked from the
 * launching intent's action in handleIntentAction. startOperation copies the checkbox choices into
 * the keep flags. For a restore it checks the selected path and launches a ClearAppDataJob, and
 * for a backup it goes straight to runBackupOrRestore. That method shows a progress dialog and
 * launches a BackUpJob or RestoreBackupJob in the view model's scope, passing the flags plus
 * selectedUri and selectedPath. The view model's LiveData states, observed in observeViewModel,
 * toggle the progress dialog, re-run the job on any error value, and close a finished restore with
 * RESULT_OK.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.velbevel.devplayer.viewmodels.BackUpViewModel
import com.velbevel.zeustvmax.R
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.binding.ActivityBackUpBinding
import kotlinx.coroutines.launch
import app.ui.DismissDialogClickListener
import app.viewmodel.tasks.BackUpJob
import app.viewmodel.tasks.ClearAppDataJob
import app.viewmodel.tasks.RestoreBackupJob
import app.ui2.BackUpActivityBase
import app.ui2.BackUpResultCallback
import app.ui2.ClickDispatcher
import app.ui2.ClickDispatcher2
import app.ui2.ClickHandler
import app.ui2.ClickHandler3
import app.ui2.SettingClickListener
import app.ui.ActivityRestoreUtils
import app.ui.ButtonFocusListener
import app.ui.CustomToast
import app.ui.DateUtils
import app.ui.StorageUtils
import app.ui.DialogUtils.createDialog
import app.ui.AccountStatusCallback.Companion.dismissProgressDialog
import app.ui.AccountStatusCallback.Companion.showProgressDialog
import java.io.File

/**
 * The layout is inflated through ActivityBackUpBinding::inflate, which is handed to the base
 * class; the binding used below comes from that base.
 */
class BackUpActivity : BackUpActivityBase<ActivityBackUpBinding>(ActivityBackUpBinding::inflate) {

    companion object {
        const val DEFAULT_STATE = 0
    }
    /**
     * The keep flags start true and are overwritten from the checkboxes each time startOperation
     * runs, so a job launched afterwards sees the last choices made.
     */
    var keepFavorites = true
    var keepPlaylists = true
    var keepRecentWatch = true
    var keepParentalControl = true
    var keepExternalPlayer = true
    var keepUserProfile = true
    /**
     * True means backup and false means restore; handleIntentAction sets it, and startOperation,
     * runBackupOrRestore and the progressState observer read it.
     */
    @JvmField
    var isBackUp = true
    @JvmField
    var selectedPath = ""
    @JvmField
    var selectedUri: Uri? = null
    val viewModel: BackUpViewModel by viewModels()

    /**
     * On a cancelled or failed pick the label is hidden, but the earlier selectedUri is kept.
     */
    val createDocumentLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // The returned data can be null, in which case selectedUri becomes null and the label
            // text is cleared.
            val uri = result.data?.data
            selectedUri = uri
            binding.tvPath.text = uri?.path
            binding.tvPath.visibility = View.VISIBLE
        } else {
            binding.tvPath.visibility = View.GONE
        }
    }

    /**
     * Result launchers must be registered before the activity starts, which is why this one is
     * created at construction; its results go to BackUpResultCallback.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(
        StartActivityForResult(),
        BackUpResultCallback(this)
    )

    override fun setupListeners() {
        binding.includeAppBar.iconBack.setOnClickListener(ClickDispatcher(4, this))

        binding.includedButton.apply {
            negativeButton.text = getString(R.string.back)
            positiveButton.setOnClickListener(ClickDispatcher2(2, this@BackUpActivity))
            negativeButton.setOnClickListener(ClickHandler3(3, this@BackUpActivity))
            positiveButton.onFocusChangeListener = ButtonFocusListener(positiveButton, this@BackUpActivity, false)
            negativeButton.onFocusChangeListener = ButtonFocusListener(negativeButton, this@BackUpActivity, false)
        }

        binding.btnBrowse.apply {
            onFocusChangeListener = ButtonFocusListener(binding.btnBrowse, this@BackUpActivity, false)
            setOnClickListener(ClickHandler(4, this@BackUpActivity))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a switch to landscape recreates the activity; other configuration changes keep the
        // current instance and its fields.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recreate()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 200 is handled; other codes do nothing beyond the super call.
        when (requestCode) {
            200 -> {
                // Only the first result is checked, and an empty grantResults, as delivered when
                // the request is interrupted, counts as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("BackUpActivity", "Permission granted")
                } else {
                    // shouldShowRequestPermissionRationale exists from API 23, hence the guard; on
                    // older versions a denial leads to no prompt here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // True when the system will no longer ask, so the user is sent to the app settings.
                        val showRationale =
                            permissions.isNotEmpty() && !shouldShowRequestPermissionRationale(permissions[0])
                        if (showRationale) {
                            try {
                                val dialog =
                                    createDialog(this, R.layout.confirmation_dialog)
                                // Tapping outside does not close the dialog, so the user has to
                                // press one of its buttons.
                                dialog.setCanceledOnTouchOutside(false)

                                // The title and description are read as nullable and set with safe
                                // calls, but the two buttons are typed non-null, so a layout
                                // lacking btn_yes or btn_no throws and lands in the catch below.
                                val tvDescription: TextView? =
                                    dialog.findViewById(R.id.tvDescription)
                                val tvTitle: TextView? = dialog.findViewById(R.id.tvTitle)
                                tvTitle?.text = getString(R.string.permission)
                                tvDescription?.text = getString(R.string.permission_required)

                                val btnYes: Button = dialog.findViewById(R.id.btn_yes)
                                btnYes.text = getString(R.string.ok)
                                btnYes.setOnClickListener(
                                    SettingClickListener(7, this, dialog)
                                )
                                val btnNo: Button = dialog.findViewById(R.id.btn_no)
                                btnNo.apply {
                                    setOnClickListener(DismissDialogClickListener(dialog, 2))
                                }

                                btnYes.onFocusChangeListener =
                                    ButtonFocusListener(btnYes, this@BackUpActivity, false)

                                btnNo.onFocusChangeListener =
                                    ButtonFocusListener(btnNo, this@BackUpActivity, false)

                                // Show the dialog if activity is not finishing.
                                if (!isFinishing) {
                                    dialog.show()
                                }

                            } catch (e: Exception) {
                                // A failure while building the dialog is only printed, and the
                                // denial then leaves no visible prompt.
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This is called on every resume, with both ad containers.
        loadBannerAd(binding.rlAds, binding.rlAds2)
    }

    override fun observeViewModel() {
        // Observers are bound to this activity's lifecycle, so they fire only while it is at least
        // started. Every progress emission closes the progress dialog. In restore mode a true
        // value ends the screen with RESULT_OK and an empty Intent, while in backup mode the
        // screen stays open.
        viewModel.progressState.observe(this) { progress ->
            dismissProgressDialog()
            if (!isBackUp) {
                if (progress == true) {
                    setResult(RESULT_OK, Intent())
                    finish()
                }
            }
        }

        viewModel.successState.observe(this) { succeeded ->
            if (succeeded == true) {
                showProgressDialog(this)
            } else {
                dismissProgressDialog()
            }
        }

        viewModel.errorState.observe(this) { error ->
            runBackupOrRestore()
        }
    }

    override fun handleIntentAction() {
        // The action strings are compared exactly, case included, so any other action or a null
        // intent leaves the mode and labels untouched before the restore helper runs.
        when (intent?.action) {
            "BackUp" -> {
                isBackUp = true
                binding.includedButton.positiveButton.text = getString(R.string.back_up)
                binding.includeAppBar.titleText.text = getString(R.string.back_up)
                binding.textTitle.text = getString(R.string.back_up)
                selectedPath = StorageUtils.getBackupDirectory()
                binding.tvPath.text = selectedPath
                binding.btnBrowse.visibility = View.VISIBLE
            }

            "restore" -> {
                isBackUp = false
                binding.includedButton.positiveButton.text = getString(R.string.restore)
                binding.includeAppBar.titleText.text = getString(R.string.restore)
                binding.textTitle.text = getString(R.string.restore)
                binding.btnBrowse.visibility = View.VISIBLE
                // The restore default comes from getBackupPath with a null argument; if it returns
                // an empty path, startOperation later stops with a toast.
                selectedPath = StorageUtils.getBackupPath(null)
                binding.tvPath.text = selectedPath
            }
        }

        // This runs for every action, after the mode and path fields above are set.
        ActivityRestoreUtils.restoreBackup(this)
    }

    /**
     * Opens the system create-document picker, and the chosen location comes back through
     * createDocumentLauncher.
     */
    fun launchCreateDocument() {
        try {
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/whatever"
                // The suggested name is "backup" followed by the current timestamp from DateUtils
                // and a .dev extension, and the picker lets the user edit it.
                putExtra(Intent.EXTRA_TITLE, "backup${DateUtils.getCurrentTimestamp()}.dev")
            }
            createDocumentLauncher.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startOperation() {
        // The checkbox states are copied before branching; checkboxSettings maps to
        // keepUserProfile.
        keepFavorites = binding.checkboxFavorite.isChecked
        keepPlaylists = binding.checkboxPlaylist.isChecked
        keepRecentWatch = binding.checkboxRecentWatch.isChecked
        keepExternalPlayer = binding.checkboxExternalPlayer.isChecked
        keepParentalControl = binding.checkboxParentalControl.isChecked
        keepUserProfile = binding.checkboxSettings.isChecked

        if (!isBackUp) {
            if (selectedPath.isEmpty()) {
                val message = getString(R.string.please_select_file)
                if (message?.isNotEmpty() == true) {
                    CustomToast.Factory.create(
                        3000, 3, this, message
                    ).show()
                }
                return
            }

            // From API 30 the path is checked only for emptiness, while older versions also
            // require the file to exist; both then launch ClearAppDataJob, called as a function
            // through its invoke operator.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                viewModel.viewModelScope.launch { ClearAppDataJob(mViewModel = viewModel)() }
            } else {
                if (!File(selectedPath).exists()) {
                    val message = getString(R.string.please_select_file)
                    if (message?.isNotEmpty() == true) {
                        CustomToast.Factory.create(
                            3000,
                            3,
                            this,
                            message
                        ).show()
                    }
                    return
                }
                viewModel.viewModelScope.launch { ClearAppDataJob(mViewModel = viewModel)() }
            }
        } else {
            runBackupOrRestore()
        }
    }

    fun runBackupOrRestore() {
        // The progress dialog is shown before launching, so it is up while the job runs.
        // viewModelScope keeps the job alive across the recreate done in onConfigurationChanged
        // and cancels it when the view model is cleared.
        showProgressDialog(this)
        if (isBackUp) {
            viewModel.viewModelScope.launch {
                BackUpJob(
                    mViewModel = viewModel, keepFavorites = keepFavorites,
                    keepPlaylists = keepPlaylists, keepRecentWatch = keepRecentWatch,
                    keepExternalPlayer = keepExternalPlayer, keepParentalControl = keepParentalControl,
                    keepUserProfile = keepUserProfile, selectedUri = selectedUri
                )()
            }
        } else {
            viewModel.viewModelScope.launch {
                // The restore job receives selectedPath as well as selectedUri, while the backup
                // job above gets only the URI.
                RestoreBackupJob(
                    selectedUri = selectedUri, mViewModel = viewModel,
                    keepFavorites = keepFavorites, keepPlaylists = keepPlaylists,
                    keepRecentWatch = keepRecentWatch, keepExternalPlayer = keepExternalPlayer,
                    keepParentalControl = keepParentalControl,
                    keepUserProfile = keepUserProfile, selectedPath = selectedPath
                )()
            }
        }
    }
}
