/*
 * Builds and shows the app's modal dialogs: PIN setup and parental unlock, a generic confirm,
 * exit, logout, a list picker and sort options. Several builders go through createDialog or
 * createDialogWithView to get a title-less window with a transparent background and a
 * bottom-to-top animation. Each builder then looks up views by id and attaches click listeners
 * from other classes, passing them the dialog, and often a callback, so they can act and close it.
 * ButtonFocusListener or FocusScaleListener provide focus feedback. Setup runs inside try blocks
 * that print and swallow exceptions, so a failure means no dialog appears; only
 * showParentalPasswordDialog signals this, by returning null.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.category.ClickAction
import app.logging.setGoneIf
import app.logging.setVisibleIf
import app.callback.ActionCallback
import app.callbacks.MenuItemCallback
import app.callback.RenameCallBack
import com.velbevel.zeustvmax.R
import app.model.MenuItemModel
import app.player.ui.ConfirmClickListener
import app.binding.SortAlertBoxBinding
import app.ui2.SettingClickListener
import app.ui2.SpeedTestButtonListener
import app.ui.adapters.LogoutClickListener
import app.ui.adapters.PlaylistAdapter2
import app.storage.AppPrefs
import app.storage.CategoryTypeMapper
import app.storage.ParentalControlDatabase
import java.util.ArrayList

/**
 * Helpers for creating and showing the app's common dialogs.
 */
object DialogUtils {
/**
 * Shows the profile PIN dialog in one of two modes, chosen by whether an existing password was
 * passed. With none, it asks for a new PIN plus a confirmation; with one, it asks only for that
 * PIN and labels the positive button unlock. The mode flag, profile id, database and password go
 * to PasswordSetClickListener, which handles the positive press.
 */
@JvmStatic
fun showSetPinDialog(
    activity: Context?,
    mParentalDataBase: ParentalControlDatabase,
    profileId: String,
    password: String?,
    onComplete: ActionCallback?
) {
    // A null context makes the call a silent no-op; onComplete is not invoked.
    if (activity != null) {
        try {
            val dialog = createDialog(activity, R.layout.parental_password_dialog)
            val pinSetText = dialog.findViewById<TextView>(R.id.tvNewPlaylist)
            // Outside taps and back are both disabled, so the dialog closes only through the
            // listeners on its two buttons.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            val btnPositive = dialog.findViewById<Button>(R.id.buttonPositive)
            val btnNegative = dialog.findViewById<Button>(R.id.buttonNegative)
            val etConfirmPass = dialog.findViewById<EditText>(R.id.etConfirmPass)
            val tvDescription = dialog.findViewById<TextView>(R.id.tvDescription)
            pinSetText.text = activity.getString(R.string.profile_lock_pin)
            val etPwd = dialog.findViewById<EditText>(R.id.etPwd)
            // This flag is true when no password exists (null or empty), which selects new-PIN
            // mode; for example, password "1234" gives false and the unlock layout.
            val visibility = password.isNullOrEmpty()
            if (!visibility) {
                etConfirmPass?.visibility = View.GONE
                etPwd?.visibility = View.VISIBLE
                etPwd?.hint = activity.getString(R.string.password)
                tvDescription?.visibility = View.GONE
                etPwd.imeOptions = 2
                btnPositive.text = activity.getString(R.string.unlock)
            } else {
                // New-PIN mode keeps both entry fields and the description visible so the user
                // types the PIN twice.
                etConfirmPass?.visibility = View.VISIBLE
                tvDescription?.visibility = View.VISIBLE
                etPwd?.visibility = View.VISIBLE
            }
            // A new PasswordSetClickListener is built on each press, so it reads the EditText
            // contents as they are at that moment.
            btnPositive.setOnClickListener {
                PasswordSetClickListener(
                    etPwd,
                    visibility,
                    etConfirmPass,
                    activity,
                    profileId,
                    mParentalDataBase,
                    onComplete,
                    dialog,
                    password
                ).onClick(it)
            }
            // The negative button receives onComplete as well as the dialog, so a cancel can still
            // report back to the caller.
            btnNegative.setOnClickListener(SettingClickListener(6, onComplete, dialog))
            setFocusHighlight(btnPositive, activity)
            setFocusHighlight(btnNegative, activity)
            dialog.show()
        } catch (e: Exception) {
            // Any exception during setup is printed and swallowed; show is the last step, so no
            // dialog is left on screen and onComplete is not called.
            e.printStackTrace()
        }
    }
}

/**
 * Creates and styles a new Dialog.
 */
@JvmStatic
fun createDialog(context: Context, layoutResId: Int): Dialog {
    // The returned dialog is not shown and has no listeners; callers set cancel behaviour, wire
    // views and call show themselves.
    return Dialog(context).apply {
        // requestWindowFeature must run before setContentView, because Android throws if a window
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layoutResId)
        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // A transparent window background lets only the layout's own background show, in place
            // of the default dialog frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
        }
    }
}

