/*
 * One click listener serves many screens: the integer tag fixed at construction picks a branch,
 * and that branch casts args to the type it expects. A tag paired with args of another type throws
 * ClassCastException on click. The branches open other screens, trigger back navigation, build
 * share or email intents, toggle player overlays, step a category position, or forward the click
 * to a supplied lambda. A tag outside 0 to 20 makes the click do nothing.
 */
package app.ui2

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.CheckBox
import app.binding.AppBarSearchBinding
import app.category.LoginFragment
import app.category.ProfileFragment
import app.category.RefreshListener
import app.category.StreamFragment
import app.jalmebex.LiveCategoryDialog
import app.logging.ViewExtensions
import app.ui.ActivityRestoreUtils
import app.ui.DialogUtils
import app.ui.IntentLauncher
import com.velbevel.devplayer.activities.AboutActivity
import com.velbevel.devplayer.activities.AccountInfoActivity
import com.velbevel.devplayer.activities.AddedExternalPlayerActivity
import com.velbevel.devplayer.activities.BackUpActivity
import com.velbevel.devplayer.activities.CatchUpActivity
import com.velbevel.devplayer.activities.MultiUserActivity
import com.velbevel.devplayer.activities.OtherAppActivity
import com.velbevel.devplayer.activities.RecordingActivity
import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity
import com.velbevel.devplayer.activities.ThemeActivity
import com.velbevel.devplayer.activities.WelcomeActivity
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import com.velbevel.devplayer.players.exo.PlayerController
import com.velbevel.devplayer.players.exo.TrackSelectionDialog
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper
import com.velbevel.devplayer.vpn.activties.VPNActivity
import com.velbevel.ndplayer.activities.MainActivity
import com.velbevel.zeustvmax.R
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlin.jvm.internal.Ref

/**
 * tag and args never change after construction, so an instance always runs the same branch.
 */
