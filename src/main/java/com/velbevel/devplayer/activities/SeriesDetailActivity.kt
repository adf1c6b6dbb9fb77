/*
 * Shows a series detail screen with metadata from the StreamDataModel passed in the intent, a
 * backdrop pager or an inline trailer, a season picker and the episode list of one season, and
 * starts playback locally or on a Cast session. setupViews fills the header from the intent model,
 * registers the ViewModel observers and only then asks the ViewModel to load extra info and the
 * episodes. The episode observer copies every episode from EpisodeCache into allEpisodes, builds
 * the sorted season list, restores the last watched episode from the recent-watches table and
 * selects a season. Selecting a season copies its episodes into seasonEpisodes, which backs both
 * the on-screen adapter and the playlist given to the players, while currentEpisode drives the
 * Play button label. Values filled in by the info observer are written back into streamDataModel,
 * so later code sees them as present.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.logError
import app.logging.observeOnce
import app.logging.setDebouncedClickHandler
import app.logging.setDebouncedClickListener
import app.logging.setGoneIf
import app.logging.setVisibleIf
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import com.velbevel.zeustvmax.R
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.SessionManager
import app.dialog.DialogManager
import app.dialog.StreamOptionsMenu
import app.cache.EpisodeCache
import a.FileUtils
import download.DownloadHelper
import java.util.Random
import javax.inject.Inject
import app.ui.cast.CastAdapter
import app.binding.ActivitySeriesDetailBinding
import app.ui.AppChecks
import app.ui.CustomToast
import app.ui.DialogUtils
import app.ui.DismissListener
import app.ui.ThemeUtils as LockUtils
import app.ui.StreamUrls
import app.ui.ThemeUtils
import app.ui2.ClickHandler3 as ActivityClickListener
import app.ui2.PersonCastClickCallback as CastPlayCallbackBase
import app.ui2.DownloadCheckObserver
import app.ui2.SeriesDetailHandler
import app.ui2.CastPlayCallback as EpisodeCastHelper
import app.ui.adapters.FocusListener
import app.ui2.ReadMoreSpan
import app.ui2.SeriesDetailActivityBase
import pager.BackdropPagerCallback as SwipeAdapterHelper
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import app.ui.adapters.EpisodeAdapter
import app.ui.adapters.SeasonAdapter
import app.ui.adapters.SwipeImagePagerAdapter
import app.storage.AppDatabase
import app.storage.AppPrefs

/**
 * Serves as its own click listener, season-pick listener and episode callback, so the adapters and
 * dialogs created here call back into onClick, onSeasonSelected, onEpisodeClick and
 * onEpisodeSelected.
 */
