/*
 * Builds one PlayerController per screen, wires the player view's buttons, option row and touch
 * gestures to it, and stores it in the view model as exoPlayerHelper. Later calls read it from
 * there and skip their work while it is null, so setupPlayerControls must run before playUrl or
 * showControls can act. What plays is shared through the companion's static fields (streamData,
 * streamList, subtitleList, seekTime), which subclasses fill before calling playUrl. Overlay
 * callbacks come back to this class and are forwarded to the abstract hooks. onStop saves the
 * watch history and pauses the player, and onDestroy releases it.
 */
package com.velbevel.devplayer.players.exo

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.view.MotionEvent
import android.os.Build
import app.ui2.ClickHandler2
import app.storage.AppPrefs
import com.velbevel.zeustvmax.R
import android.media.AudioManager
import android.net.Uri
import android.view.GestureDetector
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import app.binding.PlayerLayoutBinding
import app.player.PlayerOverlay
import app.player.PlayerUtils
import app.player.ui.DialogFactory
import app.player.ui.SubtitleConfigFactory
import app.ui2.BasePlayerHiltBase
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.models.SubtitleModel
import com.velbevel.devplayer.players.viewmodels.PlayerViewModel
import com.google.android.exoplayer2.ui.R as ExoR

/**
 * Player screen base: builds the ExoPlayer controller around the player layout, plays URLs, shows
 * and hides the controls, and saves the watch position when the screen is left. Subclasses decide
 * what plays (onNextRequested, onPlaybackCompleted...).
 */
abstract class BasePlayerActivity : BasePlayerHiltBase(), PlayerOverlay {

    /** Set by the activity component (injectBasePlayer). */
    lateinit var dialogFactory: DialogFactory

    /**
     * Activity-scoped view model; it holds the controller (exoPlayerHelper) and the stream title,
     * and saves the watch history.
     */
    val playerViewModel: PlayerViewModel by viewModels()

    /**
     * The kind passed to saveWatchHistory; subclasses replace the "movie" default with the value
     * from their intent.
     */
    var mediaType: String = "movie"
    /**
     * Index in streamList of the item now playing; subclasses move it for next and previous.
     */
    var currentIndex = 0
    /**
     * Set true by playUrl and updated through setPlaying; onStop saves the history only while it
     * is true.
     */
    @JvmField
    var isPlaying = false
    /**
     * Kept so that restartPlayback can load the same URL again; it is empty before the first
     * playUrl.
     */
    var lastPlayingUrl: String = ""

    /**
     * Inflated on first use; subclasses pass its root to setContentView before setupPlayerControls
     * looks up views in it.
     */
    val exoBinding: PlayerLayoutBinding by lazy { PlayerLayoutBinding.inflate(layoutInflater) }

    abstract fun onControlsShown()
    abstract fun onControlsHidden()
    abstract fun onPositionUpdated(totalPosition: Long, isVideoEnd: Boolean)
    abstract fun onPlaybackCompleted()
    abstract fun onNextRequested()
    abstract fun onPreviousRequested()
    abstract fun onPlayPauseRequested()
    abstract fun onOptionSelected(position: Int)

