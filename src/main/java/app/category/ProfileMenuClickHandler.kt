/*
 * Turns a profile menu key into navigation: most keys start an activity, and a few call back into
 * ProfileFragment for the EPG dialog, the refresh dialog or the drawer. Each click first needs the
 * fragment to be attached, then closes the drawer, then dispatches. The whole body runs inside one
 * try block whose handler only prints the stack trace, so a failing launch leaves the screen
 * unchanged.
 */
package app.category

import android.content.Intent
import android.os.Bundle
import app.ui.DialogUtils
import app.callback.MenuClickListener
import com.velbevel.devplayer.activities.AboutActivity
import com.velbevel.devplayer.activities.AddedExternalPlayerActivity
import com.velbevel.devplayer.activities.AppLanguageActivity
import com.velbevel.devplayer.activities.AppUpdateActivity
import com.velbevel.devplayer.activities.BackUpActivity
import com.velbevel.devplayer.activities.ClearActivity
import com.velbevel.devplayer.activities.DashboardActivity
import com.velbevel.devplayer.activities.ManageProfilePinActivity
import com.velbevel.devplayer.activities.OtherAppActivity
import com.velbevel.devplayer.activities.ParentalControlActivity
import com.velbevel.devplayer.activities.PlayerSelectionActivity
import com.velbevel.devplayer.activities.RecordingActivity
import com.velbevel.devplayer.activities.SettingActivity
import com.velbevel.devplayer.activities.SpeedTestActivity
import com.velbevel.devplayer.activities.StreamFragmentActivity
import com.velbevel.devplayer.activities.ThemeActivity
import com.velbevel.devplayer.activities.WebViewActivity
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.ndplayer.activities.MainActivity
import com.velbevel.zeustvmax.R

/**
 * Holds the fragment it was built for and uses that fragment's activity, context and viewModel at
 * click time.
 */
class ProfileMenuClickHandler(private val profileFragment: ProfileFragment) : MenuClickListener {

    /**
     * type is matched against fixed strings; a value with no branch does nothing beyond closing
     * the drawer.
     */
    override fun onItemClick(type: String) {

        try {

            // Returns silently when the fragment is not attached to an activity.
            val activity = profileFragment.activity ?: return

            profileFragment.closeDrawerIfOpen()

            // Keys match the titles ProfileFragment gives its menu items; Downloads and Recording
            // both open RecordingActivity and differ only in the intent action.
            when (type) {

                "Playlist" -> {

                    profileFragment.closeDrawerIfOpen()

                    // Id "-1" with the "all" label stands for every category of type "playlist".
                    val pModel = CategoryModel().apply {
                        categoryName = profileFragment.getString(R.string.all)
                        categoryId = "-1"
                        categoryType = "playlist"
                    }
                    val bundle = Bundle()
                    bundle.putParcelable("model", pModel)
                    val intent = Intent(
                        profileFragment.context,
                        StreamFragmentActivity::class.java
                    )
                    intent.putExtra("model", pModel)
                    // The model is put under "model" both directly and through the bundle;
                    // putExtras adds the bundle's entries to the intent's extras.
                    intent.putExtras(bundle)

                    activity.startActivity(intent)

                }

                "radio" -> {

                    // Radio passes no category model, only a "type" extra set to "radio".
                    val intent = Intent(profileFragment.context, StreamFragmentActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("type", "radio")
                    intent.putExtras(bundle)

                    intent.putExtra("type", "radio")

                    profileFragment.startActivity(intent)

                }

                "Catch Up" -> {

                    // Same all-categories model as the playlist branch but with type "tv_archive",
                    // plus action_search set to false.
                    val pModel = CategoryModel().apply {
                        categoryName = profileFragment.getString(R.string.all)
                        categoryId = "-1"
                        categoryType = "tv_archive"
                    }
                    val bundle = Bundle()
                    bundle.putBoolean("action_search", false)
                    bundle.putParcelable("model", pModel)
                    val intent = Intent(activity, StreamFragmentActivity::class.java)
                    intent.putExtra("model", pModel)
                    intent.putExtras(bundle)

                    profileFragment.startActivity(intent)

                }

                "BackUp" -> activity.startActivity(Intent(activity, BackUpActivity::class.java).setAction("BackUp"))

                "Parental Control" -> {

                    // Inside DashboardActivity the screen is started through its activityLauncher
                    // so that activity can get the result; elsewhere it is a plain start.
                    val intent = Intent(activity, ParentalControlActivity::class.java)
                    if (activity is DashboardActivity) {
                        activity.activityLauncher.launch(intent)
                    } else {
                        activity.startActivity(intent)
                    }

                }

                "Refresh Epg" -> profileFragment.showEpgUrlDialog()

                "Refresh Data" -> {
                    // Skipped when the context is null; "all" is the scope passed to the refresh
                    // dialog.
                    profileFragment.context?.let {
                        profileFragment.viewModel.showRefreshingDialog(
                            it,
                            "all"
                        )
                    }
                }

                "External Player" -> activity.startActivity(Intent(activity, AddedExternalPlayerActivity::class.java))

                "Downloads" -> profileFragment.startActivity(Intent(activity, RecordingActivity::class.java).setAction("Downloads"))

                "Recording" -> profileFragment.startActivity(Intent(activity, RecordingActivity::class.java))

                "Clear Data" -> activity.startActivity(Intent(activity, ClearActivity::class.java))

                "Check Update" -> activity.startActivity(Intent(activity, AppUpdateActivity::class.java))

                "Speed Test" -> activity.startActivity(Intent(activity, SpeedTestActivity::class.java))

                "settings" -> activity.startActivity(Intent(activity, SettingActivity::class.java))

                "Player Selection" -> activity.startActivity(Intent(activity, PlayerSelectionActivity::class.java))

                "Android Local" -> activity.startActivity(Intent(activity, MainActivity::class.java))

                "Profile Control" -> activity.startActivity(Intent(activity, ManageProfilePinActivity::class.java))

                "themes" -> profileFragment.startActivity(Intent(activity, ThemeActivity::class.java))

                "language" -> profileFragment.startActivity(Intent(activity, AppLanguageActivity::class.java))

                "About Us" -> profileFragment.startActivity(Intent(activity, AboutActivity::class.java))

                "Other Application" -> profileFragment.startActivity(Intent(activity, OtherAppActivity::class.java))

                "sports_guide" -> activity.startActivity(Intent(profileFragment.requireContext(), WebViewActivity::class.java))

                "Logout" -> DialogUtils.showLogoutDialog(activity)

            }

        } catch (e: Exception) {
            // Any exception from a branch is only printed, so the click has no visible effect.
            e.printStackTrace()
        }

    }

}
