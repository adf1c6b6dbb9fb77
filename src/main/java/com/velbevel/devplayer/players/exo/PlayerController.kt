/*
 * Drives one ExoPlayer for a playback activity. It builds the player with fallback configurations,
 * loads media items, and reacts to playback states, errors and track changes. It also answers the
 * control callbacks for speed, tracks, picture-in-picture, sleep timer, rotation and lock.
 * activity, trackSelector and dataSourceFactory must be set before createPlayer, which returns the
 * player without storing it. Methods that need player return early or skip their step while it is
 * null. Track dialogs change trackSelector's parameters, which reach the built player, and
 * uiHandler runs the delayed tasks posted by the lock toggle and the ready-state handling.
 */
package com.velbevel.devplayer.players.exo

import android.app.Activity
import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Icon
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Rational
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.logging.logDebug
import app.logging.setGoneIf
import app.logging.setVisibleIf
import app.callback.ActionCallback
import app.player.PlayerControlListener
import callbacks.ItemSelectListener
import callbacks.JumpTimeCallback
import callbacks.SleepTimeCallback
import callbacks.SpeedDefaultsCallback
import com.velbevel.zeustvmax.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerView
import app.player.PlayerUtils
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.system.exitProcess
import app.player.ui.DialogFactory
import com.google.android.exoplayer2.upstream.DataSource
import app.player.PlayerOverlay
import app.binding.PlayerLayoutBinding
import app.ui.AppUtils
import app.ui.CustomToast
import app.ui.DateUtils
import app.ui.FocusScaleListener
import app.ui.RadioButtonFactory

/**
 * Serves as the player view's controller-visibility listener, as an audio-focus listener and as a
 * PlayerControlListener, whose on...Click overrides follow. The inner GestureListener and
 * PlayerEventListener read and write this object's fields directly.
 */