    /** "Default Player" is the IJK player; every other choice plays through ExoPlayer. */
    fun isDefaultPlayer(): Boolean {
        // The intent's player_type takes precedence over the shared selectedPlayer; for example,
        // with no extra and selectedPlayer "Native Player", the result is false.
        val playerType = intent?.getStringExtra("player_type") ?: selectedPlayer
        return playerType == "Default Player"
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupPlayerControls() {
        // A new controller on each call; all its fields below are filled in before createPlayer
        // runs.
        val controller = PlayerController()
        controller.activity = this
        controller.trackSelector = DefaultTrackSelector(this)
        // HTTP source with the app's user agent; cross-protocol redirects let a URL move between
        // http and https.
        val httpFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(PlayerUtils.getUserAgent(this))
            .setAllowCrossProtocolRedirects(true)
        // DefaultDataSource wraps the HTTP factory, so file, content and asset URIs play through
        // the same player as network streams.
        controller.dataSourceFactory = DefaultDataSource.Factory(this, httpFactory)
        controller.controlsBinding = exoBinding
        controller.dialogHelper = dialogFactory
        controller.overlayController = this
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        controller.audioManager = audioManager
        controller.maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        controller.screenWidth = resources.displayMetrics.widthPixels

        val playerView = exoBinding.playerView
        // Views are looked up by ExoPlayer's control ids; a layout without one gives null, and the
        // ?. calls below then skip that button's listener.
        controller.nextButton = playerView.findViewById<ImageButton>(ExoR.id.exo_next)
        controller.previousButton = playerView.findViewById<ImageButton>(ExoR.id.exo_prev)
        controller.playButton = playerView.findViewById<ImageButton>(ExoR.id.exo_play_pause)
        controller.forwardButton = playerView.findViewById<ImageButton>(ExoR.id.exo_ffwd)
        controller.subtitleButton = playerView.findViewById<ImageButton>(ExoR.id.exo_subtitle)
        controller.speedButton = playerView.findViewById<ImageButton>(ExoR.id.exo_settings)
        controller.repeatButton = playerView.findViewById<ImageButton>(ExoR.id.exo_repeat_toggle)
        controller.positionText = playerView.findViewById<TextView>(ExoR.id.exo_position)
        controller.durationText = playerView.findViewById<TextView>(ExoR.id.exo_duration)
        controller.nextButton?.setOnClickListener { onNextRequested() }
        controller.previousButton?.setOnClickListener { onPreviousRequested() }
        controller.subtitleButton?.setOnClickListener { controller.onSubtitleClick() }
        controller.speedButton?.setOnClickListener { controller.onTrackSelectionClick() }
        exoBinding.lockButton.setOnClickListener { controller.onLockClick() }
        // The option row: audio language, speed, aspect ratio (ClickHandler2 kind 14), jump to a
        // time, sleep timer, picture-in-picture and rotation.
        val root = exoBinding.root
        root.findViewById<View>(R.id.audioTrackButton).setOnClickListener { controller.onAudioTrackClick() }
        root.findViewById<View>(R.id.speedOptionButton).setOnClickListener { controller.onSpeedClick() }
        root.findViewById<View>(R.id.aspectButton).setOnClickListener(ClickHandler2(14, controller))
        root.findViewById<View>(R.id.jumpButton).setOnClickListener { controller.onSeekClick() }
        root.findViewById<View>(R.id.sleepTimerButton).setOnClickListener { controller.onSleepTimerClick() }
        root.findViewById<View>(R.id.pipButton).setOnClickListener { controller.onPipClick() }
        root.findViewById<View>(R.id.rotateButton).setOnClickListener { controller.onRotateClick() }

        // A saved aspect-ratio choice (ClickHandler2 kind 14 stores its index) is applied again.
        AppPrefs.prefs?.takeIf { it.contains("exoAspectRatio") }?.let { prefs ->
            controller.zoomModes.getOrNull(prefs.getInt("exoAspectRatio", 0))?.let { playerView.resizeMode = it }
        }
        // The player is built only after every field above is set, then attached to the view.
        controller.player = controller.createPlayer()
        playerView.player = controller.player
        playerView.setControllerVisibilityListener(controller)
        val gestureDetector = GestureDetector(this, controller.GestureListener())
        // Each touch is fed to the gesture detector first.
        playerView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            // While locked, a tap shows the lock button again for 2 s so the screen can be unlocked.
            if (event.action == MotionEvent.ACTION_UP && controller.controlsHidden) {
                exoBinding.lockButton.visibility = View.VISIBLE
                controller.uiHandler.removeMessages(controller.msgToggleControls)
                controller.uiHandler.sendEmptyMessageDelayed(controller.msgToggleControls, 2000L)
            }
            // Returning false leaves the event to the player view, so its own tap handling still
            // runs.
            false
        }
        // Stored last; until this point exoPlayerHelper is null, and playUrl, showControls and the
        // picture-in-picture receiver return early.
        playerViewModel.exoPlayerHelper = controller
    }

    fun setVideoTitle(title: String?) {
        // The title view may be absent; streamTitle is set either way, to an empty string for a
        // null title.
        playerViewModel.exoPlayerHelper?.titleText?.text = title.orEmpty()
        playerViewModel.streamTitle.value = title.orEmpty()
    }

    /** Plays the URL from the start or from seekTime, with the item's side-loaded subtitles. */
    fun playUrl(url: String) {
        // Returns without playing when setupPlayerControls has not run yet.
        val controller = playerViewModel.exoPlayerHelper ?: return
        lastPlayingUrl = url
        isPlaying = true
        controller.isInitialPlayback = true
        // Subtitles come from the shared subtitleList; entries with a null or empty url are
        // dropped, so two models, one of them without a url, give one configuration.
        val subtitles = subtitleList.mapNotNull { subtitle ->
            subtitle.url?.takeIf { it.isNotEmpty() }?.let {
                val config = SubtitleConfigFactory.buildSubtitleConfig(Uri.parse(it), subtitle.name, false)
                // The model's language where the file name gives none, so the track is picked by it.
                config.buildUpon().setLanguage(config.language ?: subtitle.languageCode).build()
            }
        }
        // One MediaItem carries the URL and all side-loaded subtitle configurations;
        // setMediaSource hands it to the controller.
        val mediaItem = MediaItem.Builder()
            .setUri(url)
            .setSubtitleConfigurations(subtitles)
            .build()
        controller.setMediaSource(mediaItem)
    }