class SeriesDetailActivity : SeriesDetailActivityBase<ActivitySeriesDetailBinding>(ActivitySeriesDetailBinding::inflate),
    View.OnClickListener, SeasonAdapter.SeasonSelectListener,
    EpisodeAdapter.EpisodeCallback {
    /**
     * Every episode of the series, refilled from EpisodeCache each time the episode observer
     * fires; the season list and each season's playlist are both derived from it.
     */
    private val allEpisodes = ArrayList<EpisodeSeasonModel>()
    var streamDataModel: StreamDataModel? = null
    /**
     * Image URLs for the backdrop pager, rebuilt by setupBackdropPager from the model's
     * comma-separated backdrop path plus its cover; playEpisode sends a random entry to the Cast
     * helper and setupViews passes the first entry to loadEpisodes.
     */
    private var backdropUrls: ArrayList<String>? = arrayListOf()
    /**
     * Holds the image pager adapter for viewPager; setupBackdropPagerView replaces it with a new
     * instance on every call.
     */
    private var episodeAdapter: SwipeImagePagerAdapter? = null
    /**
     * The episode that the Play button, backdrop and episode title start. It comes from the last
     * watched row when that episode is still listed, otherwise from the first episode shown by
     * updateSeasonUi, and it is kept across season changes once set.
     */
    private var currentEpisode: EpisodeSeasonModel? = null
    /**
     * The season number currently shown, not a list index; it is passed to SeasonAdapter together
     * with the list.
     */
    private var selectedSeason = 0
    /**
     * Distinct season numbers in ascending order; it never shrinks, because each episode emission
     * is merged with the numbers already stored.
     */
    private val seasonNumberList = ArrayList<Int>()
    @Inject
    lateinit var  dialogManager: DialogManager
    @Inject
    lateinit var downloadHelper : DownloadHelper
    /**
     * Listener created the first time setupTrailerPlayer initialises the player view; it stays
     * null until then.
     */
    private var trailerListener: AbstractYouTubePlayerListener? = null
    /**
     * Set only in onReady, so a non-null value means the player is ready and setupTrailerPlayer
     * can load a video without initialising the view again.
     */
    private var youTubePlayer: YouTubePlayer? = null
    var seasonEpisodeAdapter: EpisodeAdapter? = null
    /**
     * Favourite flag as last reported through viewModel.errorState; it is sent back to
     * updateFavourite when the favourite layout is clicked.
     */
    private var isFavourite = false
    private val seasonEpisodes = ArrayList<EpisodeSeasonModel>()

    /**
     * Scoped to this activity; its LiveData feeds observeViewModel, and its load calls are made at
     * the end of setupViews.
     */
    val viewModel: MovieSeriesViewModel by viewModels()

    @Inject
    lateinit var popUpHelper : StreamOptionsMenu

    /**
     * Called by the episode observer with updateUi true, and by the season picker's SeasonAdapter,
     * which is given this activity as its listener; the flag only decides where focus lands
     * afterwards.
     */
    override fun onSeasonSelected(season: Int, updateUi: Boolean) {
        selectedSeason = season
        // The label is the localized string, a space and the number, so season 2 ends in " 2".
        binding.tvSeasonTitle.text = getString(R.string.sessons) + " " + season

        // seasonEpisodes is rebuilt from allEpisodes on every call, so it only ever holds one
        // season. It is also the playlist handed to StreamUrls and the Cast helper. Episodes with
        // a null seasonNumber count as season 0.
        seasonEpisodes.clear()
        allEpisodes.forEach { episode ->
            if ((episode.seasonNumber ?: 0) == season) {
                seasonEpisodes.add(episode)
            }
        }

        // Rebuilds the layout manager and, when the filtered list is not empty, the episode
        // adapter; an empty season leaves the previous adapter in place.
        updateSeasonUi()

        // true moves focus to the current episode title; false puts it back on the season control,
        // including in touch mode.
        if (updateUi) {
            binding.tvCurrentEpisodeName.requestFocus()
        } else {
            binding.llSeasonFocus.requestFocus()
            binding.llSeasonFocus.requestFocusFromTouch()
        }
    }

    override fun onEpisodeSelected(model: EpisodeSeasonModel?) {
        // Forwards the chosen episode to the injected download helper, with null as the middle
        // argument.
        downloadHelper.startDownload(this, null, model)
    }

    override fun onEpisodeClick(view: View, episodeModel: EpisodeSeasonModel) {
        // When the lock is on, the one-shot observer is attached before checkFileDownload is
        // requested, so an observer is already waiting for the resulting download state; the
        // lambda given to DownloadCheckObserver plays the episode.
        if (LockUtils.isLockEnabled()) {
            viewModel.downloadState.observeOnce(this, DownloadCheckObserver(this, SeriesDetailHandler(view, this, episodeModel)) { playEpisode(episodeModel) })
            viewModel.checkFileDownload(episodeModel.id.toString())
        } else {
            playEpisode(episodeModel)
        }
    }

    /**
     * Plays an episode with the current season as its playlist: on a connected Cast session after
     * a confirmation dialog, or through StreamUrls otherwise.
     */
    fun playEpisode(model: EpisodeSeasonModel) {
        // Returns without feedback when playback is not allowed or the "isActive" preference is
        // false; a missing preference or missing prefs object counts as true.
        if (!AppChecks.isPlaybackAllowed() || !(AppPrefs.prefs?.getBoolean("isActive", true) ?: true)) return

        // On a TV device the Cast lookup is skipped and the episode goes straight to StreamUrls.
        val isPlayerReady = AppChecks.isTvDevice(this)

        if (!isPlayerReady) {
            try {
                // Any exception from the Cast framework, for example when the shared context
                // cannot be obtained, reaches the catch below and falls back to local playback.
                val mCastContext = CastContext.getSharedInstance()
                val sessionManager: SessionManager? = mCastContext?.sessionManager
                val castSession = sessionManager?.currentCastSession
                if (castSession != null && castSession.isConnected) {
                    // Picks a random backdrop as the Cast artwork: with three URLs nextInt(3)
                    // returns index 0, 1 or 2, and with none the empty string is sent.
                    val randomImage = if (!backdropUrls.isNullOrEmpty()) {
                        backdropUrls?.get(Random().nextInt(backdropUrls!!.size))
                    } else ""

                    // The confirm dialog gets the Cast helper as its callback; the helper holds
                    // the session, the episode, the artwork and seasonEpisodes as the playlist.
                    DialogUtils.showConfirmDialog(
                        this,
                        "",
                        getString(R.string.cast_play_cast_confirmation),
                        EpisodeCastHelper(this, this, castSession, model, randomImage, seasonEpisodes),
                        getString(R.string.play_with_cast),
                        getString(R.string.play_online),
                    )
                } else {
                    // There is no connected session, so the episode plays locally.
                    StreamUrls.playSeriesEpisode(this, model, seasonEpisodes, streamDataModel)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // The exception is printed and logged under the tag "df" before the local fallback
                // runs.
                Log.e("df", "" + e)
                StreamUrls.playSeriesEpisode(this, model, seasonEpisodes, streamDataModel)
            }
        } else {
            StreamUrls.playSeriesEpisode(this, model, seasonEpisodes, streamDataModel)
        }
    }

    /**
     * Routes the header buttons, season controls and backdrop to onClick; the three season
     * controls use the debounced helper instead of a plain listener.
     */
    override fun setClickListeners() {
        binding.apply {
            includeFavPlaylistTrailerLayout.watchTrailerButton.setOnClickListener(this@SeriesDetailActivity)
            includeFavPlaylistTrailerLayout.optionsButton.setOnClickListener(this@SeriesDetailActivity)
            includeFavPlaylistTrailerLayout.favouriteButton.setOnClickListener(this@SeriesDetailActivity)
            includeFavPlaylistTrailerLayout.playButton?.setOnClickListener(this@SeriesDetailActivity)
            tvSeasonTitle.setDebouncedClickListener(this@SeriesDetailActivity)
            includeInfoLayout.tvSeriesName.setOnClickListener(this@SeriesDetailActivity)
            ivDown.setOnClickListener(this@SeriesDetailActivity)
            seasonTitleView.setDebouncedClickListener(this@SeriesDetailActivity)
            layoutBackDrop?.setOnClickListener(this@SeriesDetailActivity)
            ivPlay.setOnClickListener(this@SeriesDetailActivity)
            viewPager.setOnClickListener(this@SeriesDetailActivity)
            llSeasonFocus.setDebouncedClickListener(this@SeriesDetailActivity)
            ivMainBack.setOnClickListener(this@SeriesDetailActivity)
            tvCurrentEpisodeName.setOnClickListener(this@SeriesDetailActivity)
            includeFavPlaylistTrailerLayout.playlistButton.setOnClickListener(this@SeriesDetailActivity)
            // The download button is hidden on this screen; single episodes reach the download
            // helper through onEpisodeSelected.
            includeFavPlaylistTrailerLayout.downloadButton.setGoneIf(true)
            // The shadow overlay takes the current theme colour on every device.
            rlShadow?.background = ColorDrawable(ThemeUtils.getThemeColor(this@SeriesDetailActivity))
            if (AppChecks.isTvDevice(this@SeriesDetailActivity)) {
                // The side shadow, set only on TV, depends on the "themes" preference with default
                // 4: values 2, 3 and 4 get their own drawables, and any other value, including 1,
                // gets the theme one drawable.
                rlSideShadow?.background = when (AppPrefs.prefs?.getInt("themes", 4) ?: 4) {
                    2 -> ContextCompat.getDrawable(this@SeriesDetailActivity, R.drawable.theme_two_side_shadow)
                    3 -> ContextCompat.getDrawable(this@SeriesDetailActivity, R.drawable.theme_three_side_shadow)
                    4 ->  ContextCompat.getDrawable(this@SeriesDetailActivity, R.drawable.theme_four_side_shadow)
                    else ->  ContextCompat.getDrawable(this@SeriesDetailActivity, R.drawable.theme_one_side_shadow)
                }
            }
            // Once the sort dialog for episodes completes, updateSeasonUi builds a new adapter for
            // the displayed season.
            ivSort?.setDebouncedClickHandler {
                DialogUtils.showSortDialog(
                    this@SeriesDetailActivity,
                    "type_EPISODE", object : app.callback.RenameCallBack { override fun onComplete() {
                    updateSeasonUi()
                } })
            }
            // Clicks on this icon are handled by ActivityClickListener, which receives the
            // constant 5 and this activity.
            ivType?.setOnClickListener(ActivityClickListener(5, this@SeriesDetailActivity))
        }
    }

    /**
     * Dispatches on the clicked view's id; ids that are not matched here do nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.layoutFavourite ->{
                viewModel.updateFavourite(isFavourite, streamDataModel)
            }
            // Any of the season controls opens a full-screen season picker; before seasons are
            // loaded it only drops focus and returns.
            R.id.llSeasonFocus, R.id.tvSeasonTitle, R.id.seasonTitleView, R.id.ivDown -> {
                binding.llSeasonFocus.clearFocus()
                if (seasonNumberList.isEmpty()) return

                try {
                    val dialog = DialogUtils.createDialog(this, R.layout.show_category_dialog)
                    val imageView = dialog.findViewById<ImageView>(R.id.ivCancel)
                    val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)
                    recyclerView?.layoutManager = LinearLayoutManager(this)
                    // The adapter receives the sorted season numbers, the current season, this
                    // activity twice and a dismiss listener bound to this dialog.
                    val seasonAdapter = SeasonAdapter(seasonNumberList, selectedSeason, this, this, DismissListener(dialog))
                    recyclerView?.adapter = seasonAdapter
                    imageView?.setOnClickListener { dialog.dismiss() }
                    dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOverlay)))
                    dialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Play the current episode when Play/Backdrop is pressed
            R.id.layoutPlay, R.id.ivPlay, R.id.layoutBackDrop, R.id.viewPager, R.id.tvCurrentEpisodeName -> {
                if (seasonEpisodes.isNotEmpty()) {
                    // The playlist here is rebuilt from allEpisodes using currentEpisode's season,
                    // which differs from seasonEpisodes when the user has switched seasons after
                    // currentEpisode was set.
                    StreamUrls.playSeriesEpisode(this, currentEpisode, ArrayList(allEpisodes.filter { it.seasonNumber == currentEpisode?.seasonNumber }), streamDataModel)
                }
            }
            R.id.layoutPlaylist -> {
                // Opens only when a model is present; the two trailing arguments are passed as
                // null.
                streamDataModel?.let { model ->
                    dialogManager.showPlaylistDialog(this, model, null, null)
                }
            }
            // Watch trailer – opens the trailer in YouTubePlayerActivity
            R.id.layoutWatchTrailer -> {
                val youtubeUrl = streamDataModel?.youtubeTrailer
                // A non-empty trailer value starts YouTubePlayerActivity with it under
                // "youtube_trailer"; otherwise a 3000 ms toast shows the no-trailer message.
                if (!youtubeUrl.isNullOrEmpty()) {
                    val intent = Intent(this, YouTubePlayerActivity::class.java)
                    intent.putExtra("youtube_trailer", youtubeUrl)
                    startActivity(intent)
                } else {
                    val message = this.getString(R.string.no_trailer)
                    if (!message.isNullOrEmpty()) {
                        CustomToast.Factory.create(3000, 3, this, message).show()
                    }
                }
            }
            // Going through the back dispatcher lets any registered back callbacks run before the
            // activity finishes.
            R.id.ivMainBack -> onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The episode list layout depends on device checks and preferences, so it is rebuilt when
        // this activity handles a configuration change.
        updateSeasonUi()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared episode cache that the episode observer reads, so a later screen does
        // not pick up this series' episodes.
        EpisodeCache.episodeList = null
    }

    override fun onResume() {
        super.onResume()
        // Each resume moves focus to the back button, also in touch mode, and sets up the footer
        // views again.
        binding.ivMainBack.requestFocus()
        binding.ivMainBack.requestFocusFromTouch()
        setupFooter(binding.rlAds, binding.rlAds2)
    }

    /**
     * Called from setupViews before the load calls, so the loading, info and episode results
     * already have observers when they arrive.
     */
    override fun observeViewModel() {
        viewModel.loadingState.observe(this) { isLoading ->
            val includeLayout: LinearLayout = binding.includeProgressBar.progressView as LinearLayout
            // The progress view is shown while loading is true and hidden otherwise.
            includeLayout.setVisibleIf(isLoading)
        }

        // Each value is applied only where the intent model left it empty, and it is written back
        // into streamDataModel, so setupBackdropPager and the players see the filled values.
        viewModel.tmdbInfo.observe(this) { tmdbInfo ->
            tmdbInfo?.let { tmdbInfoModel ->
                // Update Cast RecyclerView
                val castList = tmdbInfoModel.credits?.castList
                // The cast row is hidden when there is no cast list; otherwise it becomes a
                // horizontal list whose item clicks go to CastPlayCallbackBase.
                if (castList.isNullOrEmpty()) {
                    binding.castRecyclerView?.setGoneIf(true)
                } else {
                    binding.castRecyclerView?.setVisibleIf(true)
                    binding.castRecyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                    val castAdapter = CastAdapter(this, castList, CastPlayCallbackBase(this))
                    binding.castRecyclerView?.adapter = castAdapter
                }

                binding.apply {
                    // Update details only if they are currently empty
                    streamDataModel?.let { model ->
                        // Release Date
                        if (model.releaseDate.isNullOrEmpty()) {
                            if (!tmdbInfoModel.releaseDate.isNullOrEmpty()) {
                                model.releaseDate = tmdbInfoModel.releaseDate
                                includeInfoLayout.tvReleaseDate.text = tmdbInfoModel.releaseDate
                                includeInfoLayout.layoutReleaseDate.setVisibleIf(true)
                            }
                        }

                        // Genres
                        if (model.genre.isNullOrEmpty()) {
                            // Joins the genre names with ", " and no trailing separator, so Drama
                            // and Crime give "Drama, Crime"; an empty genre list stores "" in the
                            // model and leaves the row as it was.
                            val genreText = StringBuilder()
                            val genreCount = tmdbInfoModel.genres?.size ?: 0
                            tmdbInfoModel.genres?.forEachIndexed { index, tmdbGenreModel ->
                                val suffix = if (index == genreCount - 1) "" else ", "
                                genreText.append(tmdbGenreModel.name).append(suffix)
                            }
                            model.genre = genreText.toString()
                            if (genreText.isNotEmpty()) {
                                includeInfoLayout.tvGenre.text = genreText.toString()
                                includeInfoLayout.layoutGenre.setVisibleIf(true)
                            }
                        }

                        // Cast
                        if (model.cast.isNullOrEmpty()) {
                            // Joins cast names by adding ", " only once the text is non-empty;
                            // unlike genres, the row is made visible even when the joined text is
                            // empty.
                            val castText = StringBuilder()
                            tmdbInfoModel.credits?.castList?.forEach { tmdbCastModel ->
                                if (castText.isNotEmpty()) castText.append(", ")
                                castText.append(tmdbCastModel.name)
                            }
                            model.cast = castText.toString()
                            includeInfoLayout.tvCast.text = castText.toString()
                            includeInfoLayout.layoutCast.setVisibleIf(true)
                        }

                        // Director
                        if (model.director.isNullOrEmpty()) {
                            if (!tmdbInfoModel.director.isNullOrEmpty()) {
                                model.director = tmdbInfoModel.director
                                includeInfoLayout.tvDirector.text = tmdbInfoModel.director ?: ""
                                includeInfoLayout.layoutDirector.setVisibleIf(true)
                            }
                        }

                        // Backdrops
                        if (model.backdropPath.isNullOrEmpty()) {
                            if (!tmdbInfoModel.backdrop_path.isNullOrEmpty()) {
                                // Stores a full image URL built from a fixed base path and the
                                // returned path; setupBackdropPager then replaces backdropUrls
                                // with that path split on commas plus the cover, so the entry
                                // added just before does not survive as its own item.
                                model.backdropPath = "https://image.tmdb.org/t/p/w500/" + tmdbInfoModel.backdrop_path
                                backdropUrls?.add(model.backdropPath ?: "")
                                setupBackdropPager()
                            }
                        }

                        // Plot
                        if (model.plot.isNullOrEmpty() && model.description.isNullOrEmpty()) {
                            if (!tmdbInfoModel.overview.isNullOrEmpty()) {
                                model.description = tmdbInfoModel.overview
                                includeInfoLayout.tvDescription.text = tmdbInfoModel.overview ?: ""
                                includeInfoLayout.tvDescription.setVisibleIf(true)
                                includeInfoLayout.layoutDescription.setVisibleIf(true)
                            }
                        }

                        // Duration
                        if (model.duration.isNullOrEmpty() && tmdbInfoModel.runtime != null) {
                            if (tmdbInfoModel.runtime!! > 0) {
                                model.duration = tmdbInfoModel.duration
                                includeInfoLayout.tvDuration.text = model.duration
                                includeInfoLayout.layoutDuration.setVisibleIf(true)
                            }
                        }

                        // Rating
                        val voteAverage = tmdbInfoModel.voteAverage
                        if (voteAverage != null) {
                            val average = voteAverage.toDouble()
                            // Set only while the rating bar is still at zero, so a rating from the
                            // intent model takes precedence; a vote average of 7.4 is halved to
                            // 3.7 before toRatingFloat converts it.
                            if (average > 0.0 && includeInfoLayout.ratingBar.rating <= 0f) {
                                includeInfoLayout.ratingBar.rating = AppChecks.toRatingFloat(average / 2)
                                includeInfoLayout.layoutRating.setVisibleIf(true)
                            }
                        }
                    }
                }
            }
        }

        // The observed value replaces streamDataModel, while the episodes are read from
        // EpisodeCache at that moment rather than from the observed value.
        viewModel.selectedEpisode.observe(this) { data ->
            streamDataModel = data
            allEpisodes.clear()
            allEpisodes.addAll(EpisodeCache.episodeList ?: ArrayList())
            if (allEpisodes.isNotEmpty()) {
                (binding.includeProgressBar.progressView as LinearLayout).setGoneIf(true)

                // Build sorted season list
                val seasons = allEpisodes
                // Merges the season numbers with the ones already known: with [1, 2] stored and
                // episodes in seasons 2 and 3, the list becomes [1, 2, 3], and a null season
                // counts as 0.
                val uniqueSeasons = HashSet<Int>()

                seasons.forEach { episode ->
                    uniqueSeasons.add(episode.seasonNumber ?: 0)
                }
                uniqueSeasons.addAll(seasonNumberList)
                seasonNumberList.clear()
                seasonNumberList.addAll(uniqueSeasons)
                seasonNumberList.sort()

                // The down arrow appears only when there is more than one season to pick from.
                binding.ivDown.setVisibleIf(seasonNumberList.size > 1)

                // Always true here, since allEpisodes is non-empty and each episode adds a number;
                // this shows the season controls that setupViews hid.
                val hasSeasons = seasonNumberList.isNotEmpty()
                binding.apply {
                    (includeProgressBar.progressView as LinearLayout).setGoneIf(true)
                    ivSort?.setVisibleIf(hasSeasons)
                    ivType?.setVisibleIf(hasSeasons)
                    llSeasonFocus.setVisibleIf(hasSeasons)
                    tvCurrentEpisodeName.setVisibleIf(hasSeasons)
                }

                // Try restoring last watched episode
                val seriesId = streamDataModel?.seriesId
                val database = viewModel.dbHelper.database
                val userId = AppPrefs.prefs?.getString("userId", "-1") ?: "-1"
                var cursor: Cursor? = null
                val recent: StreamDataModel? = try {
                    // The writable handle is also stored in database.db before the query runs.
                    val writableDatabase = database.writableDatabase
                    database.db = writableDatabase
                    cursor = writableDatabase?.rawQuery(
                        "SELECT * FROM table_recent_watches WHERE userid=? AND series_id=?",
                        arrayOf(userId, seriesId.toString())
                    )
                    var lastWatched: StreamDataModel? = null
                    // Walks every matching row and keeps only the last one the cursor returns.
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            lastWatched = AppDatabase.cursorToStreamModel(cursor)
                        } while (cursor.moveToNext())
                    }
                    lastWatched
                } catch (e: Exception) {
                    // A query failure is logged through the database's logError and treated as no
                    // recent watch; the finally block closes the cursor in both cases.
                    e.printStackTrace()
                    database.logError(e.cause.toString())
                    null
                } finally {
                    cursor?.close()
                }

                if (recent != null) {
                    // The saved episode becomes current only when its id is still in allEpisodes;
                    // its season is selected if listed, otherwise the lowest season.
                    allEpisodes.find { it.id == recent.episodeId }?.let {
                        currentEpisode = it
                    }

                    var foundLast = false

                    for (i in seasonNumberList.indices) {
                        if (seasonNumberList[i] == recent.seasonNumber) {
                            selectedSeason = seasonNumberList[i]
                            foundLast = true
                            break
                        }
                    }

                    // Index 0 exists because each loaded episode adds a season number.
                    if (!foundLast) {
                        // fallback: first season
                        selectedSeason = seasonNumberList[0]
                    }

                    // Load list of that season
                    onSeasonSelected(selectedSeason, true)
                    // Runs after onSeasonSelected, which sets currentEpisode to the first shown
                    // episode when the saved one was not found.
                    updatePlayButtonText()
                }

                // No recent watch saved → show the first season
                if (recent == null) {
                    // When no episode is current yet, this call changes nothing; onSeasonSelected
                    // then lets updateSeasonUi pick the first episode of the lowest season and set
                    // the label.
                    updatePlayButtonText()
                    onSeasonSelected(seasonNumberList[0], true)
                }
                binding.tvNoDataFound.setGoneIf(true)
            } else {
                // An empty cache shows an error toast through AppActivity's context, together with
                // the no-data text.
                CustomToast.Factory.create(
                    3000,
                    3,
                    AppActivity.getContext(),
                    AppActivity.getContext().getString(R.string.no_episode_api_error)
                ).show()
                binding.tvNoDataFound.setVisibleIf(true)
            }
        }

        // The boolean delivered by errorState is used as the favourite flag and sets the icon.
        viewModel.errorState.observe(this) { isFav ->
            isFavourite=isFav
            AppChecks.setFavouriteIcon(binding.includeFavPlaylistTrailerLayout.favouriteIcon,isFavourite)
        }
    }

    /**
     * Sets up the screen from the intent's "model" parcelable, fills every info row, hides the
     * season controls and finally starts the loads whose results observeViewModel handles.
     */
    override fun setupViews() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Clears the shared FileUtils.fileList each time the screen is set up.
        FileUtils.fileList.clear()

        // Get intent data
        intent?.extras?.getString("type")
        streamDataModel = intent.extras?.getParcelable("model")

        binding.apply {
            tvCurrentEpisodeName.requestFocus()
            tvNoDataFound.setGoneIf(true)
            // Observers are attached here, before any load is requested further down.
            observeViewModel()
            val focusListener = FocusListener(1, binding)
            ivMainBack.onFocusChangeListener = focusListener
            includeFavPlaylistTrailerLayout.playlistButton.setVisibleIf(true)
            includeInfoLayout.tvSeriesName.text = streamDataModel?.name ?: ""
            castRecyclerView?.setGoneIf(true)
            // Shows "Series ID: " followed by the id, which reads "null" when the model or id is
            // missing.
            includeInfoLayout.tvStreamId.text = "Series ID: " + streamDataModel?.seriesId
            // The category label prefers the model's own name and falls back to looking up its
            // category id under "series"; a blank result hides the row.
            val categoryName: String
            if (!streamDataModel?.categoryName.isNullOrBlank()) {
                categoryName = streamDataModel?.categoryName ?: ""
            } else {
                val categoryModel =
                    viewModel.getCategory("series", streamDataModel?.categoryId)
                categoryName = if (categoryModel != null) {
                    if (!categoryModel.categoryName.isNullOrBlank()) {
                        categoryModel.categoryName ?: ""
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
            if (categoryName.isBlank()) {
                includeInfoLayout.tvCategoryName.setGoneIf(true)
            } else {
                includeInfoLayout.tvCategoryName.setVisibleIf(true)
                includeInfoLayout.tvCategoryName.text = "Category Name: " + categoryName
            }

            // Any exception while filling the info rows is printed, and the rows not yet reached
            // keep their layout defaults.
            try {
                includeInfoLayout.apply {
                    // Fills backdropUrls first, because firstImageUrl further down reads its first
                    // entry.
                    setupBackdropPager()
                    layoutDuration.setGoneIf(true)

                    if (streamDataModel?.director.isNullOrEmpty()) {
                        tvDirector.text = getString(R.string.n_a)
                        layoutDirector.setGoneIf(true)
                    } else {
                        layoutDirector.setVisibleIf(true)
                        tvDirector.text = streamDataModel?.director
                    }
                    // A non-zero rating is halved, so "7,5" becomes 7.5 and then 3.75; otherwise
                    // rating5Based is used unchanged, and when both are empty or "0" the row is
                    // hidden.
                    var rating = streamDataModel?.rating ?: ""
                    var rating5Based = streamDataModel?.rating5Based ?: ""

                    if (rating.isNotEmpty() && rating != "0") {
                        if (rating.contains(",")) {
                            rating = rating.replace(",", ".")
                        }
                        val rate = AppChecks.parseFloat(rating)
                        val rating2 = rate / 2
                        ratingBar.rating = rating2
                    } else if (rating5Based.isNotEmpty() && rating5Based != "0"){
                        if (rating5Based.contains(",")) {
                            rating5Based = rating5Based.replace(",", ".")
                        }
                        ratingBar.rating = AppChecks.parseFloat(rating5Based)
                    } else {
                        layoutRating.setGoneIf(true)
                    }

                    if (streamDataModel?.releaseDate.isNullOrEmpty()) {
                        tvReleaseDate.text = getString(R.string.n_a)
                        layoutReleaseDate.setGoneIf(true)
                    } else {
                        layoutReleaseDate.setVisibleIf(true)
                        tvReleaseDate.text = streamDataModel?.releaseDate
                    }

                    if (streamDataModel?.genre.isNullOrEmpty()) {
                        tvGenre.text = getString(R.string.n_a)
                        layoutGenre.setGoneIf(true)
                    } else {
                        layoutGenre.setVisibleIf(true)
                        tvGenre.text = streamDataModel?.genre
                    }

                    if (streamDataModel?.cast.isNullOrEmpty()) {
                        tvCast.text = getString(R.string.n_a)
                        layoutCast.setGoneIf(true)
                    } else {
                        layoutCast.setVisibleIf(true)
                        tvCast.text = streamDataModel?.cast
                    }
                    // A trailer value shows the trailer button and may start the inline player;
                    // without one the button is hidden.
                    if (!streamDataModel?.youtubeTrailer.isNullOrEmpty()) {
                        includeFavPlaylistTrailerLayout.watchTrailerButton.setVisibleIf(true)
                        setupTrailerPlayer()
                    } else {
                        includeFavPlaylistTrailerLayout.watchTrailerButton.setGoneIf(true)
                    }
                    if (streamDataModel?.plot.isNullOrEmpty()) {
                        tvDescription.text = getString(R.string.n_a)
                        tvDescription.isFocusable = false
                        tvDescription.setGoneIf(true)
                    } else {
                        layoutDescription.setVisibleIf(true)
                        val plotText = streamDataModel?.plot ?: ""
                        // A plot longer than 260 characters is cut to 260 plus "..." and followed
                        // by "view more", so both spans cover characters 263 to 272; ReadMoreSpan
                        // gets the full text, and LinkMovementMethod makes the span clickable.
                        if (plotText.length > 260) {
                            tvDescription.isFocusable = true
                            val textViewSplit = plotText.substring(0, 260) + "..."
                            val linkType = "view more"
                            val textViewSpanned = SpannableString("$textViewSplit$linkType")
                            val span = ReadMoreSpan(plotText, this@SeriesDetailActivity, binding.includeInfoLayout, textViewSpanned)
                            val typedValue = TypedValue()
                            // The link colour is resolved from the theme's colorAccent attribute.
                            this@SeriesDetailActivity.theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
                            val readMoreTextColor = typedValue.data
                            textViewSpanned.setSpan(span, textViewSplit.length, textViewSplit.length + linkType.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            textViewSpanned.setSpan(ForegroundColorSpan(readMoreTextColor), textViewSplit.length, textViewSplit.length + linkType.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            tvDescription.text = textViewSpanned
                            tvDescription.movementMethod = LinkMovementMethod.getInstance()
                        } else {
                            tvDescription.text = plotText
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // The result comes back through errorState, which sets isFavourite and the icon.
            viewModel.checkFavourite(streamDataModel)
            // The season controls stay hidden until the episode observer finds seasons.
            ivSort?.setGoneIf(true)
            ivType?.setGoneIf(true)
            llSeasonFocus.setGoneIf(true)
            tvCurrentEpisodeName.setGoneIf(true)

            // Stays empty when neither a backdrop nor a cover exists; it is passed to loadEpisodes
            // together with the model.
            var firstImageUrl = ""
            if (!backdropUrls.isNullOrEmpty()) {
                firstImageUrl = backdropUrls?.get(0) ?: ""
            }
            streamDataModel?.let { model ->
                viewModel.subtitles.clear()
                viewModel.loadTmdbInfo(model)
                viewModel.loadEpisodes(model, firstImageUrl)
            }
        }
    }

    /**
     * Rebuilds backdropUrls from the comma-separated backdrop path with the cover appended last,
     * so "a,b" with cover c gives [a, b, c]; with only a cover the list is [c], and with neither
     * the list and pager stay as they were.
     */
    fun setupBackdropPager() {
        streamDataModel?.let { model ->
            when {
                !model.backdropPath.isNullOrEmpty() -> {
                    val backdrops = model.backdropPath!!.split(",".toRegex()).toTypedArray()
                    backdropUrls = ArrayList(listOf(*backdrops))
                    if (!model.cover.isNullOrEmpty()) {
                        backdropUrls?.add(model.cover ?: "")
                        setupBackdropPagerView()
                    }
                    if (!backdropUrls.isNullOrEmpty()) setupBackdropPagerView()
                }
                !model.cover.isNullOrEmpty() -> {
                    backdropUrls = arrayListOf(model.cover ?: "")
                    setupBackdropPagerView()
                }
            }
        }
    }

    fun updateSeasonUi() {
        // Rebuilds the list's layout manager on every call and, when the season has episodes, a
        // new adapter over a copy of seasonEpisodes.
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false)
        if (AppChecks.isTvDevice(this)) {
            // TV → horizontal episode list
            binding.recyclerView.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.setNestedScrollingEnabled(false)
            binding.recyclerView.setHasFixedSize(true)
        } else {
            // Otherwise use the list/grid setting
            when (AppPrefs.prefs?.getInt("seriesItemViewType", 1) ?: 1) {
                2 -> {
                    val spanCount = if (AppChecks.isTablet(this)) 3 else 2
                    binding.recyclerView.layoutManager = GridLayoutManager(this, spanCount)
                }
                3 -> {
                    val spanCount = if (AppChecks.isTablet(this)) 2 else 1
                    binding.recyclerView.layoutManager = GridLayoutManager(this, spanCount)
                }
                else -> {
                    binding.recyclerView.layoutManager =
                        LinearLayoutManager(this)
                }
            }
        }


        if (seasonEpisodes.isNotEmpty()) {
            val listOfEpisodes = ArrayList<EpisodeSeasonModel>()
            listOfEpisodes.addAll(seasonEpisodes)

            // The new adapter receives the backdrop URLs, the model, the options menu and this
            // activity as its episode callback.
            seasonEpisodeAdapter = EpisodeAdapter(listOfEpisodes, this, backdropUrls, streamDataModel, popUpHelper, this)

            // Only the first build with no current episode sets it; later season changes keep the
            // existing current episode.
            if (currentEpisode == null) {
                currentEpisode = listOfEpisodes[0]
                updatePlayButtonText()
            }
            binding.recyclerView.adapter = seasonEpisodeAdapter
        }
        // Request focus so that arrow keys can be used
        binding.includeFavPlaylistTrailerLayout.playButton?.requestFocus()
        binding.includeFavPlaylistTrailerLayout.playButton?.requestFocusFromTouch()
    }

    /**
     * Builds the play string followed by season and episode, so season 2 episode 5 ends in "S2E5",
     * and writes it to both the episode title and the play button; without a current episode
     * nothing changes.
     */
    fun updatePlayButtonText() {
        currentEpisode?.let { currentEpisode ->
            val playText = "${getString(R.string.play)} - S${currentEpisode.seasonNumber}E${currentEpisode.episodeNumber}"
            binding.apply {
                tvCurrentEpisodeName.text = playText
                includeFavPlaylistTrailerLayout.playButtonText?.text = playText
            }
        }
    }

    /**
     * Builds a new pager adapter over backdropUrls with the page transformer and attaches the
     * indicator; an empty list or an exception leaves the pager as it was.
     */
    fun setupBackdropPagerView()    {
        try {
            if (!backdropUrls.isNullOrEmpty()) {
                val transformer = SwipeAdapterHelper()
                episodeAdapter = SwipeImagePagerAdapter(this@SeriesDetailActivity, backdropUrls!!)
                binding.viewPager.apply {
                    adapter = episodeAdapter
                    setPageTransformer(false, transformer)
                    binding.indicator.attachToPager(this, ViewPagerAttacher())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The inline trailer needs the "lockLol" preference (default true), "enableSeriesTrailer"
     * (default false), isTrailerAllowed(true) and a trailer value; when any of these is missing,
     * the backdrop is shown and the player and play button are hidden.
     */
    fun setupTrailerPlayer() {
        if (AppPrefs.prefs?.getBoolean("lockLol", true) ?: true) {
            if ((AppPrefs.prefs?.getBoolean("enableSeriesTrailer", false) ?: false)
                && AppChecks.isTrailerAllowed(true)){
                val trailerUrl = streamDataModel?.youtubeTrailer
                if (!trailerUrl.isNullOrEmpty()) {
                    binding.youtubePlayerView?.let { playerView ->
                        playerView.setVisibleIf(true)
                        binding.layoutBackDrop?.setGoneIf(true)
                        binding.includeFavPlaylistTrailerLayout.playButton?.setVisibleIf(true)
                        // A ready player loads the new video at once; otherwise the view is tied
                        // to the activity lifecycle and initialised with a new listener.
                        youTubePlayer?.let {
                            val videoId= streamDataModel?.youtubeTrailer
                            it.loadVideo(videoId ?: "", 0f)
                        } ?: run {
                            lifecycle.addObserver(playerView)
                            trailerListener = object : AbstractYouTubePlayerListener() {
                                // Stores the player, then loads and plays the trailer or only cues
                                // it, depending on "autoPlaySeriesTrailer", which defaults to
                                // false.
                                override fun onReady(youTubePlayer: YouTubePlayer) {
                                    this@SeriesDetailActivity.youTubePlayer = youTubePlayer
                                    if (AppPrefs.prefs?.getBoolean("autoPlaySeriesTrailer", false) ?: false) {
                                        youTubePlayer.loadVideo(streamDataModel?.youtubeTrailer ?: "", 0f)
                                    } else {
                                        youTubePlayer.cueVideo(streamDataModel?.youtubeTrailer ?: "", 0f)
                                    }
                                }

                                // On any player error the view is released and hidden, and the
                                // backdrop comes back.
                                override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
                                    playerView.release()
                                    binding.layoutBackDrop?.setVisibleIf(true)
                                    playerView.setGoneIf(true)
                                }
                            }
                            val builder = IFramePlayerOptions.Builder()
                            // Controls are shown only when "showSeriesTrailerControls" is true;
                            // the other options are passed as fixed values.
                            builder.controls(if (AppPrefs.prefs?.getBoolean("showSeriesTrailerControls", false) == true) 1 else 0)
                            builder.rel(0)
                            builder.ivLoadPolicy(3)
                            builder.ccLoadPolicy(1)
                            val playerOptions = builder.build()
                            val trailerListener = trailerListener!!
                            // Manual initialisation requires automatic initialisation to be off;
                            // when it is on, this throws before initialize is called.
                            if (playerView.enableAutomaticInitialization) {
                                throw IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.")
                            }
                            playerView.initialize(trailerListener, true, playerOptions)
                        }

                    }
                    // Returns whenever a trailer value exists, even when the layout has no player
                    // view, so the fallback below runs only when one of the checks above fails.
                    return
                }
            }
        }
        binding.layoutBackDrop?.setVisibleIf(true)
        binding.youtubePlayerView?.setGoneIf(true)
        binding.includeFavPlaylistTrailerLayout.playButton?.setGoneIf(true)
    }

    companion object {
        /** Read from Java (ClickHandler3); carries no meaning of its own. */
        const val REQUEST_CODE_NONE = 0
    }
}
