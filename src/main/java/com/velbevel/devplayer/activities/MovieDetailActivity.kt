/*
 * Shows the details of one stream passed in the launching intent and ties its buttons to trailer,
 * playback, playlist, favourite, info and download actions. onCreate reads the "type" and "model"
 * extras, registers observers on the MovieSeriesViewModel's LiveData, and asks the view model to
 * check the favourite state and load stream info. loadDetails then requests related movies on
 * non-TV devices, fills backdropList with the stream icon for the backdrop pager, and requests
 * subtitles. A play click first checks for a downloaded file when downloads are enabled, then
 * observes launchPlayer and requests the stream detail. The trailer plays in an embedded YouTube
 * player that is kept in youTubePlayer and reused once it is ready.
 */
package com.velbevel.devplayer.activities

import app.ui.adapters.SwipeImagePagerAdapter as BackdropPagerAdapter
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import com.velbevel.zeustvmax.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import databinding.ActivityMovieNewDetailBinding
import app.dialog.DialogManager
import app.dialog.StreamOptionsMenu
import download.DownloadHelper
import app.logging.ViewExtensions
import pager.BackdropPagerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import app.storage.AppPrefs as SharedPrefManager
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher
import app.ui2.MovieDetailInjector
import app.ui2.DownloadCheckObserver
import app.ui2.MovieDetailCallback
import ui.CastObserver
import ui.DetailBackPressedCallback
import ui.FavouriteObserver
import ui.MovieDetailObserver
import ui.PlayStreamHandler
import app.ui2.MovieListObserver as RelatedMoviesObserver
import app.ui.AppUtils
import app.ui.CustomToast
import app.ui.StreamUrls
import app.ui.ActivityRestoreUtils
import app.ui.ThemeUtils
import java.util.ArrayList

class MovieDetailActivity : MovieDetailInjector(), View.OnClickListener {

    /**
     * The movie from the "model" extra; every action and view model request on this screen reads
     * it, and onCreate finishes the activity when it is null.
     */
    var streamModel: StreamDataModel? = null

    /** A related movie tapped on this screen (set by ClickHandler case 11), played by playSelected. */
    @JvmField
    var selectedModel: StreamDataModel? = null
    /**
     * Resolved in onCreate from the "category_id" extra, the type and the model, then passed to
     * getRelatedMovies and StreamUrls.castOrPlay.
     */
    var categoryId: String? = null
    lateinit var binding: ActivityMovieNewDetailBinding
    val vm: MovieSeriesViewModel by viewModels()

    /**
     * Read from the "type" extra and defaults to "movie"; the value "playlist" makes categoryId
     * come from playlistCategoryId.
     */
    var type = ""
    /**
     * Image URLs shared by the backdrop pager and loadBackdrop; after loadDetails it holds at most
     * the stream icon.
     */
    var backdropList = ArrayList<String>()
    var youTubeListener: AbstractYouTubePlayerListener? = null
    /**
     * Set when the embedded player reports ready; while it is non-null, setupTrailer loads the
     * trailer on it instead of initializing the view again.
     */
    var youTubePlayer: YouTubePlayer? = null
    lateinit var downloadHelper: DownloadHelper
    @JvmField
    var isInfoVisible = true
    /**
     * Passed to vm.updateFavourite as the current state when a favourite view is clicked.
     */
    var isFavourite = false

    lateinit var dialogManager: DialogManager
    lateinit var popUpHelper: StreamOptionsMenu

    /** The backdrop loadBackdrop tries next: a failed or empty URL moves on to the following one. */
    private var backdropIndex = 0

