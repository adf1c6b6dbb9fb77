/*
 * Plays a YouTube trailer passed in the "youtube_trailer" intent extra, and closes at once when
 * that extra is missing or empty. The player view follows the activity lifecycle as an observer
 * and is released in onDestroy.
 */
package com.velbevel.devplayer.activities

import app.binding.PlayerItemBinding
import app.ui2.BaseBindingActivity
import app.ui2.YouTubePlayerInitListener

class YouTubePlayerActivity :
    BaseBindingActivity<PlayerItemBinding>(PlayerItemBinding::inflate) {

    var trailerUrl: String = ""

    override fun setupViews() {
        trailerUrl = intent.getStringExtra("youtube_trailer") ?: ""
        if (trailerUrl.isEmpty()) {
            onBackPressed()
            // The early return skips registering the lifecycle observer and the player listener
            // for a screen that is already closing.
            return
        }
        lifecycle.addObserver(binding.youtubePlayerView)
        binding.youtubePlayerView.addYouTubePlayerListener(
            YouTubePlayerInitListener(this)
        )
    }

    override fun setupListeners() {}

    override fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
        binding.youtubePlayerView.release()
    }

}
