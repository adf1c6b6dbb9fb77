/*
 * Builds the profile screen: a header with the account name and expiry date, and a list of menu
 * entries that depends on login type, stored preferences, whether a profile PIN exists and the
 * lock setting. applyLockState does all of this work. It clears and refills menuItems, fills the
 * header, then gives a new ProfileAdapter2 that list together with a ProfileMenuClickHandler. That
 * handler calls back into showEpgUrlDialog and closeDrawerIfOpen on this fragment, and reads
 * viewModel, so those members must stay public.
 */
package app.category

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DashboardBinding
import app.binding.ProfileFragmentBinding
import app.repository.jobs.AppRepositoryImp
import app.storage.AppPrefs
import app.storage.UserPrefs
import app.ui.AppUtils
import app.ui.ButtonFocusListener
import app.ui.DialogUtils
import app.ui.DismissDialogClickListener
import app.ui.EpgUrlClickListener
import app.ui.ThemeUtils
import app.ui.adapters.ProfileAdapter2
import app.ui2.ClickDispatcher
import app.ui2.ClickDispatcher2
import com.velbevel.devplayer.activities.DashboardActivity
import com.velbevel.devplayer.activities.ImportEPGActivity
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.zeustvmax.R
import app.model.MenuItemModel
import dagger.hilt.android.internal.managers.ViewComponentManager

/**
 * Hilt binding fragment whose view binding is inflated through ProfileFragmentBinding::inflate;
 * the base class decides when setupViews, onViewsReady and applyLockState run.
 */
class ProfileFragment : HiltBindingFragmentK<ProfileFragmentBinding>(ProfileFragmentBinding::inflate) {

    companion object {
        const val INITIAL_POSITION = 0
    }

    /**
     * Scoped to this fragment; applyLockState reaches its repository for the PIN lookup, and
     * ProfileMenuClickHandler calls showRefreshingDialog on it.
     */
    val viewModel: StreamCatViewModel by viewModels()

    /**
     * The same list instance is passed to the adapter, so clearing or adding here changes what the
     * adapter holds without a copy.
     */
    private val menuItems = ArrayList<MenuItemModel>()

    /**
     * Both header views get dispatcher listeners that receive this fragment and a numeric code, 11
     * for tvManageProfile and 10 for ivNext.
     */
    override fun setupViews(): Unit = with(binding) {

        tvManageProfile.setOnClickListener(ClickDispatcher(11, this@ProfileFragment))

        ivNext.setOnClickListener(ClickDispatcher2(10, this@ProfileFragment))

    }

    /**
     * Nothing is needed once views exist; all content is built in applyLockState.
     */
    override fun onViewsReady() = Unit

    /**
     * Rebuilds the whole menu and header on each call, so it can be called again after settings
     * change without stacking entries.
     */
    override fun applyLockState() {

        val b = binding

        // Falls back to "xtream code api" both when the prefs object is null and when the key is
        // unset.
        val loginType = AppPrefs.prefs?.getString(
            "login_type",
            "xtream code api"
        ) ?: "xtream code api"

        // Only an exact "xtream code m3u" match hides ivNext, and INVISIBLE keeps its layout
        // space.
        if (loginType == "xtream code m3u") {
            b.ivNext.visibility = View.INVISIBLE
        }

        // The title passed here becomes the key that ProfileMenuClickHandler.onItemClick switches
        // on, so renaming a title means changing the matching branch there too.
        fun addMenuItem(title: String, subtitle: String, icon: Drawable?) {
            val model = MenuItemModel().apply {
                this.title = title
                this.subtitle = subtitle
                this.icon = icon
            }
            menuItems.add(model)
        }

        val context = context

        // With no context, which happens when the fragment is detached, the list is neither
        // cleared nor refilled, so the adapter gets whatever menuItems already holds.
        if (context != null) {

            // Without this clear a second call would append a second copy of every entry, for
            // example 17 becoming 34.
            menuItems.clear()

            // Entries appear in the order they are added: 17 are unconditional and 3 depend on the
            // checks below, giving 17 to 20 rows.
            addMenuItem("Playlist", getString(R.string.playlist),
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_play_playlist_nav
                ))

            addMenuItem("Refresh Data", getString(R.string.refresh_movie_data),
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_refresh
                ))