    /**
     * Reads the URL at backdropIndex and advances the index before loading, so each call tries the
     * next URL; an empty URL or a Picasso error calls it again, and it stops once getOrNull runs
     * past the list. Example: with ["", "a"], the first call skips index 0 and the nested call
     * loads "a" at index 1; if that fails, the third call finds no index 2 and returns.
     */
    fun loadBackdrop() {
        try {
            val ivBackdrop = binding.ivBackdrop ?: return

            if (backdropList.isNotEmpty()) {
                val url = backdropList.getOrNull(backdropIndex++) ?: return
                if (url.isNotEmpty()) {
                    Picasso.get().load(url).into(ivBackdrop, object : Callback {
                        override fun onError(e: Exception) {
                            // The view stays hidden unless a later URL loads and onSuccess shows
                            // it again.
                            ivBackdrop.visibility = View.GONE
                            loadBackdrop()
                        }

                        override fun onSuccess() {
                            ivBackdrop.visibility = View.VISIBLE
                        }
                    })
                } else {
                    loadBackdrop()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View) {
        // Several view ids share each branch, so the same action runs from the phone and TV
        // layouts alike.
        when (v.id) {

            R.id.ivMainBack,
            R.id.ivBack -> {
                onBackPressedDispatcher.onBackPressed()
            }

            R.id.btnTrailer,
            R.id.layoutWatchTrailer -> {
                // Opens YouTubePlayerActivity with the trailer id; with no id, a three-second
                // toast shows the error string instead.
                val streamModel = streamModel
                val trailerId = streamModel?.youtubeTrailer
                if (!trailerId.isNullOrEmpty()) {
                    val i = Intent(this@MovieDetailActivity, YouTubePlayerActivity::class.java)
                    i.putExtra("youtube_trailer", trailerId)
                    startActivity(i)
                } else {
                    val msg = getString(R.string.no_trailer_error)
                    if (msg.isNotEmpty()) {
                        CustomToast.Factory.create(3000, 3, this@MovieDetailActivity, msg).show()
                    }
                }
            }
            R.id.ivPlay,
            R.id.layoutPlay,
            R.id.tvPlay -> {
                // Playback starts from the stream detail result handled by PlayStreamHandler, not
                // from the list model; a downloaded movie offers its file first (DownloadCheckObserver).
                val streamModel = this.streamModel ?: return
                // Kept as a lambda so it can run now or be handed to DownloadCheckObserver as the
                // online fallback; the launchPlayer observer is registered before the detail
                // request, so PlayStreamHandler receives the result.
                val playOnline = {
                    ViewExtensions.observeEvent(
                        vm.launchPlayer,
                        this@MovieDetailActivity,
                        PlayStreamHandler(this@MovieDetailActivity)
                    )
                    vm.getStreamDetail(streamModel)
                }
                if (AppUtils.isDownloadEnabled()) {
                    // The download check listens to downloadState for a single result, and a
                    // missing streamId is sent as an empty string.
                    ViewExtensions.observeOnce(vm.downloadState, this, DownloadCheckObserver(this, MovieDetailCallback(this), playOnline))
                    vm.checkFileDownload(streamModel.streamId ?: "")
                } else {
                    playOnline()
                }
            }

            R.id.layoutPlaylist,
            R.id.tvPlayList -> {
                streamModel?.let { dialogManager.showPlaylistDialog(this, it, null, null) }
            }

            R.id.ivFavouriteHeart,
            R.id.layoutFavourite -> vm.updateFavourite(isFavourite, streamModel)

            R.id.layoutInfo -> {
                isInfoVisible = !isInfoVisible
                setInfoVisible(isInfoVisible)
            }

            R.id.layoutDownload -> {
                streamModel?.let { downloadHelper.startDownload(this, it, null) }
            }
        }
    }

    /**
     * Each configuration change delivered here rebuilds the activity, so the views are inflated
     * again for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        recreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before any content is set, so these window settings
        // come ahead of super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Android P and above, lets the layout extend into display cutout areas on the
            // short edges.
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        ThemeUtils.applyTheme(this)
        initActivity()
        binding = ActivityMovieNewDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Clears BasePlayerActivity's shared static stream list each time this screen is created.
        BasePlayerActivity.streamList.clear()
        binding.includeTopDetails?.rlShadow?.background = ThemeUtils.getBackgroundDrawable(this)
        Handler(Looper.getMainLooper())

        intent.apply {
            action
            this@MovieDetailActivity.type = extras?.getString("type") ?: "movie"
            streamModel = extras?.getParcelable("model")
        }

        // Back presses, including those from the back icons, which call the dispatcher, go through
        // DetailBackPressedCallback.
        onBackPressedDispatcher.addCallback(this, DetailBackPressedCallback(this))

        // Observe LiveData
        vm.errorState.observe(this, Observer(FavouriteObserver(this)))
        // These observers are registered before checkFavourite and loadStreamInfo below make their
        // requests.
        vm.selectedStream.observe(this, Observer(MovieDetailObserver(this)))
        vm.streamList.observe(this, Observer(RelatedMoviesObserver(this)))
        vm.castInfo.observe(this, Observer(CastObserver(this)))

        streamModel?.let { streamData ->
            binding.tvName.text = streamData.name
            binding.includeAppBar?.tvTitle?.text = streamData.name

            // A failed poster load is only logged, so the rest of setup continues.
            try {
                if (!streamData.streamIcon.isNullOrEmpty()) {
                    binding.ivPoster?.let { iv ->
                        Picasso.get().load(streamData.streamIcon).into(iv)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            vm.checkFavourite(streamData)
            vm.loadStreamInfo(streamData)
        } ?: run {
            // finish does not return from onCreate, so the setup below still runs; every later use
            // of streamModel is null-safe.
            finish()
        }

        // The extra defaults to "-1". Only "-3" is kept as given; any other value is replaced by
        // the model's category, or by its playlist category when type is "playlist". Example:
        // extra "-1" with type "movie" gives streamModel.categoryId.
        categoryId = intent.getStringExtra("category_id") ?: "-1"
        categoryId = when {
            categoryId == "-3" -> categoryId
            type == "playlist" -> streamModel?.playlistCategoryId
            else -> streamModel?.categoryId
        }

        loadDetails()
        setInfoVisible(true)

        binding.btnTrailer?.setOnClickListener(this)
        binding.tvPlayList?.setOnClickListener(this)
        binding.tvPlay?.setOnClickListener(this)
        binding.includeTopDetails?.rlTopDetails?.setOnClickListener(this)
        binding.includeTopDetails?.ivPlay?.setOnClickListener(this)
        binding.ivMainBack?.setOnClickListener(this)
        binding.includeAppBar?.ivBack?.setOnClickListener(this)
        binding.includeInfo.ivFavouriteHeart?.setOnClickListener(this)
        // The download button is shown only when downloads are enabled, and the info toggle is
        // hidden.
        binding.includeFavPlaylistTrailerLayout?.let {
            it.layoutWatchTrailer?.setOnClickListener(this)
            it.layoutPlay.setOnClickListener(this)
            it.layoutDownload.setOnClickListener(this)
            it.layoutPlaylist.setOnClickListener(this)
            it.layoutInfo.setOnClickListener(this)
            it.layoutFavourite.setOnClickListener(this)
            ViewExtensions.show(it.layoutDownload, AppUtils.isDownloadEnabled())
            ViewExtensions.hide(it.layoutInfo, true)
        }
        binding.includeTopDetails?.rlShadow?.background = ThemeUtils.getBackgroundDrawable(this)

        binding.includeInfo.tvStreamId.text = "ID: ${streamModel?.streamId}"

        // Uses the model's own category name when it is not blank; otherwise it looks the category
        // up through the view model by "movie" and the model's categoryId, and a blank result
        // hides the label.
        val iptvCategoryName = streamModel?.categoryName
        val categoryNameValue = if (!iptvCategoryName.isNullOrBlank()) {
            iptvCategoryName
        } else {
            val categoryList = vm.getCategory("movie", streamModel?.categoryId)
            categoryList?.categoryName?.takeIf { it.isNotBlank() } ?: ""
        }

        if (!categoryNameValue.isBlank()) {
            ViewExtensions.show(binding.includeInfo.tvCategoryName, true)
            binding.includeInfo.tvCategoryName.text = "Category Name: $categoryNameValue"
        } else
            ViewExtensions.hide(binding.includeInfo.tvCategoryName, true)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are passed to ActivityRestoreUtils after the default handling.
        ActivityRestoreUtils.handlePermissionResult(requestCode, permissions, grantResults, this, null)
    }

    override fun onResume() {
        super.onResume()
        val binding = binding
        // Runs on every resume, so focus is reset each time: non-TV devices focus the
        // watch-trailer button and hide both ad containers, while TV devices focus the play text.
        if (!AppUtils.isTvDevice(this)) {
            binding.includeFavPlaylistTrailerLayout?.layoutWatchTrailer?.apply {
                isFocusable = true
            }?.requestFocus()
            binding.rlAds?.visibility = View.GONE
            binding.rlAds2?.visibility = View.GONE
        } else {
            binding.tvPlay?.isFocusable = true
            binding.tvPlay?.requestFocus()
        }
    }

    /**
     * Toggles the details block (when the layout has one) together with the info panel, and
     * records the state in isInfoVisible.
     */
    fun setInfoVisible(visible: Boolean) {
        binding.llMovieDetails?.let { layoutEpisodeInfo ->
            ViewExtensions.show(layoutEpisodeInfo, visible)
        }
        ViewExtensions.show(binding.includeInfo.rlInfo, visible)
        isInfoVisible = visible
    }

    /**
     * Moves the pager forward one page with smooth scrolling, and on the last page it only logs.
     * Example: with three backdrops, currentItem 1 moves to page 2, and currentItem 2 just logs
     * "2".
     */
    fun scrollToBackdrop(currentItem: Int) {
        try {
            if (backdropList.isNotEmpty()) {
                if (currentItem == (backdropList.size - 1)) {
                    Log.i("MovieDetailActivity", "$currentItem")
                } else {
                    val nextItem = currentItem + 1
                    if (nextItem < backdropList.size) {
                        binding.includeTopDetails?.viewPager?.apply {
                            setCurrentItem(nextItem, true)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call builds a new adapter over backdropList and attaches the indicator again, so
     * calling it after the list changes rebinds the pager.
     */
    fun setupBackdropSlider() {
        try {
            binding.includeTopDetails?.viewPager?.apply {
                adapter = BackdropPagerAdapter(this@MovieDetailActivity, backdropList)
                setPageTransformer(false, BackdropPagerCallback())

                val pagerIndicator = binding.includeTopDetails?.indicator
                pagerIndicator?.attachToPager(
                    this@apply,
                    ViewPagerAttacher()
                )

                adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any failed preference or AppUtils check, or a missing trailer id, puts the top details block
     * back and hides the player, the watch-trailer button and the title. Otherwise the player is
     * shown: a ready player just loads the trailer, and until one is ready, each call registers
     * the view with the lifecycle and initializes it.
     */
    fun setupTrailer() {
        if (SharedPrefManager.preferences?.getBoolean("lockLol", true) == false ||
            SharedPrefManager.preferences?.getBoolean("enableMovieTrailer", false) != true ||
            !AppUtils.canPlayTrailer(true) ||
            streamModel?.youtubeTrailer.isNullOrEmpty()
        ) {
            binding.includeTopDetails?.rlTopDetails?.let { ViewExtensions.show(it, true) }
            binding.youtubePlayerView?.let { ViewExtensions.hide(it, true) }
            binding.includeFavPlaylistTrailerLayout?.layoutWatchTrailer?.let { ViewExtensions.hide(it, true) }
            ViewExtensions.hide(binding.tvName, true)
            return
        }

        val youTubePlayerView = binding.youtubePlayerView ?: return

        ViewExtensions.show(youTubePlayerView, true)
        binding.includeTopDetails?.rlTopDetails?.let { ViewExtensions.hide(it, true) }
        binding.includeFavPlaylistTrailerLayout?.layoutWatchTrailer?.let { ViewExtensions.show(it, true) }
        ViewExtensions.show(binding.tvName, true)

        if (youTubePlayer != null) {
            youTubePlayer?.loadVideo(streamModel?.youtubeTrailer ?: "", 0f)
            return
        }

        lifecycle.addObserver(youTubePlayerView)

        youTubeListener = object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                this@MovieDetailActivity.youTubePlayer = youTubePlayer

                // loadVideo starts playback at once, while cueVideo prepares the video without
                // playing it.
                if (SharedPrefManager.preferences?.getBoolean("autoPlayMovieTrailer", false) == true) {
                    youTubePlayer.loadVideo(streamModel?.youtubeTrailer ?: "", 0f)
                } else {
                    youTubePlayer.cueVideo(streamModel?.youtubeTrailer ?: "", 0f)
                }
            }

            override fun onError(
                youTubePlayer: YouTubePlayer,
                state: PlayerConstants.PlayerError,
            ) {
                // On a player error, the view is released and the top details block replaces it.
                youTubePlayerView.release()
                binding.includeTopDetails?.rlTopDetails?.let { ViewExtensions.show(it, true) }
                ViewExtensions.hide(youTubePlayerView, true)
            }
        }

        // Player controls appear only when the "showMovieTrailerControls" preference is true.
        val trailerControls = IFramePlayerOptions.Builder()
            .controls(
                if (SharedPrefManager.preferences?.getBoolean(
                        "showMovieTrailerControls",
                        false
                    ) == true
                ) 1 else 0
            )
            .rel(0)
            .ivLoadPolicy(3)
            .ccLoadPolicy(1)
            .build()

        // youTubeListener was assigned just above, so the non-null assertion holds.
        youTubePlayerView.initialize(youTubeListener!!, true, trailerControls)
    }

    /**
     * Plays the related movie chosen on this screen in place (cast when a session is up), with
     * this screen's category and type; nothing is chosen, nothing plays.
     */
    fun playSelected() {
        val model = selectedModel ?: return
        StreamUrls.castOrPlay(this, model, categoryId, type)
    }

    fun loadDetails() {
        // Gives focus to the top play button, then shows the detail loading bar and hides the
        // trailer button until results arrive.
        binding.includeTopDetails?.ivPlay?.isFocusable = true
        binding.includeTopDetails?.ivPlay?.requestFocus()
        binding.includeTopDetails?.tvMovieName?.text = streamModel?.name ?: ""
        ViewExtensions.show(binding.includeInfo.progressBarDetailsLoading, true)
        binding.btnTrailer?.let { ViewExtensions.hide(it, true) }
        setInfoVisible(true)

        if (!AppUtils.isTvDevice(this)) {
            binding.ivMainBack?.isFocusable = true
            binding.ivMainBack?.requestFocus()
            binding.ivMainBack?.requestFocusFromTouch()
            binding.progressBarRelatedVideos?.let { ViewExtensions.show(it, true) }
            binding.recyclerView?.isNestedScrollingEnabled = false
            binding.recyclerView?.setHasFixedSize(false)
            // Related movies are requested only on non-TV devices, using the resolved categoryId,
            // the type and the stream id.
            vm.getRelatedMovies(
                categoryId,
                streamModel?.categoryName,
                type,
                "movie",
                streamModel?.streamId
            )
        } else {
            binding.tvPlay?.requestFocus()
        }

        // Cleared first, so reloading does not add the icon twice; the slider is set up only when
        // there is an icon.
        backdropList.clear()
        streamModel?.let { stream ->
            if (!stream.streamIcon.isNullOrEmpty()) {
                backdropList.add(stream.streamIcon!!)
                setupBackdropSlider()
            }
        }

        // The model is passed even when it is null.
        vm.loadMovieSubtitles(streamModel)
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

}
