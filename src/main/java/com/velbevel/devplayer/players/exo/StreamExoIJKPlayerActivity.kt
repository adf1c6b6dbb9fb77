/*
 * Plays a movie, a timeshift stream or a series episode in one of two player layouts, and moves
 * through a list of such items. onCreate reads the "type" extra into mediaType and routes it:
 * timeshift plays a given URL directly, series on non-TV devices take their episode list from the
 * intent, and every other type goes through loadFromIntent. That path either fills streamList with
 * the single intent item or asks the view model for the category's streams, whose observer then
 * selects the starting item. The list paths reach loadCurrentItem, which uses currentIndex to pick
 * the item, builds lastPlayingUrl, sets seekTime from watch history and may ask whether to resume
 * before playCurrentUrl starts playback. Series on non-TV devices use episodeList and all other
 * types use streamList, with next and previous wrapping around at either end.
 */
package com.velbevel.devplayer.players.exo

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import app.ui.AppState
import app.binding.IjkPlayerBinding
import app.jalmebex.NextEpisodeDialog
import app.logging.ViewExtensions
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import app.storage.AppPrefs
import app.dialog.ConfirmDialogHelper
import app.repository.subtitle.SubtitleRepository
import app.ui.AppUtils
import app.ui.CustomToast
import app.ui.PlayerSetupHelper
import app.ui.StreamUrls

/**
 * Acts as the next-episode dialog's listener, so that dialog's play and cancel callbacks arrive
 * here.
 */
class StreamExoIJKPlayerActivity : BasePlayerActivity(),NextEpisodeDialog.NextEpisodeListener {
    /**
     * Cleared in onPause and set again in onPostResume; onPlaybackCompleted shows the next-item
     * dialog only while this is true, so the dialog is not started while the activity is paused.
     */
    private var isResumed = true
    /**
     * Inflated lazily on first read, and every read below sits behind isDefaultPlayer(), so this
     * layout is built only when that player is in use.
     */
    private val ijkBinding: IjkPlayerBinding by lazy { IjkPlayerBinding.inflate(layoutInflater) }

    /**
     * These control-visibility and position callbacks need no handling in this activity.
     */
    override fun onControlsShown() {

    }

    override fun onControlsHidden() {

    }

    override fun onPositionUpdated(
        totalPosition: Long,
        isVideoEnd: Boolean,
    ) {

    }