            addMenuItem("Refresh Epg", getString(R.string.refresh_epg),
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_refresh
                ))

            addMenuItem("Speed Test", getString(R.string.speed_test),
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_motor
                ))

            addMenuItem("settings", getString(R.string.settings),
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_data_flow
                ))

            addMenuItem("Player Selection", getString(R.string.player_selection),
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_player_setting
                ))

            addMenuItem("Parental Control", getString(R.string.parental_control),
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_password
                ))

            // "-1" is used as the user id when none has been stored, and the PIN lookup is then
            // keyed by it.
            val userId = AppPrefs.prefs?.getString(
                "userId",
                "-1"
            ) ?: "-1"

            // Reads the stored profile lock PIN for this user through the concrete
            // AppRepositoryImp's parental control database.
            val pin = (viewModel.repository as AppRepositoryImp).parentalControlDatabase.getProfileLockPassword(userId)

            // The profile lock entry only appears once a PIN has been set for this user
            if (!pin.isNullOrBlank())
                addMenuItem("Profile Control", getString(R.string.profile_lock_pin),
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_password
                    ))

            addMenuItem("Clear Data", getString(R.string.clear_data),
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_delete_nav
                ))

            addMenuItem("sports_guide", getString(R.string.sport_guides),
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_running_man
                ))

            // Defaults to false, so Recording is listed unless hideLiveTv has been stored as true.
            val hideLiveTv = AppPrefs.prefs?.getBoolean(
                "hideLiveTv", false
            ) ?: false

            if (!hideLiveTv)
                addMenuItem("Recording", getString(R.string.recording),
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_record
                    ))

            addMenuItem("External Player", getString(R.string.external_player),
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_play_accent
                ))

            // Downloads is listed only while ThemeUtils.isLockEnabled() returns true.
            if (ThemeUtils.isLockEnabled())
                addMenuItem("Downloads", getString(R.string.download),
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_download_small
                    ))

            addMenuItem("themes", getString(R.string.app_themes),
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_theme
                ))

            addMenuItem("language", getString(R.string.app_language),
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_language
                ))

            addMenuItem("BackUp", getString(R.string.back_up),
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_local_backup
                ))

            addMenuItem("Check Update", getString(R.string.check_update),
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_download_small
                ))

            addMenuItem("About Us", getString(R.string.about),
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_information_white
                ))

            addMenuItem("Other Application", getString(R.string.other_application),
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_information_white
                ))

            addMenuItem("Logout", getString(R.string.logout),
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_logout_gray
                ))
        }

        // Can be null when prefs are unavailable; the checks below treat null and "" the same.
        val finalName = UserPrefs.prefs?.getString(
            "name", ""
        )

        // Shows the stored name, or the username when the name is null or empty; for example name
        // "" and username "user1" gives "user1".
        b.tvName.text =
            if (finalName.isNullOrEmpty()) UserPrefs.prefs?.getString(
                "username", ""
            ) ?: ""
            else finalName

        // Repeats the same name-or-username choice after a bold white label, then renders the
        // markup through AppUtils.formatHtml.
        val expHtml = "<font color='#ffffff'><b>${getString(R.string.name)}:</b></font> ${
            if (finalName.isNullOrEmpty()) UserPrefs.prefs?.getString(
                "username", ""
            ) ?: ""
            else finalName
        }"
        b.tvUsername.text = AppUtils.formatHtml(expHtml)

        val accountLoginType = AppPrefs.prefs?.getString(
            "login_type",
            "xtream code api"
        ) ?: "xtream code api"

        // The m3u login hides tvURL completely with GONE, but its text is still set below.
        if (accountLoginType == "xtream code m3u") {
            b.tvURL.visibility = View.GONE
        }

        // Despite the view name, tvURL shows the account expiry date taken from
        // AppUtils.getExpiryDate.
        val expHtml2 = "<font color='#ffffff'><b>${getString(R.string.account_expiry_date)}</b></font> ${
            AppUtils.getExpiryDate(context)
        }"
        b.tvURL.text = AppUtils.formatHtml(expHtml2)

        // Phones get a single-column list; a TV or tablet gets a two-column grid.
        b.recyclerView.layoutManager =
            if (
                !AppUtils.isTvDevice(requireContext()) &&
                !AppUtils.isTablet(requireContext())
            ) LinearLayoutManager(requireContext())
            else GridLayoutManager(requireContext(), 2)

        // A new adapter is attached on each rebuild, and item clicks go through
        // ProfileMenuClickHandler, which holds this fragment.
        b.recyclerView.adapter = ProfileAdapter2(
            requireContext(),
            menuItems,
            ProfileMenuClickHandler(this@ProfileFragment)
        )
    }

    /**
     * Either opens ImportEPGActivity or shows a dialog to enter an EPG URL; the dialog appears
     * only when editing is allowed and no URL is stored yet.
     */
    fun showEpgUrlDialog() {
        val context = context
        context ?: return

        // When AppUtils does not allow editing the URL, the import screen opens straight away
        // whatever is stored.
        if (!AppUtils.canEditEpgUrl()) {
            context.startActivity(Intent(context, ImportEPGActivity::class.java))
            return
        }

        val epgUrl = AppPrefs.prefs?.getString(
            "epg_url", ""
        ) ?: ""

        // A non-empty stored epg_url skips the dialog and goes to the import screen.
        if (epgUrl.isNotEmpty()) {
            context.startActivity(Intent(context, ImportEPGActivity::class.java))
            return
        }

        val alertDialog = DialogUtils.createDialog(
            context, R.layout.dialog_epg_url
        )

        // Tapping outside the dialog dismisses it without saving.
        alertDialog.setCanceledOnTouchOutside(true)

        // If the dialog has no window, no listeners are attached and nothing is shown.
        alertDialog.window?.let { dialogWindow ->
            val btnOk = alertDialog.findViewById<Button>(R.id.buttonPositive)
            val btnCancel = alertDialog.findViewById<Button>(R.id.buttonNegative)
            val etUrl = alertDialog.findViewById<EditText>(R.id.etUrl)

            btnCancel.setOnClickListener(DismissDialogClickListener(alertDialog, 1))
            // EpgUrlClickListener reads etUrl when OK is pressed; the cast succeeds only when the
            // context is a Hilt FragmentContextWrapper.
            btnOk.setOnClickListener(
                EpgUrlClickListener(
                    etUrl,
                    alertDialog,
                    context as ViewComponentManager.FragmentContextWrapper
                )
            )

            btnOk.onFocusChangeListener =
                ButtonFocusListener(btnOk, context, false)
            btnCancel.onFocusChangeListener =
                ButtonFocusListener(btnCancel, context, false)

            // A transparent window background lets the dialog layout's own background show
            // through.
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.show()
        }
    }

    /**
     * Closes the start-side navigation drawer of DashboardActivity if it is open; it does nothing
     * when detached, on TV devices, or in any other activity.
     */
    fun closeDrawerIfOpen() {

        val activity = activity
        activity ?: return

        if (AppUtils.isTvDevice(activity)) return

        if (activity !is DashboardActivity) return

        // Reaches the drawer by casting the activity's binding to DashboardBinding.
        val drawerLayout = (activity.binding as DashboardBinding).drawerLayout

        if (drawerLayout != null) {
            val drawerFragment = drawerLayout.isDrawerOpen(GravityCompat.START)
            if (drawerFragment)
                drawerLayout.closeDrawers()
        }

    }

}
