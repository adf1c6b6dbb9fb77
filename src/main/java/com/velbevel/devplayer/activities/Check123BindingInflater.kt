/*
 * Inflates the check123 layout and binds its root LinearLayout and two TextViews, checking each
 * child in a fixed order. If any lookup fails, it throws a NullPointerException naming the id it
 * last looked for.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.Check123Binding
import com.velbevel.zeustvmax.R

object Check123BindingInflater : (LayoutInflater) -> Check123Binding {

    override fun invoke(inflater: LayoutInflater): Check123Binding {
        val rootView = inflater.inflate(R.layout.check123, null, false)
        var id = R.id.ll_check123Failed
        // The container is only checked for presence; the binding keeps the root and the two text
        // views, not this layout.
        val ll_check123Failed = ViewBindings.findChildViewById<LinearLayout>(rootView, id)

        if (ll_check123Failed != null) {
            id = R.id.tvAppLink
            val tvAppLink =
                ViewBindings.findChildViewById<TextView>(rootView, id)

            if (tvAppLink != null) {
                id = R.id.tvCheckFailed
                val tvCheckFailed =
                    ViewBindings.findChildViewById<TextView>(rootView, id)

                if (tvCheckFailed != null) {
                    return Check123Binding(
                        rootView as LinearLayout,
                        tvAppLink,
                        tvCheckFailed
                    )
                }
            }
        }

        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
