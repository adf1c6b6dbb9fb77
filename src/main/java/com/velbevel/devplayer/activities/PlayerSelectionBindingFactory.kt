/*
 * Builds the player-selection screen's view binding by hand from
 * R.layout.activity_player_selection, resolving each child by id and passing the views to the
 * ActivityPlayerSelectionBinding constructor.
 */
package com.velbevel.devplayer.activities

import android.view.View
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.velbevel.databinding.ActivityPlayerSelectionBinding
import app.binding.DateTimeBarBinding
import com.velbevel.zeustvmax.R

internal object PlayerSelectionBindingFactory {
    fun inflate3(inflater: LayoutInflater): ActivityPlayerSelectionBinding {
        // Inflated without a parent, so the returned root is not attached to any container.
        val root = inflater.inflate(R.layout.activity_player_selection, null, false)
        // adGroup and rlAds2 are looked up as nullable and do not throw when absent; every other
        // lookup here throws NullPointerException naming the missing resource.
        val vid_adGroup = ViewBindings.findChildViewById<View>(root, R.id.adGroup) as ConstraintLayout?
        val vid_catchupSpinnerView = ViewBindings.findChildViewById<View>(root, R.id.catchupSpinnerView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.catchupSpinnerView)}")
        val vid_includeAppBar = ViewBindings.findChildViewById<View>(root, R.id.includeAppBar)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.includeAppBar)}")
        // The included bar is bound separately, so its title, back icon and date row are reached
        // through includeAppBar.
        val binding_includeAppBar = DateTimeBarBinding.bind(vid_includeAppBar)
        val vid_rlAds = ViewBindings.findChildViewById<View>(root, R.id.rlAds) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.rlAds)}")
        val vid_rlAds2 = ViewBindings.findChildViewById<View>(root, R.id.rlAds2) as RelativeLayout?
        val vid_spinnerCatchUp = ViewBindings.findChildViewById<View>(root, R.id.spinnerCatchUp) as Spinner?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.spinnerCatchUp)}")
        val vid_spinnerLive = ViewBindings.findChildViewById<View>(root, R.id.spinnerLive) as Spinner?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.spinnerLive)}")
        val vid_spinnerMovie = ViewBindings.findChildViewById<View>(root, R.id.spinnerMovie) as Spinner?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.spinnerMovie)}")
        val vid_spinnerSeries = ViewBindings.findChildViewById<View>(root, R.id.spinnerSeries) as Spinner?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.spinnerSeries)}")
        // Arguments are positional and must follow the binding constructor's order.
        return ActivityPlayerSelectionBinding(
            root,
            vid_catchupSpinnerView,
            binding_includeAppBar,
            vid_rlAds,
            vid_rlAds2,
            vid_spinnerCatchUp,
            vid_spinnerLive,
            vid_spinnerMovie,
            vid_spinnerSeries,
        )
    }
}
