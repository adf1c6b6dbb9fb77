/*
 * Screen offering three install entries and a back icon, each wired to a click listener class
 * chosen by index. Ads are loaded into two containers on every resume, and no view model is
 * observed.
 */
package com.velbevel.devplayer.activities

import com.velbevel.zeustvmax.R
import app.binding.ActivityOtherAppBinding
import app.ui2.BaseBindingActivity
import app.ui2.ClickHandler3
import app.ui2.ClickDispatcher
import app.ui2.ClickHandler2
import app.ui2.ClickDispatcher2

class OtherAppActivity : BaseBindingActivity<ActivityOtherAppBinding>(ActivityOtherAppBinding::inflate) {

    val ownPackageName = "com.example.streamapp"
    val mediaPlayerPackage = "com.sample.videotool"
    val diaryPackage = "com.sample.notesbook"
    override fun setupViews() {
        // Each listener picks its action by the index it is built with
        binding.tvInstallMediaPlayer.setOnClickListener(ClickHandler2(6, this))
        binding.tvInstallDiary.setOnClickListener(ClickDispatcher(7, this))
        binding.tvInstallXtreamPlayer.setOnClickListener(ClickDispatcher2(5, this))
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so ads are reloaded whenever the screen returns to the foreground.
        loadAds(binding.rlAds, binding.rlAds2)
    }

    override fun observeViewModel() {
    }

    override fun setupAppBar() {
        binding.apply {
            // this@OtherAppActivity is needed because inside apply, this is the binding.
            includeAppBar.iconBack.setOnClickListener(ClickHandler3(4, this@OtherAppActivity))
            includeAppBar.titleText.text = getString(R.string.other_application)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
