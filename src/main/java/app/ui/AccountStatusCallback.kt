/*
 * Reads an account status code from a Retrofit `User` response and stores the result in shared
 * preferences under "isActive", "isRemoved" and "statusChecked". A failed call resets
 * "statusChecked" to false. The companion keeps one progress dialog that several callers share.
 * `showProgressDialog` replaces any dialog already showing, and `dismissProgressDialog` closes it
 * and clears the field. `decodeBase64` turns Base64 text into a UTF-8 string and returns an empty
 * string when decoding throws.
 */
package app.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.Context
import android.view.Gravity
import android.util.Base64
import app.storage.AppPrefs
import com.velbevel.devplayer.firebase.models.User
import com.velbevel.zeustvmax.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccountStatusCallback : Callback<User> {
    override fun onResponse(call: Call<User>, response: Response<User>) {
        // Only 2xx responses are handled. Other codes, and a null body, leave every preference as
        // it was.
        if (response.raw().isSuccessful) {
            response.body()?.let { body ->
                val user = body as User
                val status = user.fields?.status?.stringValue
                // A missing status becomes the string "null" here, and that or any code other than
                // 0, 1 or 2 matches no branch, so nothing is written.
                when (status.toString()) {
                    "0" -> { // Active
                        AppPrefs.editor?.apply {
                            putBoolean("isActive", true)
                            apply()
                        }
                        AppPrefs.editor?.apply {
                            putBoolean("statusChecked", true)
                            apply()
                        }
                    }
                    "1" -> { // Disabled
                        // Code 1 clears "isActive" but leaves "statusChecked" at its previous
                        // value.
                        AppPrefs.editor?.apply {
                            putBoolean("isActive", false)
                            apply()
                        }
                    }
                    "2" -> { // Removed
                        // Code 2 clears "isActive", sets "isRemoved" and marks the check as done.
                        AppPrefs.editor?.apply {
                            putBoolean("isActive", false)
                            apply()
                        }
                        AppPrefs.editor?.apply {
                            putBoolean("isRemoved", true)
                            apply()
                        }
                        AppPrefs.editor?.apply {
                            putBoolean("statusChecked", true)
                            apply()
                        }
                    }
                }
            }
        }
    }

    override fun onFailure(call: Call<User>, t: Throwable) {
        // On a network or conversion failure only "statusChecked" changes; "isActive" and
        // "isRemoved" keep their last stored values.
        AppPrefs.editor?.apply {
            putBoolean("statusChecked", false)
            apply()
        }
    }

    companion object {
        /**
         * This field is shared by every caller, so one progress dialog exists at a time.
         */
        var progressDialog: Dialog? = null
        fun dismissProgressDialog() {
            try {
                val dialog = progressDialog
                if (dialog != null) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
                // The field is cleared even when the dialog was not showing, so a later dismiss
                // call does nothing.
                progressDialog = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun showProgressDialog(context: Context) {
            try {
                // Any earlier dialog is closed before a new one is built, so repeated calls never
                // stack dialogs.
                val dialog = progressDialog
                if (dialog != null) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
                progressDialog = null
                progressDialog = Dialog(context)
                progressDialog?.setContentView(R.layout.spinkitanimation)
                progressDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                progressDialog?.window?.setGravity(Gravity.CENTER)
                // Because the dialog is not cancelable, the user cannot close it with Back, and
                // only `dismissProgressDialog` or another show call removes it.
                progressDialog?.setCancelable(false)
                progressDialog?.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun decodeBase64(encoded: String?): String {
            return try {
                // Malformed input makes `decode` throw, and the catch then returns an empty string
                // instead of failing.
                val decodedBytes = Base64.decode(encoded, Base64.DEFAULT)
                String(decodedBytes, Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }
}