class ClickDispatcher2(private val tag: Int, private val args: Any) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (tag) {
            0 -> {
                val context = args as AboutActivity
                val intent = Intent("android.intent.action.VIEW")
                // Setting a package limits the view intent to one app. If that app is missing,
                // startActivity throws ActivityNotFoundException, and the catch turns it into a
                // toast.
                try {
                    intent.setPackage("com.whatsapp")
                    intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=+15550100123"))
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    val str = context.getString(R.string.whats_app_no_installed_error)
                    if (!str.isNullOrEmpty()) {
                        app.ui.AppUtils.showToast(3000, 3, str)
                    }
                }
            }
            1 -> {
                val context = args as AddedExternalPlayerActivity
                context.startActivity(Intent(context, ShowExternalPlayerListActivity::class.java))
            }
            2 -> {
                val activity = args as BackUpActivity
                // The operation starts only when hasStoragePermission returns true; otherwise this
                // branch does nothing more.
                if (ActivityRestoreUtils.hasStoragePermission(activity)) {
                    activity.startOperation()
                }
            }
            3 -> {
                val activity = args as CatchUpActivity
                // Tags 3, 6 and 7 go through the back-pressed dispatcher, so any back callbacks
                // the activity registered run as they would for a system back press.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            4 -> {
                val activity = args as MultiUserActivity
                val intent = Intent(activity, BackUpActivity::class.java)
                // The intent carries the action string "restore", and launching it through
                // editProfileLauncher delivers the result to that launcher's callback.
                intent.setAction("restore")
                activity.editProfileLauncher.launch(intent)
            }
            5 -> {
                val activity = args as OtherAppActivity
                val packageName = activity.ownPackageName
                IntentLauncher.openPlayStore(activity, packageName)
            }
            6 -> {
                val activity = args as RecordingActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }
            7 -> {
                val activity = args as ThemeActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }
            8 -> {
                val context = args as WelcomeActivity
                val intent = Intent(context, VPNActivity::class.java)
                context.startActivity(intent)
            }
            9 -> {
                val fragment = args as LoginFragment
                // getContext returns null once the fragment is detached, and then nothing happens.
                val ctx = fragment.getContext()
                if (ctx != null) {
                    // The cast assumes the context is the wrapper Hilt gives injected fragments;
                    // any other context type throws here, outside the try.
                    val c = ctx as ViewComponentManager.FragmentContextWrapper
                    val email = arrayOf<String?>("support@app.example")
                    val subject = c.getString(R.string.app_name)
                    try {
                        val info = c.packageManager.getPackageInfo(c.packageName, 0)
                        val versionName = info.versionName
                        val name = Build.VERSION.RELEASE
                        // Example: with release 14, versionName 2.1, brand X and model Y, the body
                        // is the help text followed by " (14", a newline, "  App v2.1", a newline
                        // and " Device: X, Y".
                        val body = c.getString(R.string.help) + " (" + name + "\n  App v" + versionName + "\n Device: " + Build.BRAND + ", " + Build.MODEL
                        val intent1 = Intent("android.intent.action.SEND")
                        // message/rfc822 asks the chooser for apps that handle mail messages, and
                        // the recipient goes in as an array because EXTRA_EMAIL expects a string
                        // array.
                        intent1.setType("message/rfc822")
                        intent1.putExtra("android.intent.extra.EMAIL", email)
                        intent1.putExtra("android.intent.extra.SUBJECT", c.getString(R.string.login_problem) + " - " + subject)
                        intent1.putExtra("android.intent.extra.TEXT", body)
                        c.startActivity(Intent.createChooser(intent1, "Send email:"))
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            10 -> {
                val fragment = args as ProfileFragment
                // The drawer is closed before the account screen starts, so it is already shut
                // when the user comes back.
                fragment.closeDrawerIfOpen()
                val intent = Intent(fragment.context, AccountInfoActivity::class.java)
                fragment.startActivity(intent)
            }
            11 -> {
                val fragment = args as StreamFragment
                val ctx = fragment.requireContext()
                val streamType = fragment.streamType
                DialogUtils.showSortDialog(ctx, streamType, RefreshListener(fragment))
            }
            12 -> {
                val player = args as PlayerController
                val binding = player.controlsBinding
                val pv = binding?.playerView
                // A missing binding or player view counts as not fully visible, so showControls
                // runs instead.
                val visible = pv?.isControllerFullyVisible == true
                if (visible) {
                    val overlay = player.overlayController
                    overlay?.setVisible(false)
                    // seekTime is static on BasePlayerActivity, so resetting it to 0 affects every
                    // reader of that shared value, not just this player.
                    BasePlayerActivity.seekTime = 0L
                    player.isInitialPlayback = false
                    player.overlayController?.show()
                } else {
                    player.showControls()
                }
            }
            13 -> {
                val dialog = args as TrackSelectionDialog
                val listener = dialog.trackSelectionListener
                if (listener != null) {
                    // -1 is DialogInterface.BUTTON_POSITIVE, so the listener is called as if the
                    // positive button were pressed. The dialog is then dismissed whether or not a
                    // listener is set.
                    listener.onClick(dialog.dialog, -1)
                }
                dialog.dismiss()
            }
            14 -> {
                val dialog = args as LiveCategoryDialog
                // Step to the next position, wrapping to 0 after the last category.
                val pos = dialog.pendingPosition
                // Example: with 5 categories, a pending position of 3 becomes 4, and 4 becomes 0.
                // A position already past the end, or an empty list (size − 1 = −1), also resets
                // to 0.
                if (pos >= BasePlayerActivity.categoryList.size - 1) {
                    dialog.pendingPosition = 0
                } else {
                    dialog.pendingPosition = pos + 1
                }
                dialog.updateCategoryList()
            }
            15 -> {
                val ref = args as Ref.BooleanRef
                // Copies the checkbox's new state into the shared boolean holder, so any code
                // holding the same reference sees it. v must be a CheckBox or the cast throws.
                ref.element = (v as CheckBox).isChecked
            }
            16 -> {
                val helper = args as IJKPlayerHelper
                val overlay = helper.overlayController
                // This only makes the overlay visible; a null overlay controller makes the click a
                // no-op.
                overlay?.setVisible(true)
            }
            17 -> {
                // Unchecked cast: args must be a (View) -> Unit, and the clicked view is passed
                // straight to it.
                val block = args as (View) -> Unit
                block.invoke(v)
            }
            18 -> {
                val activity = args as VPNActivity
                activity.onBackPressed()
            }
            19 -> {
                val activity = args as MainActivity
                // localMediaType is reset to 0 before reloadContent runs, so the reload sees that
                // value.
                app.ui.AppState.localMediaType = 0
                activity.reloadContent()
            }
            20 -> {
                val binding = args as AppBarSearchBinding
                // Swaps the normal app bar for the search bar: the app bar is hidden and the
                // search bar, if the binding has one, is shown.
                ViewExtensions.setGoneIf(binding.appBarView, true)
                binding.searchAppBar?.let { ViewExtensions.setVisibleIf(it, true) }
            }
        }
    }
}