class PlayerController :
    StyledPlayerView.ControllerVisibilityListener,
    AudioManager.OnAudioFocusChangeListener,
    PlayerControlListener {

    /**
     * View references are assigned from outside. nextButton, liveButton, playButton, clockText and
     * bufferBar are the ones that the playback, visibility and focus code below acts on.
     */
    var nextButton: ImageButton? = null
    var previousButton: ImageButton? = null
    var forwardButton: ImageButton? = null
    var volumeButton: ImageButton? = null
    var brightnessOverlay: ImageButton? = null
    var volumeOverlay: ImageButton? = null
    var unlockButton: ImageButton? = null
    var audioButton: ImageButton? = null
    var subtitleButton: ImageButton? = null
    var playButton: ImageButton? = null
    var brightnessText: TextView? = null
    var liveButton: ImageButton? = null
    var repeatButton: ImageButton? = null
    var speedButton: ImageButton? = null
    var leftLayout: ConstraintLayout? = null
    var rightLayout: ConstraintLayout? = null
    var thumbnailView: ImageView? = null
    var posterView: ImageView? = null
    var logoView: ImageView? = null
    var titleText: TextView? = null
    var subtitleText: TextView? = null
    var clockText: TextView? = null
    var durationText: TextView? = null
    var positionText: TextView? = null
    var bitrateText: TextView? = null
    var infoText: TextView? = null
    var loadingBar: ProgressBar? = null
    var bufferBar: ProgressBar? = null
    var timeBar: DefaultTimeBar? = null
    var volumeSeekBar: AppCompatSeekBar? = null

    /**
     * Both paths of createMediaSourceFactory read this. If it is unset, that method throws, and
     * createPlayer then falls through to its third attempt, which builds without a media source
     * factory.
     */
    lateinit var dataSourceFactory: DataSource.Factory
    @JvmField
    var controlsBinding: PlayerLayoutBinding? = null
    /**
     * Never assigned inside this class, since createPlayer only returns a player. Every use is
     * null-safe or returns early, so actions before assignment do nothing.
     */
    var player: ExoPlayer? = null
    /**
     * The last Tracks object handled by onTracksChanged. The check there compares by identity, so
     * a callback that passes the same object again is skipped.
     */
    var lastTracks: Tracks? = null
    @JvmField
    val zoomModes = intArrayOf(0, 1, 2, 3, 4)
    /**
     * Shared by the player and by the audio and subtitle dialogs, so their parameter changes apply
     * to the playing item. It must be set before createPlayer, because all three build attempts
     * pass it to the builder.
     */
    lateinit var trackSelector: DefaultTrackSelector
    /**
     * Non-null from the moment a sleep timer is set until the user cancels it. onSleepTimerClick
     * branches on it to offer either the cancel prompt or the minutes dialog.
     */
    var sleepTimer: Timer? = null

    /**
     * True while toggleControls has locked the controls. In that state onVisibilityChanged leaves
     * the system bars alone and only updates focus and the clock.
     */
    var controlsHidden = false
    /**
     * Stops a second track-selection dialog from opening. Only that dialog's dismiss callback sets
     * it back to false.
     */
    var isTrackDialogShown = false
    /** Retries of the current item after other errors; cleared when it plays or a new item is set. */
    var errorRetries = 0
    /**
     * The last values chosen in the speed dialog. The dialog reopens with both, and setMediaSource
     * applies playbackSpeed to each new item.
     */
    var playbackSpeed = 1.0f
    var isSpeedEnabled = false
    /**
     * While true, the first ready state seeks to BasePlayerActivity.seekTime instead of running
     * the resume logic. After that one seek it is false.
     */
    @JvmField
    var isInitialPlayback = true
    /**
     * Text for the message label. A msgClearText message empties both the label and this builder.
     */
    val messageBuilder: StringBuilder by lazy { StringBuilder() }
    var trackOverrides: TrackSelectionParameters? = null
    val playerListener = PlayerEventListener()

    /**
     * The split point for vertical swipes: touches right of half this width change the volume, all
     * others change the brightness. While it is 0, every touch with x above 0 counts as the right
     * half.
     */
    var screenWidth = 0

    /**
     * Message codes for uiHandler. Each value selects one branch of handleMessage.
     */
    val msgHideOverlays = 1
    val msgSeekDone = 2
    val msgToggleControls = 3
    val msgClearText = 4
    val msgCheckLive = 5

    /**
     * While this is null, a volume swipe only passes the event on to the superclass.
     */
    var audioManager: AudioManager? = null
    /**
     * -1 means the starting level is read again on the next vertical scroll.
     * GestureListener.onDown resets both values at the start of each gesture.
     */
    var brightnessLevel = -1f
    var initialVolume = -1
    /**
     * Scale and upper bound of the volume swipe. A swipe over the full screen height moves the
     * volume by half of this value, and the shown percentage is the volume divided by it.
     */
    var maxVolume = 100
    /**
     * -1 means no seek is pending. msgSeekDone seeks to this value and then sets it back to -1.
     */
    var pendingSeekPosition = -1L

    /**
     * Receives controller visibility changes and the end of playback.
     */
    @JvmField
    var overlayController: PlayerOverlay? = null
    lateinit var insetsController: WindowInsetsControllerCompat
    lateinit var activity: Activity
    /**
     * Used only as a gate. The speed, jump-time, sleep-timer and subtitle dialogs open only while
     * it is non-null, although they are called on DialogFactory itself.
     */
    var dialogHelper: DialogFactory? = null

    /**
     * The action and extra of the broadcast sent by the picture-in-picture play/pause action.
     * pipRequestCode is that PendingIntent's request code.
     */
    val mediaControlAction = "media_control"
    val controlTypeKey = "control_type"
    val pipRequestCode = 1
    val pipControlType = 1

    /** The aspect-ratio label's own handler and token: ClickHandler2 hides the label 3 s after the last change. */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    val aspectToken: Int? = null

    /**
     * Runs on the main looper, so the delayed tasks from toggleControls and the ready-state
     * handler can change views.
     */
    val uiHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Seeks only if a position was stored. Resetting it to -1 turns a repeated message
                // into a no-op.
                msgSeekDone -> {
                    val position = pendingSeekPosition
                    if (position >= 0L) {
                        player?.seekTo(position)
                        pendingSeekPosition = -1L
                    }
                }
                msgHideOverlays -> hideControlViews()
                // Arrives 2 s after toggleControls locked the controls and hides only the lock
                // button. The controller stays disabled.
                msgToggleControls -> controlsBinding?.lockButton.setGoneIf(true)
                msgClearText -> {
                    controlsBinding?.messageText.setGoneIf(true)
                    controlsBinding?.messageText?.setText("")
                    messageBuilder.setLength(0)
                }
                // Posted 2 s after each later ready state. It resumes playback unless the stream
                // type is live.
                msgCheckLive -> {
                    if (BasePlayerActivity.streamType != "live") {
                        startPlayback()
                    }
                }
            }
        }
    }

    /**
     * The dialog opens with the saved flag and speed. Nothing opens while dialogHelper is null.
     */
    override fun onSpeedClick() {
        if (dialogHelper != null) {
            DialogFactory.showSpeedDialogWithDefaults(
                activity,
                isSpeedEnabled,
                playbackSpeed,
                object : SpeedDefaultsCallback {
                    // Stores both values and applies the speed at once, keeping the current pitch,
                    // so the change takes effect without reloading.
                    override fun onSpeedSelected(enabled: Boolean, speed: Float) {
                        playbackSpeed = speed
                        isSpeedEnabled = enabled
                        player?.let { exoPlayer ->
                            exoPlayer.playbackParameters =
                                PlaybackParameters(
                                    speed,
                                    exoPlayer.playbackParameters.pitch
                                )
                        }
                    }
                })
        }
    }

    override fun onLockClick() {
        toggleControls()
    }

    /**
     * Resumes playback and lists every track of each non-empty audio group as "n. language
     * (label)". trackGroupList holds each track's language at the same index as its entry, so the
     * dialog's which index maps straight to it. For example, picking the second entry prefers
     * trackGroupList[1].
     */
    override fun onAudioTrackClick() {
        val exoPlayer = player ?: return
        startPlayback()

        val trackGroupList = ArrayList<String?>()
        val listItems = ArrayList<String>()

        for (groupInfo in exoPlayer.currentTracks.groups) {
            val group = groupInfo.mediaTrackGroup
            if (group.type == C.TRACK_TYPE_AUDIO && group.length > 0) {
                for (trackIndex in 0 until group.length) {
                    trackGroupList.add(group.getFormat(trackIndex).language)
                    listItems.add("${listItems.size + 1}. ${Locale(group.getFormat(trackIndex).language.toString()).displayLanguage} (${group.getFormat(trackIndex).label})")
                }
            }
        }

        // Only the first entry is checked. If its text contains null, for example from a null
        // label, which the string template prints as null, it is shown as Default Track. Its
        // stored language stays as it was.
        if (listItems.isNotEmpty()) {
            if (listItems[0].contains("null")) {
                listItems[0] = "1. Default Track"
            }
        }
        val listCharSequence = listItems.toTypedArray<CharSequence>()
        val builder = AlertDialog.Builder(activity).setTitle("Select Language")
        // "Off Audio" turns the audio track type off.
        builder.setPositiveButton("Off Audio") { _, _ ->
            trackSelector.setParameters(
                trackSelector.buildUponParameters().setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true)
            )
        }
        // A chosen entry turns audio back on and prefers that entry's language.
        builder.setItems(listCharSequence) { _, which ->
            trackSelector.setParameters(
                trackSelector.buildUponParameters()
                    .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
                    .setPreferredAudioLanguage(trackGroupList[which])
            )
        }
        val ad = builder.create()
        ad.show()
        ad.window?.setBackgroundDrawable(ColorDrawable(-1728053248))
    }

    /**
     * Opens at most one TrackSelectionDialog. It needs hasSupportedTracks to report tracks for
     * this player, and the activity must be a StreamExoIJKPlayerActivity that supplies a fragment
     * manager.
     */
    override fun onTrackSelectionClick() {
        val exoPlayer = player ?: return
        if (!isTrackDialogShown) {
            if (TrackSelectionDialog.hasSupportedTracks(exoPlayer)) {
                isTrackDialogShown = true
                val dialog = TrackSelectionDialog.createForPlayer(exoPlayer) { isTrackDialogShown = false }
                val fragmentManager = (activity as? StreamExoIJKPlayerActivity)?.supportFragmentManager
                if (fragmentManager != null) {
                    dialog.show(fragmentManager, null)
                }
            }
        }
    }

    /**
     * Reads the picture-in-picture app-op for this uid and package, through unsafeCheckOpNoThrow
     * from Q and checkOpNoThrow before it. Only MODE_ALLOWED counts as supported.
     */
    override fun onPipClick() {
        val appOpsManager = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val isPipSupported = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                appOpsManager.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    android.os.Process.myUid(),
                    activity.packageName
                )
            } else {
                @Suppress("DEPRECATION")
                appOpsManager.checkOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    android.os.Process.myUid(),
                    activity.packageName
                )
            }
            mode == AppOpsManager.MODE_ALLOWED
        } else {
            false
        }

        when {
            // Below O, picture-in-picture is not offered: a toast is shown and playback resumes.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
                val message = "Feature Not Supported!!"
                if (message.isNotEmpty()) {
                    CustomToast.Factory.create(3000, 3, activity.applicationContext, message).show()
                }
                startPlayback()
            }

            isPipSupported -> {
                cancelAutoHide()
                player?.let {
                    // Read before entering picture-in-picture to pick the action's icon: ic_play
                    // while playing, ic_pause otherwise.
                    val playWhenReady = it.isPlaying
                    try {
                        // This return leaves onPipClick entirely when there is no binding.
                        val binding = controlsBinding ?: return
                        val containerView = binding.playerContainer
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            cancelAutoHide()
                            val actions = ArrayList<RemoteAction>()
                            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                PendingIntent.getBroadcast(
                                    activity,
                                    pipRequestCode,
                                    Intent(mediaControlAction).putExtra(
                                        controlTypeKey,
                                        pipControlType
                                    ),
                                    PendingIntent.FLAG_IMMUTABLE
                                )
                            } else {
                                PendingIntent.getBroadcast(
                                    activity,
                                    pipRequestCode,
                                    Intent(mediaControlAction).putExtra(
                                        controlTypeKey,
                                        pipControlType
                                    ),
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            }
                            val icon = Icon.createWithResource(
                                activity,
                                if (playWhenReady) R.drawable.ic_play else R.drawable.ic_pause
                            )
                            // The only action. Its PendingIntent broadcasts mediaControlAction
                            // with controlTypeKey set to pipControlType, for a receiver outside
                            // this class.
                            val pIntent = RemoteAction(
                                icon,
                                "play pause",
                                "Play",
                                pendingIntent
                            )
                            actions.add(pIntent)

                            val originalWidth = containerView.width
                            val originalHeight = containerView.height
                            // The ratio comes from the container's current size, so a 1920 by 1080
                            // container gives 1920/1080. If the ratio is out of the range the
                            // platform accepts, entering picture-in-picture throws, and the catch
                            // below only prints it.
                            val aspectRatio = Rational(originalWidth, originalHeight)
                            val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                PictureInPictureParams.Builder()
                                    .setAspectRatio(aspectRatio)
                                    .setSourceRectHint(Rect())
                                    .setActions(actions)
                            } else {
                                PictureInPictureParams.Builder()
                                    .setAspectRatio(aspectRatio)
                                    .setActions(actions)
                            }
                            activity.enterPictureInPictureMode(params.build())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                // Reached from O onward when the app-op is not allowed. It opens this package's
                // page in the system picture-in-picture settings.
                val uri = Uri.parse("package:" + activity.packageName)
                val settingsIntent = Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", uri)
                activity.startActivity(settingsIntent)
            }
        }
    }

    /**
     * Pauses first so the position holds while the user picks a time. A picked position is sought
     * and playback resumes.
     */
    override fun onSeekClick() {
        player?.pause()
        if (dialogHelper != null) {
            DialogFactory.showJumpTimeDialog(activity, object : JumpTimeCallback {
                override fun onPositionSelected(position: Long) {
                    player?.seekTo(position)
                    startPlayback()
                }
            })
        }
    }

    /**
     * Any orientation that is not portrait, landscape included, switches to sensor portrait.
     * Portrait switches to sensor landscape.
     */
    override fun onRotateClick() {
        activity.requestedOrientation = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    /**
     * Forwards to overlayController first. Unless the controls are locked, visible controls bring
     * the system bars back and hidden controls hide them. From R the bars can be shown by a swipe;
     * before R immersive-sticky flags are used.
     */
    override fun onVisibilityChanged(visibility: Int) {
        overlayController?.onVisibilityChanged(visibility)

        if (!controlsHidden) {
            if (visibility == View.VISIBLE) {
                activity.window?.let { window ->
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    @Suppress("DEPRECATION")
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    @Suppress("DEPRECATION")
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
            } else {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val windowController = ViewCompat.getWindowInsetsController(activity.window.decorView)
                        if (windowController != null) {
                            windowController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                            windowController.hide(WindowInsetsCompat.Type.systemBars())
                        }
                    } else {
                        @Suppress("DEPRECATION")
                        activity.window.setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN
                        )
                        @Suppress("DEPRECATION")
                        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        @Suppress("DEPRECATION")
                        activity.window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Whenever the controls appear, focus goes to the live button for a live stream on a TV
        // device, and to the play button otherwise. The clock text is refreshed at the same time.
        if (visibility == View.VISIBLE) {
            var focusHandled = false
            if (BasePlayerActivity.streamType == "live") {
                if (AppUtils.isTvDevice(activity)) {
                    liveButton?.requestFocus()
                    focusHandled = true
                }
            }
            if (focusHandled.not()) {
                playButton?.isFocusable = true
                playButton?.requestFocus()
            }
            clockText?.text = DateUtils.getTimeFormat()
        }
    }

    /**
     * The main path adds a DRM session manager provider that carries the app's user agent. If that
     * throws, the fallback returns a factory with only the data source factory set.
     */
    fun createMediaSourceFactory(): DefaultMediaSourceFactory {
        return try {
            val drmSessionManagerProvider = DefaultDrmSessionManagerProvider()
            drmSessionManagerProvider.setDrmUserAgent(PlayerUtils.getUserAgent(activity))
            val mediaSourceFactory = DefaultMediaSourceFactory(activity)
            val sourceFactory = dataSourceFactory
            mediaSourceFactory.setDataSourceFactory(sourceFactory)
            mediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider)
            mediaSourceFactory
        } catch (e: Exception) {
            e.printStackTrace()
            val mediaSourceFactory = DefaultMediaSourceFactory(activity)
            val sourceFactory = dataSourceFactory
            mediaSourceFactory.setDataSourceFactory(sourceFactory)
            mediaSourceFactory
        }
    }

    /**
     * With a timer already set, it asks whether to cancel it. Otherwise it asks for minutes and
     * schedules one. Both branches need dialogHelper to be non-null.
     */
    override fun onSleepTimerClick() {
        if (sleepTimer != null) {
            if (dialogHelper != null) {
                DialogFactory.showConfirmationDialog(
                    activity,
                    AppUtils.getString(R.string.timer_already_set_error),
                    object : ActionCallback {
                        override fun onConfirm() {
                            try {
                                // Cancelling the Timer drops the pending exit task. Setting the
                                // field to null lets the next click offer a new timer.
                                sleepTimer?.cancel()
                                sleepTimer = null
                                val msg =
                                    AppUtils.getString(R.string.sleep_timer_cancel_success_message)
                                if (msg.isNotEmpty()) {
                                    CustomToast.Factory.create(3000, 1, activity.applicationContext, msg).show()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onCancel() {}
                    })
            }
        } else if (dialogHelper != null) {
            DialogFactory.showSpeedDialog(
                activity,
                object : SleepTimeCallback {
                    override fun onSleepTimeSelected(minutes: Int) {
                        // A new Timer for each choice. Its task runs on the Timer's own thread
                        // after the delay, moves the task to the back and ends the process with
                        // status 1.
                        sleepTimer = Timer()
                        // Closes the app once the timer fires
                        val exitTask = object : TimerTask() {
                            override fun run() {
                                activity.moveTaskToBack(true)
                                exitProcess(1)
                            }
                        }
                        // Converts minutes to milliseconds. The 1000L makes the product a Long, so
                        // 30 minutes gives 1,800,000 ms.
                        sleepTimer?.schedule(exitTask, minutes * 60 * 1000L)
                        startPlayback()
                        val msg = AppUtils.getString(R.string.sleep_timer_set_message)
                        if (msg.isNotEmpty()) {
                            CustomToast.Factory.create(3000, 1, activity.applicationContext, msg).show()
                        }
                    }
                })
        }
    }

    // Each fallback leaves out more of the custom configuration
    fun createPlayer(): ExoPlayer? {
        // Returns null only if all three attempts throw; each failure is printed before the next
        // attempt. The first adds a renderers factory that prefers extension renderers. The second
        // keeps the custom media source factory. The third uses the builder's own media source
        // factory.
        var exoPlayer: ExoPlayer? = null
        try {
            val builder = ExoPlayer.Builder(activity)
            val mediaSourceFactory = createMediaSourceFactory()
            builder.setMediaSourceFactory(mediaSourceFactory)
            val renderersFactory = DefaultRenderersFactory(activity.applicationContext)
            renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
            builder.setRenderersFactory(renderersFactory)
            builder.setTrackSelector(trackSelector)
            // Handles audio focus itself
            builder.setAudioAttributes(AudioAttributes.DEFAULT, true)
            exoPlayer = builder.build()
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                val builder = ExoPlayer.Builder(activity)
                val mediaSourceFactory = createMediaSourceFactory()
                builder.setMediaSourceFactory(mediaSourceFactory)
                builder.setTrackSelector(trackSelector)
                builder.setAudioAttributes(AudioAttributes.DEFAULT, true)
                exoPlayer = builder.build()
            } catch (e1: Exception) {
                e1.printStackTrace()
                try {
                    val builder = ExoPlayer.Builder(activity)
                    builder.setTrackSelector(trackSelector)
                    builder.setAudioAttributes(AudioAttributes.DEFAULT, true)
                    exoPlayer = builder.build()
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        }
        return exoPlayer
    }

    /**
     * Locking sets controlsHidden, hides and disables the controller, shows the lock button and
     * posts msgToggleControls to hide it after 2 s. Unlocking enables and shows the controller
     * again and hides the lock button.
     */
    fun toggleControls() {
        val binding = controlsBinding ?: return
        val playerView = binding.playerView
        if (!controlsHidden) {
            controlsHidden = true
            cancelAutoHide()
            playerView.setUseController(false)
            controlsBinding?.lockButton?.setVisibleIf(true)
            uiHandler.sendEmptyMessageDelayed(msgToggleControls, 2000L)
        } else {
            controlsHidden = false
            playerView.setUseController(true)
            showControls()
            binding.lockButton.setGoneIf(true)
        }
    }

    /**
     * Hides the brightness and volume pop-ups, the three overlays and the message text. This is
     * what msgHideOverlays runs.
     */
    fun hideControlViews() {
        controlsBinding?.let { binding ->
            binding.brightnessLayout.setGoneIf(true)
            binding.volumeLayout.setGoneIf(true)
            binding.centerOverlay.setGoneIf(true)
            binding.rightOverlay.setGoneIf(true)
            binding.leftOverlay.setGoneIf(true)
            binding.messageText.setGoneIf(true)
        }
    }

    /**
     * Hides the controller at once. Swipes and picture-in-picture call it before they change the
     * screen.
     */
    fun cancelAutoHide() {
        controlsBinding?.playerView?.hideController()
    }

    fun startPlayback() {
        player?.play()
    }

    /**
     * Shows the controller and moves focus to the play button.
     */
    fun showControls() {
        controlsBinding?.playerView?.showController()
        playButton?.requestFocus()
    }

    // Replaces the playlist with the given item and starts playback
    fun setMediaSource(mediaItem: MediaItem) {
        // Resets the retry counter so each new item gets its own retries. playerListener is
        // registered before prepare, so the item's first state changes reach it.
        val exoPlayer = player ?: return
        errorRetries = 0
        exoPlayer.addListener(playerListener)
        exoPlayer.setMediaItem(mediaItem)
        // playbackSpeed from the speed dialog is applied again to every new item, so the chosen
        // speed carries across items. The pitch of the current parameters is kept as it is.
        exoPlayer.playbackParameters = PlaybackParameters(playbackSpeed, exoPlayer.playbackParameters.pitch)
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()
    }

    /**
     * AudioManager reports focus losses as negative values, so any loss, and 0 too, pauses
     * playback. A regained focus does not resume it.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange <= 0) {
            player?.pause()
        }
    }

    /**
     * Resumes playback and collects every text track as "n. language (label)". Tracks are shown as
     * radio buttons in a dialog. With none found, a no-subtitle toast is shown instead, unless
     * that string is empty.
     */
    override fun onSubtitleClick() {
        val exoPlayer = player ?: return
        startPlayback()
        val trackGroupList = ArrayList<String?>()
        val listItems = ArrayList<String>()

        for (groupInfo in exoPlayer.currentTracks.groups) {
            val group = groupInfo.mediaTrackGroup
            if (group.type == C.TRACK_TYPE_TEXT) {
                for (index in 0 until group.length) {
                    trackGroupList.add(group.getFormat(index).language)
                    listItems.add("${listItems.size + 1}. ${Locale(group.getFormat(index).language.toString()).displayLanguage} (${group.getFormat(index).label})")
                }
            }
        }
        if (listItems.isNotEmpty()) {
            val listCharSequence = listItems.toTypedArray<CharSequence>()
            if (dialogHelper == null) return
            val subtitleListener = object : ItemSelectListener {
                override fun onItemSelected(position: Int) {
                    val selector = trackSelector
                    val selectorParameters = selector.parameters
                    val parametersBuilder = selectorParameters.buildUpon()
                    parametersBuilder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)

                    // Text tracks are enabled in both cases. A null language clears the preferred
                    // text languages; any other language becomes the only preferred one.
                    val track: String? = trackGroupList[position]
                    if (track == null) {
                        parametersBuilder.setPreferredTextLanguages()
                    } else {
                        parametersBuilder.setPreferredTextLanguages(track)
                    }
                    selector.setParameters(parametersBuilder)
                }
            }
            val dialog = DialogFactory.createDialog(activity, R.layout.player_radio_option)

            val window = dialog.window
            window?.setDimAmount(0.1f)

            val tvNoTrack = dialog.findViewById<TextView>(R.id.tvNoTrack)
            val radioGroup = dialog.findViewById<RadioGroup>(R.id.subtitleRadioGroup)

            if (!(listCharSequence.isNotEmpty())) {
                tvNoTrack?.visibility = View.VISIBLE
            } else {
                tvNoTrack?.visibility = View.GONE
                radioGroup?.visibility = View.VISIBLE
                var index = 0
                for (option in listCharSequence) {
                    val radioButton = RadioButtonFactory.createRadioButton(activity, option.toString(), index)

                    radioButton.text = option
                    // The id equals the entry's index, and the checked-change listener passes it
                    // as the position into trackGroupList. For example, the third button has id 2.
                    radioButton.id = index
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    layoutParams.setMargins(20, 0, 0, 0)
                    radioButton.layoutParams = layoutParams
                    radioButton.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
                    radioButton.setButtonDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_selector))
                    radioButton.setPadding(50, 10, 20, 20)
                    radioButton.textSize = 20f

                    // Scales the button to 1.09 times its size while it has focus.
                    radioButton.onFocusChangeListener = FocusScaleListener(radioButton, 1.09f, null)
                    radioGroup?.addView(radioButton)
                    index++
                }

                radioGroup?.setOnCheckedChangeListener { _, checkedId -> subtitleListener.onItemSelected(checkedId) }
            }
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
            dialog.show()
        } else {
            val message = AppUtils.getString(R.string.no_subtitle_found)
            if (message.isEmpty()) return
            CustomToast.Factory.create(3000, 3, activity.applicationContext, message).show()
        }
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        var scrollStarted = false
        var isRightHalf = false
        var isHorizontalScroll = false

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return false
        }

        override fun onDown(e: MotionEvent): Boolean {
            // Makes the next onScroll decide the direction and the screen half once for this
            // gesture.
            scrollStarted = true
            // Each gesture reads its start volume and brightness again.
            initialVolume = -1
            brightnessLevel = -1f
            return super.onDown(e)
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            val x1 = e1.x
            // Measured from the gesture's down point, not from the last event. Each onScroll
            // therefore applies the whole offset to the levels captured at the start, instead of
            // adding up steps. The value is positive when the finger has moved up.
            val deltaY = e1.y - e2.y
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels

            if (scrollStarted) {
                // Decided on the first scroll event only. A tie counts as horizontal, and
                // horizontal gestures are passed on unchanged.
                isHorizontalScroll =
                    Math.abs(distanceX) >= Math.abs(distanceY)
                isRightHalf = x1 > screenWidth * 0.5f
                scrollStarted = false
            }
            if (isHorizontalScroll) {
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
            cancelAutoHide()
            if (isRightHalf) {
                // Right half adjusts the volume
                val deltaPercent = deltaY / screenHeight * 0.5f
                try {
                    val manager = audioManager ?: return super.onScroll(e1, e2, distanceX, distanceY)
                    if (initialVolume == -1) {
                        initialVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
                        if (initialVolume < 0) {
                            initialVolume = 0
                        }
                    }
                    // Example: with a screen 2000 px high, a 400 px upward swipe gives
                    // deltaPercent 0.1. With maxVolume 100 and a start volume of 30, the volume
                    // becomes 40. The result is clamped to 0..maxVolume.
                    var newVolume = (deltaPercent * maxVolume).toInt() + initialVolume
                    if (newVolume > maxVolume) {
                        newVolume = maxVolume
                    } else if (newVolume < 0) {
                        newVolume = 0
                    }
                    manager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0)
                    // Shown as a percentage of maxVolume, or "off" at 0. The same value drives the
                    // progress bar, and 0 also picks the mute icon.
                    val volumePercentage = (newVolume * 1.0 / maxVolume * 100).toInt()
                    val vol =
                        if (volumePercentage == 0) "off" else "$volumePercentage%"
                    controlsBinding?.let {
                        it.volumeProgress.progress = volumePercentage
                        it.volumeText.text = vol
                        it.volumeIcon.setImageResource(
                            if (volumePercentage == 0) R.drawable.ic_volume_mute else R.drawable.ic_volume
                        )
                        it.volumeLayout.setVisibleIf(true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Left half adjusts the screen brightness
                val deltaPercent = deltaY / screenHeight * 0.1f
                // On the gesture's first event, a window brightness of 0 or below, which includes
                // the no-override value, starts from 0.5. Small positive values are raised to
                // 0.01.
                if (brightnessLevel < 0) {
                    brightnessLevel =
                        activity.window.attributes.screenBrightness
                    if (brightnessLevel > 0f) {
                        if (brightnessLevel < 0.01f) {
                            brightnessLevel = 0.01f
                        }
                    } else {
                        brightnessLevel = 0.5f
                    }
                }
                val layoutParams = activity.window.attributes
                // Example: with a screen 2000 px high, a 400 px upward swipe adds 0.02, so 0.5
                // becomes 0.52 and the label shows 52 %. The value is clamped to 0.01..1.0.
                layoutParams.screenBrightness = brightnessLevel + deltaPercent
                if (layoutParams.screenBrightness > 1.0f) {
                    layoutParams.screenBrightness = 1.0f
                } else if (layoutParams.screenBrightness < 0.01f) {
                    layoutParams.screenBrightness = 0.01f
                }
                val brightness = (layoutParams.screenBrightness * 100).toInt()
                controlsBinding?.let {
                    it.brightnessText.text = brightness.toString() + " %"
                    it.brightnessLayout.setVisibleIf(true)
                    it.brightnessProgress.progress = brightness
                }
                // Writing the attributes back is what applies the new brightness to this window.
                activity.window.attributes = layoutParams
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        /**
         * Returns true so taps count as handled.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * One instance, registered by setMediaSource. Only the playback-state, error and track
     * callbacks have bodies.
     */
    inner class PlayerEventListener : Player.Listener {

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {

        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {

        }

        override fun onAvailableCommandsChanged(commands: Player.Commands) {

        }

        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

        }

        override fun onEvents(player: Player, events: Player.Events) {

        }

        override fun onPlayerErrorChanged(error: PlaybackException?) {

        }

        override fun onIsLoadingChanged(isLoading: Boolean) {

        }

        override fun onDeviceInfoChanged(deviceInfo: com.google.android.exoplayer2.DeviceInfo) {

        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {

        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {

        }

        override fun onMediaMetadataChanged(mediaMetadata: com.google.android.exoplayer2.MediaMetadata) {

        }

        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {

        }

        override fun onRenderedFirstFrame() {

        }

        override fun onCues(cueGroup: com.google.android.exoplayer2.text.CueGroup) {

        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {

        }

        override fun onMetadata(metadata: com.google.android.exoplayer2.metadata.Metadata) {

        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {

        }

        override fun onRepeatModeChanged(repeatMode: Int) {

        }

        override fun onVideoSizeChanged(videoSize: com.google.android.exoplayer2.video.VideoSize) {

        }

        /**
         * 1 only logs. 2 shows the buffer bar. 3 hides it, clears errorRetries, and either does
         * the one-time start seek or schedules the live check and resumes. 4 notifies the overlay
         * and, for audio or video streams, moves on to the next item.
         */
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                1 -> {
                    this.logDebug("Player State Idle")
                }
                2 -> {
                    bufferBar.setVisibleIf(true)
                }
                3 -> {
                    bufferBar.setGoneIf(true)
                    errorRetries = 0
                    player?.let {
                        try {
                            if (isInitialPlayback) {
                                it.seekTo(BasePlayerActivity.seekTime)
                                isInitialPlayback = false
                            } else {
                                // Removing any pending check first keeps at most one in the queue.
                                // Only a ready state followed by 2 s without another one triggers
                                // it.
                                uiHandler.removeMessages(msgCheckLive)
                                uiHandler.sendEmptyMessageDelayed(msgCheckLive, 2000L)
                                if (!it.isPlaying) {
                                    startPlayback()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                4 -> {
                    overlayController?.onPlaybackEnded()
                    val streamType = BasePlayerActivity.streamType
                    if (streamType == "type_audio" || streamType == "type_video") {
                        // performClick runs whatever listener the next button has, then the
                        // controller is shown. Other stream types only hide the controller.
                        nextButton?.performClick()
                        showControls()
                    } else {
                        cancelAutoHide()
                    }
                }
                else -> {

                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            val errorMsg = error.message
            val errorCode = error.errorCode

            this.logDebug("Player Error:- $errorMsg   $errorCode  ${error.errorCodeName}")

            // Codes 1002, 2001 and 2002 always lead to a retryPlayback call, any other error only
            // until the item has failed three times, as a permanent one fails again on every retry.
            // For codes 2001 and 2002, the toast also asks the user to check the connection.
            player?.let {
                when (errorCode) {
                    // retryPlayback lives in the companion object, so the outer instance is passed
                    // to it explicitly.
                    1002 -> retryPlayback(this@PlayerController)
                    2001, 2002 -> {
                        CustomToast.Factory.create(
                            3000,
                            3,
                            activity.applicationContext,
                            activity.applicationContext.getString(R.string.playback_error) + " " +
                                activity.applicationContext.getString(R.string.please_check_internet_connection)
                        ).show()
                        retryPlayback(this@PlayerController)
                    }
                    else -> {
                        CustomToast.Factory.create(
                            3000,
                            3,
                            activity.applicationContext,
                            activity.applicationContext.getString(R.string.playback_error)
                        ).show()
                        // Post-increment: a retry happens while the count before the increment is
                        // 0, 1 or 2. Counting errors since the last reset, the first three are
                        // retried and the fourth is not.
                        if (errorRetries++ < 3) retryPlayback(this@PlayerController)
                    }
                }
            }
        }

        override fun onTracksChanged(trackInfo: Tracks) {
            // Compares identity, not equality.
            if (trackInfo === lastTracks) return

            // Detect unsupported formats
            var hasVideo = false
            for (i in 0 until trackInfo.groups.size) {
                if (trackInfo.groups[i].type == C.TRACK_TYPE_VIDEO) {
                    hasVideo = true
                    break
                }
            }
            // A toast appears only when a video group exists but isTypeSupported reports no
            // supported video track. The audio check below works the same way.
            if (hasVideo && !trackInfo.isTypeSupported(C.TRACK_TYPE_VIDEO)) {
                CustomToast.Factory.create(
                    3000,
                    3,
                    activity.applicationContext,
                    activity.applicationContext.getString(R.string.error_unsupported_video)
                ).show()
            }

            var hasAudio = false
            for (i in 0 until trackInfo.groups.size) {
                if (trackInfo.groups[i].type == C.TRACK_TYPE_AUDIO) {
                    hasAudio = true
                    break
                }
            }
            if (hasAudio && !trackInfo.isTypeSupported(C.TRACK_TYPE_AUDIO)) {
                CustomToast.Factory.create(
                    3000,
                    3,
                    activity.applicationContext,
                    activity.applicationContext.getString(R.string.error_unsupported_audio)
                ).show()
            }

            // Stored after both checks, so the same object is never checked twice.
            lastTracks = trackInfo
        }
    }

    companion object {
        /**
         * Restarts the current item from its default position with playWhenReady set, after an
         * error. Exceptions are printed, and a null player makes this a no-op.
         */
        fun retryPlayback(controller: PlayerController) {
            try {
                val exoPlayer = controller.player ?: return
                exoPlayer.playWhenReady = true
                exoPlayer.seekToDefaultPosition()
                exoPlayer.prepare()
                exoPlayer.playWhenReady = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