/**
 * Applies the same styling as createDialog but takes an already inflated view, which lets
 * showSortDialog keep its view binding and read the radio buttons later.
 */
@JvmStatic
fun createDialogWithView(context: Context, viewGroup: ViewGroup): Dialog {
    return Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(viewGroup)
        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
        }
    }
}

/**
 * Gives a button the shared focus highlight; the safe call skips a null button, so a layout
 * without that view does not crash here.
 */
@JvmStatic
fun setFocusHighlight(textView: Button?, context: Context) {
    textView?.setOnFocusChangeListener(ButtonFocusListener(textView, context, false)) // focused
}

/**
 * Shows a list of menu items in a RecyclerView; picking one forwards it to callback and closes the
 * dialog. Only setCanceledOnTouchOutside(false) is set, so outside taps are ignored but back still
 * cancels.
 */
@JvmStatic
fun showListDialog(context: Context, 
    lst: ArrayList<MenuItemModel>,
    callback: MenuItemCallback
) { with(context) {
    try {

        val dialog = createDialog(this, R.layout.nds_dialog)
        dialog.setCanceledOnTouchOutside(false)

        val recyclerView: RecyclerView = dialog.findViewById(R.id.recyclerView)

        val adapter = PlaylistAdapter2(
            this,
            lst,
            object : MenuItemCallback {
                // The caller's callback runs before dismiss, so it sees the selection while the
                // dialog is still showing.
                override fun onItemSelected(selectedItem: MenuItemModel) {
                    callback.onItemSelected(selectedItem)
                    dialog.dismiss()
                }
            }
        )
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        dialog.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
}


/**
 * Shows a yes/no confirmation with an optional title, message, button labels and close icon; a
 * null or empty string leaves the layout's default text. Yes goes through ConfirmClickListener and
 * no through SpeedTestButtonListener, and both receive the dialog and callback.
 */
@JvmStatic
fun showConfirmDialog(context: Context, 
    title: String?,
    msg: String?,
    callback: ActionCallback,
    yesBtnText: String? = null,
    noBtnText: String? = null,
    isCrossEnable: Boolean = false
) { with(context) {

    try {
        // Built by hand rather than through createDialog, so it skips the translucent status flag;
        // the transparent background is set just before show.
        val dialog = Dialog(this)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.confirmation_dialog)
        val window = dialog.window
        dialog.setCanceledOnTouchOutside(false)

        // If the dialog has no window, nothing is wired or shown and the call returns without
        // notice.
        if (window != null) {
            val tvDescription = dialog.findViewById<TextView>(R.id.tvDescription)
            val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
            val ivCross = dialog.findViewById<ImageView>(R.id.cancel)
            if (title.isNullOrEmpty().not()) {
                tvTitle?.text = title
            }
            if (msg.isNullOrEmpty().not()) {
                tvDescription?.text = msg
            }

            val btnYes: Button = dialog.findViewById(R.id.btn_yes)
            if (yesBtnText.isNullOrEmpty().not()) {
                btnYes.text = yesBtnText
            }
            btnYes.setOnClickListener {
                ConfirmClickListener(
                    dialog, callback
                ).onClick(it)
            }
            // The close icon is hidden unless isCrossEnable is true, but its click listener is
            // attached either way.
            ivCross?.setVisibleIf(isCrossEnable)
            ivCross?.setOnClickListener {
                DismissDialogClickListener(
                    dialog, 2
                ).onClick(it)
            }

            // btnNo is declared non-null, so a layout without btn_no throws here; the exception is
            // caught below and the dialog is never shown.
            val btnNo: Button = dialog.findViewById(R.id.btn_no)

            if (noBtnText.isNullOrEmpty().not()) {
                btnNo.text = noBtnText
            }
            btnNo.setOnClickListener {
                SpeedTestButtonListener(
                    7, dialog, callback
                ).onClick(it)
            }

            btnYes.setOnFocusChangeListener(
                ButtonFocusListener(
                    btnYes,
                    this,
                    false
                )
            ) // focused
            btnNo.setOnFocusChangeListener(
                ButtonFocusListener(
                    btnNo,
                    this,
                    false
                )
            ) // focused
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
}

/**
 * Shows the exit confirmation on an Activity; yes is handled by ClickAction, which receives the
 * dialog and the activity, and no just dismisses.
 */
@JvmStatic
fun showExitDialog(activity: Activity) { with(activity) {
    try {

        val dialog = Dialog(this)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(R.layout.exit_alert)
        val window = dialog.window
        dialog.setCanceledOnTouchOutside(false)

        if (window != null) {

            val btnYes: Button? = dialog.findViewById(R.id.buttonPositive)
            btnYes?.text = getString(R.string.yes)
            btnYes?.setOnClickListener {
                ClickAction(
                    3, dialog, this
                ).onClick(it)
            }

            val buttonNegative: Button? = dialog.findViewById(R.id.buttonNegative)
            buttonNegative?.text = getString(R.string.no)
            buttonNegative?.setOnClickListener(
                DismissDialogClickListener(dialog, 0)
            )

            btnYes?.setOnFocusChangeListener(
                ButtonFocusListener(
                    btnYes,
                    this,
                    false
                )
            ) // focused
            buttonNegative?.setOnFocusChangeListener(
                ButtonFocusListener(
                    buttonNegative,
                    this,
                    false
                )
            ) // focused

            // When isTelevision() or isFireTv() is true, the window fills the screen over an
            // overlay colour; otherwise it keeps its default size on a transparent background.
            if (isTelevision() || isFireTv()) {
                window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOverlay)))

            } else {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // Skipping show on a finishing activity avoids attaching a window to an activity that
            // is being torn down, which Android rejects.
            if (isFinishing.not()) {
                dialog.show()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
}

/**
 * Shows the logout confirmation; no dismisses the dialog, and yes goes to LogoutClickListener with
 * the activity and the dialog.
 */
@JvmStatic
fun showLogoutDialog(activity: FragmentActivity) {
    try {

        val dialog = Dialog(activity)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.logout_alert)
        val window = dialog.window
        dialog.setCanceledOnTouchOutside(false)

        if (window != null) {

            val btnYes: Button? = dialog.findViewById(R.id.btn_yes)
            val btnNo: Button? = dialog.findViewById(R.id.btn_no)
            btnYes?.setOnFocusChangeListener(ButtonFocusListener(btnYes, activity, false)) // focused
            btnNo?.setOnFocusChangeListener(ButtonFocusListener(btnNo, activity, false)) // focused

            btnNo?.setOnClickListener(DismissDialogClickListener(dialog, 3))

            btnYes?.setOnClickListener(
                LogoutClickListener(
                    5, activity, dialog
                )
            )
        }
        // Unlike the other builders, the background and show calls sit outside the window check,
        // so with no window the dialog is still shown but its buttons have no listeners.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Shows the parental unlock or set-password dialog and returns it so the caller can keep a handle
 * to it; returns null when context is null or setup throws. Unlike showSetPinDialog, the
 * description is hidden in both modes, and a null password is passed on as an empty string.
 */
@JvmStatic
fun showParentalPasswordDialog(context: Context?, 
    parentalDataBase: ParentalControlDatabase,
    password: String?,
    unlockCallback: ActionCallback? = null
): Dialog? { with(context) {
    if (this != null) {
        try {
            val dialog = createDialog(this, R.layout.parental_password_dialog)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            val btnPositive = dialog.findViewById<Button>(R.id.buttonPositive)
            val btnNegative = dialog.findViewById<Button>(R.id.buttonNegative)
            val etConfirmPass = dialog.findViewById<EditText>(R.id.etConfirmPass)
            val tvDescription = dialog.findViewById<TextView>(R.id.tvDescription)
            val etPwd = dialog.findViewById<EditText>(R.id.etPwd)
            // True when password is null or empty, which selects the two-field set mode; false
            // selects the single-field unlock mode.
            val visibility = password.isNullOrEmpty()
            tvDescription.setGoneIf(true)
            if (!visibility) {
                etConfirmPass?.visibility = View.GONE
                etPwd?.visibility = View.VISIBLE
                etPwd?.hint = getString(R.string.password)
                tvDescription.visibility = View.GONE
                etPwd.imeOptions = 2
                btnPositive.text = getString(R.string.unlock)
            } else {
                etConfirmPass?.visibility = View.VISIBLE
                etPwd?.visibility = View.VISIBLE
            }
            btnPositive.setOnClickListener(
                PasswordCheckClickListener(etPwd, visibility, etConfirmPass, this, parentalDataBase, unlockCallback, dialog, password.orEmpty())
            )
            // The negative button receives unlockCallback so the caller can react to a cancel.
            btnNegative.setOnClickListener(ClickAction(4, unlockCallback, dialog))
            setFocusHighlight(btnPositive, this)
            setFocusHighlight(btnNegative, this)
            dialog.show()
            // The return sits inside try, so the trailing null is reached only on a null context
            // or an exception.
            return dialog
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return null
}
}

/**
 * Shows sort options for the list identified by type. The pre-checked radio button comes from the
 * stored sort key, and which options are visible depends on type and login type. The positive
 * button hands the binding to SortOptionClickListener.
 */
@JvmStatic
fun showSortDialog(context: Context, type: String, callBack: RenameCallBack) { with(context) {

    // If inflation fails, the function returns before any dialog exists, so callBack is never
    // called.
    val binding: SortAlertBoxBinding = try {
        val inflater = LayoutInflater.from(this)
        SortAlertBoxBinding.inflate(inflater)
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }
    try {
        val dialog = createDialogWithView(this, binding.root)
        dialog.setCanceledOnTouchOutside(false)

        binding.includeButtons.positiveButton.setOnFocusChangeListener(
            ButtonFocusListener(
                binding.includeButtons.positiveButton,
                this,
                false
            )
        )
        binding.includeButtons.negativeButton.setOnFocusChangeListener(
            ButtonFocusListener(
                binding.includeButtons.negativeButton,
                this,
                false
            )
        )
        // Every radio option gets a FocusScaleListener with the same 1.09f factor, so all of them
        // react alike on focus.
        binding.rbDefault.setOnFocusChangeListener(
            FocusScaleListener(
                binding.rbDefault,
                1.09f,
                this
            )
        )
        binding.rbTopAdded.setOnFocusChangeListener(
            FocusScaleListener(
                binding.rbTopAdded,
                1.09f,
                this
            )
        )
        binding.rbAtoZ.setOnFocusChangeListener(
            FocusScaleListener(
                binding.rbAtoZ,
                1.09f,
                this
            )
        )

        binding.rbZtoA.setOnFocusChangeListener(
            FocusScaleListener(
                binding.rbZtoA,
                1.09f,
                this
            )
        )
        binding.rbChannelAsc.setOnFocusChangeListener(
            FocusScaleListener(
                binding.rbChannelAsc,
                1.09f,
                this
            )
        )
        binding.rbChannelDesc.setOnFocusChangeListener(
            FocusScaleListener(
                binding.rbChannelDesc,
                1.09f,
                this
            )
        )

        // The two channel options start hidden; only the live/radio branch below turns them back
        // on.
        binding.rbChannelAsc.visibility = View.GONE
        binding.rbChannelDesc.visibility = View.GONE

        // The key from CategoryTypeMapper.toSortKey picks the pre-checked option: "1" to "5"
        // select top added, A–Z, Z–A, channel ascending and channel descending; any other value
        // checks default.
        when (CategoryTypeMapper.toSortKey(type)) {
            "1" -> binding.rbTopAdded.isChecked = true
            "2" -> binding.rbAtoZ.isChecked = true
            "3" -> binding.rbZtoA.isChecked = true
            "4" -> binding.rbChannelAsc.isChecked = true
            "5" -> binding.rbChannelDesc.isChecked = true
            else -> binding.rbDefault.isChecked = true
        }

        // Visibility is set after the check, so a stored channel sort can stay checked on a hidden
        // button; for example, type "movie" with key "4" leaves rbChannelAsc checked but gone.
        when (type) {
            "type_EPISODE" -> {
                // For episode lists, the A–Z and Z–A options are relabelled as episode order.
                binding.rbAtoZ.text = getString(R.string.episode_ascending)
                binding.rbZtoA.text = getString(R.string.episode_descending)
                binding.rbChannelAsc.setGoneIf(true)
                binding.rbChannelDesc.setGoneIf(true)
            }

            "movie_category", "live_category", "series_category" -> {
                // Category types make top added visible and replace its label with a fixed string
                // instead of a resource.
                binding.rbTopAdded.setVisibleIf(true)
                binding.rbTopAdded.text = "Sort By India"
            }

            "live", "radio" -> {
                // Live and radio are the only types that show the channel options.
                binding.rbTopAdded.setVisibleIf(true)
                binding.rbChannelAsc.setVisibleIf(true)
                binding.rbChannelDesc.setVisibleIf(true)
            }

            else -> {
                // All other types keep the channel options hidden, repeating the earlier GONE
                // setting.
                binding.rbChannelAsc.setGoneIf(true)
                binding.rbChannelDesc.setGoneIf(true)
            }
        }

        // A missing prefs object and a missing key both fall back to "xtream code api".
        val userType = AppPrefs.prefs?.getString(
            "login_type",
            "xtream code api"
        ) ?: "xtream code api"
        // This runs after the type branch and overrides it: for type "live" with login type
        // "xtream code m3u", top added is first made visible above and then hidden here.
        if (userType == "xtream code m3u") {
            binding.rbTopAdded.setGoneIf(true)
        }

        binding.includeButtons.negativeButton.setOnClickListener(
            DismissDialogClickListener(dialog, 1)
        )
        // The positive button receives the binding and type so its listener can read the checked
        // option when pressed.
        binding.includeButtons.positiveButton.setOnClickListener(
            SortOptionClickListener(binding, type, callBack, dialog)
        )

        dialog.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }

}
}

/**
 * The dashboard's sort icon (ivSort): the category sort dialog of the current tab (AppState.dashboardTab), which
 * reloads the shown category list when a sort is picked (DashboardCategoryClickListener case 0).
 */
@JvmStatic
fun showHomeOrder(activity: com.velbevel.devplayer.activities.DashboardActivity) {
    // The dashboard's category listener is invoked directly with a null view instead of through a
    // real click.
    app.ui2.DashboardCategoryClickListener(activity, 0).onClick(null)
}
}
