/*
 * A `Toast` that shows a custom layout with an icon and a text field. `Factory.create` inflates
 * the layout and picks the icon and background from a type code. It then sets the text and stores
 * the view in `toastView`. The `setText` overrides later use that view to find the text field, so
 * a `CustomToast` built directly with its constructor has no view and throws on `setText`.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.velbevel.zeustvmax.R

class CustomToast(val context: Context) : Toast(context) {
    /**
     * Set only by `Factory.create`; null for any instance built another way.
     */
    var toastView: View? = null

    override fun setText(resId: Int) {
        // Resolves the string resource and forwards it to the `CharSequence` overload, so both
        // overloads share one code path.
        val s: String = context.getString(resId)
        setText(s)
    }

    override fun setText(s: CharSequence) {
        // Throws unless `Factory.create` has stored the inflated view first.
        val view = toastView ?: throw RuntimeException("This Toast was not created with Toast.makeText()")
        val textView = view.findViewById<View>(R.id.text) as TextView
        textView.setText(s)
    }

    companion object {
        /**
         * Equal to `Toast.LENGTH_SHORT`; callers can pass it as the `duration` argument of
         * `create`.
         */
        const val defaultDuration = Toast.LENGTH_SHORT
    }

    object Factory {
        @JvmStatic
        fun create(duration: Int, customToastType: Int, context: Context, textString: String?): CustomToast {
            val toast = CustomToast(context)
            // The layout is inflated with no parent because a toast view is not attached to an
            // existing hierarchy.
            @SuppressLint("InflateParams") val toastView: View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.custom_toast_container, null)
            val icon = toastView.findViewById<View>(R.id.icon) as ImageView
            val textView = toastView.findViewById<View>(R.id.text) as TextView
            // Type 1 gives a tick and the success background, 2 gives warning and 3 gives error.
            // Any other value, such as 0 or 7, gets the information icon and background.
            when (customToastType) {
                1 -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_right_tick))
                    toastView.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_toast_success_background))
                }

                2 -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alert))
                    toastView.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_toast_warn_background))
                }

                3 -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_error))
                    toastView.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_toast_error_background))
                }
                else -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_information))
                    toastView.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_toast_info_background))
                }
            }
            textView.text = textString
            toast.setDuration(duration)
            toast.setView(toastView)
            // The view is stored after `setView` so that later `setText` calls reach the same text
            // field that was filled here.
            toast.toastView = toastView
            return toast
        }
    }
}
