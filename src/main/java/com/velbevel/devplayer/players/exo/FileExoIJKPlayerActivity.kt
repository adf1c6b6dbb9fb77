package com.velbevel.devplayer.players.exo

import android.net.Uri
import android.os.Bundle
import app.ui.PlayerSetupHelper
import com.velbevel.ndplayer.models.FileModel
import java.io.File

/**
 * Plays a local or downloaded file (extra "model", a FileModel); the screen closes when it ends.
 */
class FileExoIJKPlayerActivity : BasePlayerActivity() {

    override fun onControlsShown() {
    }

    override fun onControlsHidden() {
    }

    override fun onPositionUpdated(totalPosition: Long, isVideoEnd: Boolean) {
    }

    override fun onPlaybackCompleted() {
        finish()
    }

    /** There is no list to move through: next ends the file, previous plays it again. */
    override fun onNextRequested() {
        finish()
    }

    override fun onPreviousRequested() {
        seekTime = 0L
        playUrl(lastPlayingUrl)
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

        val fileModel = intent.getParcelableExtra<FileModel>("model")
        val path = fileModel?.path
        if (path.isNullOrEmpty()) {
            finish()
            return
        }
        mediaType = fileModel.type ?: "type_video"
        streamType = mediaType
        streamData = null
        seekTime = 0L
        // A movie's subtitles left in the shared list are not this file's.
        subtitleList.clear()
        setupPlayerControls()
        setVideoTitle(File(path).name)
        playUrl(Uri.fromFile(File(path)).toString())
    }
}
