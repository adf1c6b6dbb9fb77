package com.velbevel.devplayer.players.exo

import android.os.Bundle
import android.view.View
import app.ui2.ClickHandler
import com.velbevel.zeustvmax.R
import androidx.lifecycle.lifecycleScope
import app.jalmebex.LiveCategoryDialog
import app.ui.PlayerSetupHelper
import app.ui.StreamUrls
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.viewmodels.ExternalEpgFetcher
import kotlinx.coroutines.launch

/**
 * Plays a live channel; next and previous move through the channel list with wrap-around, and the
 * channel list dialog picks another channel.
 */
class StreamLiveExoIJKPlayerActivity : BasePlayerActivity(), LiveCategoryDialog.LiveCategoryCallback {

    override fun onControlsShown() {
    }

    override fun onControlsHidden() {
    }

    override fun onPositionUpdated(totalPosition: Long, isVideoEnd: Boolean) {
    }

    override fun onPlaybackCompleted() {
    }

    override fun onNextRequested() {
        if (streamList.isNotEmpty()) {
            currentIndex = if (currentIndex >= streamList.size - 1) 0 else currentIndex + 1
            streamData = streamList[currentIndex]
        }
        playCurrentChannel()
    }

    override fun onPreviousRequested() {
        if (streamList.isNotEmpty()) {
            currentIndex = if (currentIndex <= 0) streamList.size - 1 else currentIndex - 1
            streamData = streamList[currentIndex]
        }
        playCurrentChannel()
    }

    override fun onPlayPauseRequested() {
        showControls()
    }

    override fun onOptionSelected(position: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PlayerSetupHelper.configure(this)
        setContentView(exoBinding.root)

        mediaType = intent?.getStringExtra("type") ?: "live"
        streamType = mediaType
        // A movie's subtitles left in the shared list are not the channel's.
        subtitleList.clear()
        setupPlayerControls()
        // The channel list (categories and their channels) over the player: ClickHandler kind 16.
        exoBinding.root.findViewById<View>(R.id.channelListButton).apply {
            visibility = View.VISIBLE
            setOnClickListener(ClickHandler(16, this@StreamLiveExoIJKPlayerActivity))
        }

        streamData = intent.getParcelableExtra<StreamDataModel>("model")
        if (streamData == null) {
            finish()
            return
        }
        // The channels of the category it was picked in (category_id) follow, for next/previous and the channel list.
        playerViewModel.streams.observe(this) { channels ->
            if (channels.any { it.streamId == streamData?.streamId }) streamList = channels
            currentIndex = streamList.indexOfFirst { it.streamId == streamData?.streamId }.coerceAtLeast(0)
        }
        if (streamList.none { it.streamId == streamData?.streamId }) {
            streamList.clear()
            streamData?.let { streamList.add(it) }
            playerViewModel.loadStream(mediaType, intent.getStringExtra("category_id") ?: "-1", streamData?.streamId)
        }
        currentIndex = streamList.indexOfFirst { it.streamId == streamData?.streamId }.coerceAtLeast(0)
        playCurrentChannel()
    }

    private fun playCurrentChannel() {
        val channel = streamData ?: return
        setVideoTitle(channel.name)
        // Live channels always start at the live edge.
        seekTime = 0L
        playUrl(StreamUrls.getStreamUrl(channel))
        // The channel's programme guide (now / next) is loaded alongside.
        lifecycleScope.launch {
            ExternalEpgFetcher(playerViewModel, channel, channel.streamId?.toIntOrNull() ?: 0).fetch()
        }
    }

    /** The channel list dialog changed the channel (and maybe the list). */
    override fun onRefreshRequested() {
        currentIndex = streamList.indexOfFirst { it.streamId == streamData?.streamId }.coerceAtLeast(0)
        playCurrentChannel()
    }

    fun onControlsClicked() {
        toggleControlsVisibility()
    }

    fun handleControlClick() {
        LiveCategoryDialog().show(supportFragmentManager, "live_category")
    }

    companion object {
        const val INITIAL_VALUE = 0
        const val DEFAULT_STATE = 0
    }
}