    fun showControls() {
        playerViewModel.exoPlayerHelper?.showControls()
    }

    fun hideControls() {
        exoBinding.playerView.hideController()
    }

    fun toggleControlsVisibility() {
        // Controls that are only partly shown count as hidden, so a tap during an animation shows
        // them.
        if (exoBinding.playerView.isControllerFullyVisible) {
            hideControls()
        } else {
            showControls()
        }
    }

    override fun onVisibilityChanged(visibility: Int) {
        // The lock button and the option row come and go with the controls; while locked the
        // row stays hidden and the lock button follows the lock's own timer.
        val locked = playerViewModel.exoPlayerHelper?.controlsHidden == true
        // While locked, GONE keeps the row out of the layout; otherwise the row takes the same
        // visibility value the controls report.
        exoBinding.root.findViewById<View>(R.id.playerOptions).visibility = if (locked) View.GONE else visibility
        if (!locked) exoBinding.lockButton.visibility = visibility
        // The hooks fire on every change, so a subclass sees each show and each hide.
        if (visibility == View.VISIBLE) onControlsShown() else onControlsHidden()
    }

    override fun onPlaybackEnded() {
        onPlaybackCompleted()
    }

    override fun setPlaying(playing: Boolean) {
        isPlaying = playing
    }

    /**
     * Replays lastPlayingUrl; before any playUrl this is the empty string.
     */
    override fun restartPlayback() {
        playUrl(lastPlayingUrl)
    }

    override fun setVisible(visible: Boolean) {
        if (visible) showControls() else hideControls()
    }

    override fun show() {
        showControls()
    }

    /** The play/pause action of the picture-in-picture window (PlayerController.onPipClick). */
    private val mediaControlReceiver = object : BroadcastReceiver() {
        // Only broadcasts whose control type matches pipControlType toggle playback; a missing
        // extra reads as 0.
        override fun onReceive(context: Context, intent: Intent) {
            val controller = playerViewModel.exoPlayerHelper ?: return
            if (intent.getIntExtra(controller.controlTypeKey, 0) != controller.pipControlType) return
            // Flipping playWhenReady pauses or resumes without seeking.
            controller.player?.let { it.playWhenReady = !it.playWhenReady }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // The receiver is registered only while in picture-in-picture, so the window's play/pause
        // broadcasts reach this screen only then.
        if (isInPictureInPictureMode) {
            hideControls()
            val filter = IntentFilter("media_control")
            // From Android 13 the export flag is required; RECEIVER_NOT_EXPORTED keeps out
            // broadcasts from other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(mediaControlReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(mediaControlReceiver, filter)
            }
        } else {
            // Leaving picture-in-picture without a prior registration throws
            // IllegalArgumentException, which is only logged.
            try {
                unregisterReceiver(mediaControlReceiver)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    /** Leaving the screen saves where the item stands, then pauses it. */
    override fun onStop() {
        super.onStop()
        // History is saved only while isPlaying; the pause below runs either way.
        if (isPlaying) {
            playerViewModel.saveWatchHistory(mediaType, episode, streamData)
        }
        playerViewModel.exoPlayerHelper?.player?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending UI messages and the sleep timer are cleared before the release so neither
        // touches a released player; the field is then set to null so later calls find no player.
        playerViewModel.exoPlayerHelper?.let { controller ->
            controller.uiHandler.removeCallbacksAndMessages(null)
            controller.sleepTimer?.cancel()
            controller.player?.release()
            controller.player = null
        }
    }

    /**
     * These fields are static and outlive each screen; a player screen must reset what is not its
     * own, as the subclasses do by clearing subtitleList.
     */
    companion object {
        @JvmField
        var selectedPlayer: String = "Native Player"

        @JvmField
        var streamType: String = ""

        /**
         * Start position for the next playUrl; subclasses set it to 0 for a fresh start.
         */
        @JvmField
        var seekTime: Long = 0L

        @JvmField
        var streamData: StreamDataModel? = null

        @JvmField
        var episode: EpisodeSeasonModel? = null

        /**
         * Episodes of the series being played, shared between screens.
         */
        @JvmField
        var episodeList: ArrayList<EpisodeSeasonModel> = ArrayList()

        /**
         * The list that next and previous move through by currentIndex.
         */
        @JvmField
        var streamList: ArrayList<StreamDataModel> = ArrayList()

        @JvmField
        var category: CategoryModel? = null

        @JvmField
        var categoryList: ArrayList<CategoryModel> = ArrayList()

        /**
         * Side-loaded tracks for the next playUrl; left over from the last item unless a screen
         * clears it.
         */
        @JvmField
        var subtitleList: ArrayList<SubtitleModel> = ArrayList()
    }
}