    override fun onPlaybackCompleted() {

        // History is saved before any preference is checked, so the ended item is recorded even
        // when the activity then finishes.
        playerViewModel.saveWatchHistory(mediaType, episode, streamData)

        // Movies read "auto_play_next_movies" with a default of false; every other type, timeshift
        // included, reads "auto_play_next_series" with a default of true.
        val isAutoPlayNexEnable =
            if (mediaType == "movie")
                AppPrefs.prefs?.getBoolean("auto_play_next_movies", false) ?: false
            else
                AppPrefs.prefs?.getBoolean("auto_play_next_series", true) ?: true

        // When auto play is off the player closes at the end of playback; when it is on the
        // activity stays open and may offer the next item.
        if (isAutoPlayNexEnable) {
            // This reads the series key whatever the mediaType, so for a movie both
            // "auto_play_next_movies" and "auto_play_next_series" must be true to reach the
            // dialog.
            val isAutoPlay = AppPrefs.prefs?.getBoolean("auto_play_next_series", true) ?: true
            if (isAutoPlay) {
                // No dialog is shown on an activity that is already being torn down.
                if (isDestroyed.not() && isFinishing.not()) {
                    // While the shared AppState flag is set, the player stays on the ended item
                    // and shows nothing.
                    if (!AppState.nextEpisodeSuppressed) {
                        var currentEpisodeTitle: String? = null
                        var currentEpisodeImg: String? = null

                        // Finds the item after currentIndex with the same wraparound that
                        // onNextRequested uses, so the dialog shows what onPlayNext will load;
                        // with 5 episodes and currentIndex 4 it shows episode 0.
                        currentEpisodeTitle = if ((mediaType == "series") && !AppUtils.isTv()) {
                            if (episodeList.isNotEmpty()) {
                                val index = if (currentIndex == (episodeList.size - 1)) {
                                    0
                                } else {
                                    currentIndex + 1
                                }

                                val currentEpisode = episodeList[index]
                                currentEpisodeImg = currentEpisode.backdropPath
                                // Episodes supply their title here, while stream items below
                                // supply their name.
                                currentEpisode.title
                            } else {
                                null
                            }
                        } else {
                            if (streamList.isNotEmpty()) {
                                val index = if (currentIndex == (streamList.size - 1)) {
                                    0
                                } else {
                                    currentIndex + 1
                                }

                                val currentEpisode = streamList[index]
                                currentEpisodeImg = currentEpisode.backdropPath
                                currentEpisode.name
                            } else {
                                null
                            }
                        }

                        // Any failure while building or showing the dialog is printed, and the
                        // player stays on the ended item.
                        try {
                            if (isResumed) {
                                // An empty list gives a null title, so no dialog is shown and the
                                // activity stays open.
                                if (!currentEpisodeTitle.isNullOrEmpty()) {
                                    val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
                                    // The dialog goes on the back stack under the tag "dialog",
                                    // carrying the next item's title and backdrop under the keys
                                    // "title" and "backdrop".
                                    ft.addToBackStack(null)

                                    val bundle = Bundle()
                                    bundle.putString("title", currentEpisodeTitle)
                                    bundle.putString("backdrop", currentEpisodeImg)

                                    // Create and show the dialog.
                                    val newFragment = NextEpisodeDialog()
                                    newFragment.arguments = bundle
                                    newFragment.show(ft, "dialog")
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } else {
            finish()
        }
    }

    // NextEpisodeDialog: its countdown or play button loads the next item; a cancel keeps the ended one.
    override fun onPlayNext() = onNextRequested()

    override fun onCancelled() {}

    /**
     * Advances currentIndex and wraps from the last item to 0; with 3 items, index 2 becomes 0. On
     * an empty list the index is left as it is before loadCurrentItem runs.
     */
    override fun onNextRequested() {
        // Only non-TV series use episodeList; TV series and every other type keep their items in
        // streamList.
        if ((mediaType == "series") && !AppUtils.isTv()) {
            if (episodeList.isNotEmpty()) {
                currentIndex =
                    if (currentIndex == (episodeList.size - 1)) {
                        0
                    } else {
                        currentIndex + 1
                    }
            }
        } else {
            if (streamList.isNotEmpty()) {
                currentIndex =
                    if (currentIndex == (streamList.size - 1)) {
                        0
                    } else {
                        currentIndex + 1
                    }
            }
        }

        loadCurrentItem()
    }

    /**
     * Steps back and wraps from 0 to the last position; with 3 items, index 0 becomes 2.
     */
    override fun onPreviousRequested() {
        if ((mediaType == "series") && !AppUtils.isTv()) {
            currentIndex =
                if (currentIndex == 0) {
                    episodeList.size - 1
                } else {
                    currentIndex - 1
                }
        } else {
            currentIndex =
                if (currentIndex == 0) {
                    streamList.size - 1
                } else {
                    currentIndex - 1
                }
        }
        loadCurrentItem()
    }

    /**
     * Controls are shown first. The default player is toggled by clicking its own play button so
     * that button's handler runs, while the Exo player just flips playWhenReady.
     */
    override fun onPlayPauseRequested() {
        showControls()
        if(isDefaultPlayer()) {
            ijkBinding.playerControls.playButton.performClick()
        }else{
            exoBinding.playerView.player?.let { it.playWhenReady = !it.playWhenReady }
        }
    }

    /** With the controls hidden, Back shows them; with them shown, Back leaves the player. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (exoBinding.playerView.isControllerFullyVisible) super.onBackPressed() else toggleControlsVisibility()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        PlayerSetupHelper.configure(this)

        // Only one of the two layouts becomes the content view, chosen by isDefaultPlayer().
        if (isDefaultPlayer()) {
            setContentView(ijkBinding.root)
        } else {
            setContentView(exoBinding.root)
        }

        // Registered before loadFromIntent can call loadStream, so the loaded list arrives here.
        // Each emission replaces streamList and reselects the current streamData by its id, which
        // starts playback again.
        playerViewModel.streams.observe(this, androidx.lifecycle.Observer {
            streamList.clear()
            streamList.addAll(it)
            selectItemById(streamData?.streamId ?: "")
        })

        // A missing "type" extra is treated as a movie; streamType starts with the same value.
        mediaType = intent?.getStringExtra("type") ?: "movie"
        streamType = mediaType

        setupPlayerControls()

        // Timeshift plays one URL with no list. The default player hides fullscreen, subtitle and
        // previous and shows play; the Exo controls hide next and previous and show lock and
        // forward.
        if (mediaType == "timeshift") {
            val url = intent?.getStringExtra("url")
            val title = intent?.getStringExtra("title")
            setVideoTitle(title.orEmpty())

            if (isDefaultPlayer()) {
                ijkBinding.content.controlsBinding?.playerControls?.apply {
                    ViewExtensions.setGoneIf(fullscreenButton,true)
                    ViewExtensions.setGoneIf(subtitleButton,true)
                    ViewExtensions.setGoneIf(previousButton,true)
                    ViewExtensions.setVisibleIf(playButton,true)
                }
            }else{
                playerViewModel.exoPlayerHelper?.apply {
                    ViewExtensions.setGoneIf(nextButton,true)
                    ViewExtensions.setGoneIf(previousButton,true)
                    controlsBinding?.lockButton?.let { ViewExtensions.setVisibleIf(it, true) }
                    forwardButton?.let { ViewExtensions.setVisibleIf(it, true) }
                }
            }

            // Without a URL a toast is shown and a back press is dispatched so the player closes.
            if (url.isNullOrEmpty()) {
                CustomToast.Factory.create(
                    3000,
                    3,
                    this,
                    "file not supported"
                ).show()
                onBackPressedDispatcher.onBackPressed()
            } else {
                // seekTime, streamData and subtitles are reset so nothing from an earlier item
                // carries into this playback.
                lastPlayingUrl = url
                seekTime = 0L
                streamData = null
                subtitleList.clear()
                playCurrentUrl()
            }
        } else if (mediaType == "series") {
            // TV series follow the stream-model path in loadFromIntent rather than using an
            // episode list.
            if (AppUtils.isTv()) {
                loadFromIntent()
            } else {
                streamData = intent.getParcelableExtra<StreamDataModel>("model")
                episode = intent.getParcelableExtra<EpisodeSeasonModel>("episode_model")

                // A missing "episode_list" extra becomes an empty list, which makes the activity
                // finish.
                episodeList =
                    if (intent != null) {
                        intent.getParcelableArrayListExtra("episode_list")
                            ?: arrayListOf()
                    } else {
                        arrayListOf()
                    }

                if (episodeList.isEmpty()) {
                    finish()
                }

                // The intent's episode fixes the starting position by id; without it the activity
                // closes.
                episode?.let { episodeModel ->
                    selectItemById(episodeModel.id.toString())
                } ?: run {
                    finish()
                }
            }
        } else {
            loadFromIntent()
        }
    }

    /**
     * Positions currentIndex on the item with this id and loads it; an empty list closes the
     * activity instead.
     */
    private fun selectItemById(id: String) {
        if ((mediaType == "series") && !AppUtils.isTv()) {
            if (episodeList.isNotEmpty()) {
                currentIndex = findPositionById(id)
                loadCurrentItem()
            } else {
                finish()
            }
        } else {
            if (streamList.isNotEmpty()) {
                currentIndex = findPositionById(id)
                loadCurrentItem()
            } else {
                finish()
            }
        }
    }

    /**
     * Scans the whole list without stopping, so with duplicate ids the last match wins, for
     * example ids [7, 9, 7] and "7" give 2. With no match the result is 0, the first item.
     */
    private fun findPositionById(id: String): Int {
        var index = 0
        if ((mediaType == "series") && !AppUtils.isTv()) {
            episodeList.forEachIndexed { i, item ->
                if (item.id.toString() == id) {
                    index = i
                }
            }
        } else {
            streamList.forEachIndexed { i, item ->
                if (item.streamId == id) {
                    index = i
                }
            }
        }
        return index
    }

    private fun loadFromIntent() {
        // Recently watched items are handled as movies from here on, so every later branch takes
        // the streamList path.
        if ((mediaType == "recent_watch_series") || (mediaType == "recent_watch_movie")) {
            mediaType = "movie"
            streamType = "movie"
        }

        streamData = intent.getParcelableExtra<StreamDataModel>("model")
        // Without a "model" extra there is nothing to play, so the activity closes.
        if (streamData == null) {
            finish()
            return
        }
        val isAutoPlayNext = AppPrefs.prefs?.getBoolean(
            "auto_play_next_movies",
            false
        ) ?: false
        // With movie auto play on, the whole category is requested through the view model, and the
        // observer set up in onCreate selects streamData once the list arrives. "category_id"
        // defaults to "-1".
        if (isAutoPlayNext) {
            val categoryId = intent?.getStringExtra("category_id") ?: "-1"
            if (categoryId != "-3") {
                if (mediaType == "playlist") {
                    streamData?.playlistId
                } else {
                    streamData?.seriesId
                }
            }
            playerViewModel.loadStream(
                mediaType,
                categoryId,
                streamData?.categoryId
            )
        } else {
            // Otherwise streamList holds only this item, so next and previous wrap onto the same
            // item.
            streamData?.let {
                streamList.clear()
                streamList.add(it)
            }
            loadCurrentItem()
        }
    }

    /**
     * Resolves the item at currentIndex, sets lastPlayingUrl and seekTime, then plays it at once
     * or after the resume prompt. The whole body is wrapped, so a failure is only printed.
     */
    private fun loadCurrentItem() {
        try {
            isPlaying = false
            var isItemLoaded = false

            if (mediaType == "series") {
                // For TV series streamData is taken from streamList[currentIndex] only when movie
                // auto play is on; otherwise the item from the intent is kept.
                if (AppUtils.isTv()) {
                    val isAutoPlayNext = AppPrefs.prefs?.getBoolean(
                        "auto_play_next_movies",
                        false
                    ) ?: false
                    if (isAutoPlayNext) {
                        if (streamList.isNotEmpty()) {
                            streamData = streamList[currentIndex]
                        }
                    }

                    streamData?.let { incomData ->
                        setVideoTitle(incomData.name)
                        // seekTime starts at 0 and is replaced by the saved position only when
                        // watch history already has this stream.
                        lastPlayingUrl = StreamUrls.getStreamUrl(incomData)
                        seekTime = 0L

                        playerViewModel.let { myModel ->
                            if (myModel.repository.watchHistoryDao.hasStream(
                                    streamData?.streamId, streamData?.categoryId)) {
                                seekTime = playerViewModel.getWatchTime(incomData.streamId)

                                incomData.run {
                                    // Only VOD items can show the resume prompt, and only while
                                    // "resumeEnable" (default true) holds. Keep plays from the
                                    // saved seekTime, the other choice restarts from 0, and
                                    // non-VOD items play from the saved position without asking.
                                    if (isVod()) {
                                        val isPrompt = AppPrefs.prefs?.getBoolean("resumeEnable", true) ?: true
                                        if (isPrompt) {
                                            // Controls are hidden while the resume dialog is up;
                                            // playback starts only from its callback.
                                            hideControls()
                                            ConfirmDialogHelper.showResumeDialog(
                                                this@StreamExoIJKPlayerActivity,
                                                name ?: "",
                                                object : ConfirmDialogHelper.ResumeCallback {
                                                    override fun onResumeConfirmed(
                                                        isKeep: Boolean,
                                                    ) {
                                                        if (isKeep) {
                                                            playCurrentUrl()
                                                        } else {
                                                            seekTime = 0L
                                                            playCurrentUrl()
                                                        }
                                                    }
                                                })
                                        } else {
                                            playCurrentUrl()
                                        }
                                    } else {
                                        playCurrentUrl()
                                    }
                                }
                            } else {
                                playCurrentUrl()
                            }
                        }
                    }
                } else {
                    // Non-TV series take the episode at currentIndex from episodeList; an empty
                    // list loads nothing.
                    if (episodeList.isNotEmpty()) {
                        episode = episodeList[currentIndex]
                        subtitleList.clear()
                        // Keeps the repository subtitles whose episodeId equals the current
                        // episode's id, or 0 when there is no episode.
                        val myList = ArrayList(SubtitleRepository.subtitles.filter { it.episodeId == (episode?.id ?: 0) })
                        subtitleList.addAll(myList)
                        setVideoTitle(episode?.title)
                        lastPlayingUrl = StreamUrls.getSeriesUrl(episode)
                        seekTime = 0L

                        playerViewModel.let { myModel ->
                            if (myModel.repository.watchHistoryDao.hasSeries(episode?.id)) {
                                seekTime = playerViewModel.getSeriesWatchTime(episode?.id)
                                val isPrompt = AppPrefs.prefs?.getBoolean(
                                    "resumeEnable",
                                    true
                                ) ?: true
                                // Same resume rule as for streams, without the VOD check: every
                                // episode with history prompts when "resumeEnable" is on.
                                if (isPrompt) {
                                    hideControls()
                                    ConfirmDialogHelper.showResumeDialog(
                                        this@StreamExoIJKPlayerActivity,
                                        episode?.title ?: "",
                                        object : ConfirmDialogHelper.ResumeCallback {
                                            override fun onResumeConfirmed(
                                                isKeep: Boolean,
                                            ) {
                                                if (isKeep) {
                                                    playCurrentUrl()
                                                } else {
                                                    seekTime = 0L
                                                    playCurrentUrl()
                                                }
                                            }
                                        })
                                } else {
                                    playCurrentUrl()
                                }
                            } else {
                                playCurrentUrl()
                            }
                        }
                    }
                }
            } else {
                // Movies, playlists and the other non-series types take streamData from
                // streamList[currentIndex] when movie auto play is on.
                val isAutoPlayNext = AppPrefs.prefs?.getBoolean(
                    "auto_play_next_movies",
                    false
                ) ?: false
                if (isAutoPlayNext) {
                    if (streamList.isNotEmpty()) {
                        streamData = streamList[currentIndex]
                    }
                }

                // isItemLoaded is set only when there is a streamData to play; otherwise the
                // activity closes below.
                streamData?.let { incomData ->
                    isItemLoaded = true
                    setVideoTitle(incomData.name)
                    lastPlayingUrl = StreamUrls.getStreamUrl(incomData)
                    seekTime = 0L

                    playerViewModel.let { myModel ->
                        if (myModel.repository.watchHistoryDao.hasStream(incomData.streamId, incomData.categoryId)) {
                            seekTime = playerViewModel.getWatchTime(incomData.streamId)
                            incomData.run {
                                if (isVod()) {
                                    val isPrompt = AppPrefs.prefs?.getBoolean(
                                        "resumeEnable",
                                        true
                                    ) ?: true
                                    if (isPrompt) {
                                        hideControls()
                                        ConfirmDialogHelper.showResumeDialog(
                                            this@StreamExoIJKPlayerActivity,
                                            name ?: "",
                                            object : ConfirmDialogHelper.ResumeCallback {
                                                override fun onResumeConfirmed(
                                                    isKeep: Boolean,
                                                ) {
                                                    if (isKeep) {
                                                        playCurrentUrl()
                                                    } else {
                                                        seekTime = 0L
                                                        playCurrentUrl()
                                                    }
                                                }
                                            })
                                    } else {
                                        playCurrentUrl()
                                    }
                                } else {
                                    playCurrentUrl()
                                }
                            }
                        } else {
                            playCurrentUrl()
                        }
                    }
                }

                if (!isItemLoaded) {
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Playback always starts from lastPlayingUrl, so callers set it and seekTime before calling
     * this.
     */
    private fun playCurrentUrl() {
        playUrl(lastPlayingUrl)
    }

    override fun onPause() {
        super.onPause()
        // From here the next-item dialog is not shown until onPostResume sets the flag again.
        isResumed = false
    }

    override fun onPostResume() {
        super.onPostResume()
        isResumed = true
    }

    /**
     * Selecting an option needs no handling in this activity.
     */
    override fun onOptionSelected(position: Int) {

    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
