/*
 * Builds the parental-control screen's view binding by hand from
 * R.layout.activity_parental_control, resolving each child by id. A missing required view throws
 * NullPointerException naming the missing resource, while adGroup and rlAds2 are looked up as
 * nullable and never throw.
 */
package com.velbevel.devplayer.activities

import android.view.View
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewbinding.ViewBindings
import com.velbevel.databinding.ActivityParentalControlBinding
import app.binding.DateTimeBarBinding
import com.velbevel.zeustvmax.R
import com.google.android.material.tabs.TabLayout

internal object ParentalControlBindingFactory {
    fun inflate2(inflater: LayoutInflater): ActivityParentalControlBinding {
        // Inflated with no parent and attachToRoot false, so the returned root is detached until
        // the caller sets it as content.
        val root = inflater.inflate(R.layout.activity_parental_control, null, false)
        val vid_adGroup = ViewBindings.findChildViewById<View>(root, R.id.adGroup) as ConstraintLayout?
        val vid_includeAppBar = ViewBindings.findChildViewById<View>(root, R.id.includeAppBar)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.includeAppBar)}")
        // The included app bar gets its own DateTimeBarBinding, which is how the activity reaches
        // titleText, iconBack and addLayout.
        val binding_includeAppBar = DateTimeBarBinding.bind(vid_includeAppBar)
        val vid_rlAds = ViewBindings.findChildViewById<View>(root, R.id.rlAds) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.rlAds)}")
        val vid_rlAds2 = ViewBindings.findChildViewById<View>(root, R.id.rlAds2) as RelativeLayout?
        val vid_tabLayout = ViewBindings.findChildViewById<View>(root, R.id.tabLayout) as TabLayout?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tabLayout)}")
        val vid_viewPager = ViewBindings.findChildViewById<View>(root, R.id.viewPager) as ViewPager?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.viewPager)}")
        // Arguments are positional, so their order must match the binding constructor; rlAds2 may
        // be passed as null.
        return ActivityParentalControlBinding(
            root,
            binding_includeAppBar,
            vid_rlAds,
            vid_rlAds2,
            vid_tabLayout,
            vid_viewPager,
        )
    }
}
