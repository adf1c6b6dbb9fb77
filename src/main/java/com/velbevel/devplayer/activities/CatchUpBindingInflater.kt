/*
 * Builds the catch-up screen's view binding by inflating its layout and looking up each required
 * child in turn. The object is a function from LayoutInflater to binding, and the activity's base
 * class receives it as its inflater. The lookups are nested so that a binding is made only when
 * all five children exist. Otherwise, the id of the first missing child is reported.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.GifNoDataBinding
import app.binding.PanelWithListBinding
import app.binding.SingleLayoutBinding
import app.binding.TopSearchBarBinding
import com.velbevel.zeustvmax.R

object CatchUpBindingInflater : (LayoutInflater) -> PanelWithListBinding {

    override fun invoke(inflater: LayoutInflater): PanelWithListBinding {
        // The view is inflated with no parent and is not attached, so parent layout params are not
        // applied at this point.
        val rootView = inflater.inflate(R.layout.activity_catch_up, null, false)
        // id is reassigned before each lookup so that, on failure, it still names the view that
        // was not found.
        var id = R.id.includeAppBar
        val include_app_bar = ViewBindings.findChildViewById<View>(rootView, id)
        if (include_app_bar != null) {
            val privateContentLayout2 = TopSearchBarBinding.bind(include_app_bar)
            id = R.id.includeNoDataView
            val include_no_data_view = ViewBindings.findChildViewById<View>(rootView, id)
            if (include_no_data_view != null) {
                val privateContentLayout3 = GifNoDataBinding.bind(include_no_data_view)
                id = R.id.includeProgressBar
                val include_progress_bar = ViewBindings.findChildViewById<View>(rootView, id)
                if (include_progress_bar != null) {
                    val singleDataBinding = SingleLayoutBinding.bind(include_progress_bar)
                    id = R.id.recyclerView
                    val recyclerView =
                        ViewBindings.findChildViewById<RecyclerView>(rootView, id)
                    if (recyclerView != null) {
                        id = R.id.rlAds
                        val rl_ads = ViewBindings.findChildViewById<RelativeLayout>(rootView, id)
                        if (rl_ads != null) {
                            // The root is cast to RelativeLayout, so the layout's top view must be
                            // one.
                            return PanelWithListBinding(
                                rootView as RelativeLayout,
                                privateContentLayout2,
                                privateContentLayout3,
                                singleDataBinding,
                                recyclerView,
                                rl_ads
                            )
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(id)
        // For example, if the three included views are present but the list is missing, the
        // message names the recyclerView id.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
