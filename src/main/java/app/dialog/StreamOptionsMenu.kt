/*
 * Builds and handles the options popup for one stream. showOptionsMenu inflates a menu and toggles
 * items by the caller's list type, the model's type, favourite state and cast connection. It also
 * adds one item per stored external player and hands everything to StreamOptionsMenuListener. The
 * listener first matches the clicked id against external-player indices, then dispatches fixed
 * menu ids to playlist, favourite, delete, cast, catch-up, recording or VLC/MX actions. The player
 * list and cast session reach the listener in Ref.ObjectRef holders filled before it is built.
 * Favourite changes also clear the matching in-memory cache.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.PopupMenu
import com.velbevel.devplayer.activities.CatchUpActivity
import com.velbevel.devplayer.activities.PlayExternalPlayerActivity
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.zeustvmax.R
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.common.images.WebImage
import app.dialog.ConfirmDialogHelper
import app.storage.AppDatabaseHelper
import app.storage.AppPrefs
import app.storage.ExternalPlayerDatabase
import app.storage.RecentSeriesTable
import app.ui.AccountStatusCallback
import app.ui.ActivityRestoreUtils
import app.ui.AppUtils
import app.ui.ButtonFocusListener
import app.ui.CastLauncher
import app.ui.DialogUtils
import app.ui.DismissDialogClickListener
import app.ui.RecordingClickListener
import app.ui.StreamUrls
import app.network.EpgRepository
import app.cache.LiveCache
import app.cache.MovieCache
import app.cache.SeriesCache
import app.callback.BooleanCallback
import app.callback.MenuClickListener
import app.callback.OperationResultHandler
import kotlin.jvm.internal.Ref

/**
 * Holds the databases, helpers and toast maker that both the popup and its listener use; the
 * listener reaches them through its owner reference.
 */
class StreamOptionsMenu(
    val externalPlayerDataBase: ExternalPlayerDatabase,
    val streamDataBase: AppDatabaseHelper,
    val recentWatchDataBase: RecentSeriesTable,
    val playbackHelper: PlaybackHelper,
    val playlistHelper: DialogManager,
    val toastMaker: ToastMaker
) {
    /**
     * Shows the popup anchored at view. type is the caller's list context, such as "playlist",
     * "favourite" or a recent-watch type, and callback is passed on to the actions that change
     * stored lists.
     */
    fun showOptionsMenu(
        context: Context,
        view: View,
        model: StreamDataModel,
        type: String,
        callback: OperationResultHandler
    ) {
        // Shared holder for the external-player list so the listener sees the list chosen below;
        // it starts empty, so types that add no player items give the listener no index to match.
        val playerApps = Ref.ObjectRef<ArrayList<ExternalPlayerModelClass>>()
        playerApps.element = ArrayList<ExternalPlayerModelClass>()
        // A fresh PopupMenu is inflated on every call, so the visibility changes below never carry
        // over to another stream's menu.
        val popup = PopupMenu(context, view)
        popup.inflate(R.menu.menu_option_vls_mx_dwnld_fav)
        val menu = popup.menu

        // Add to playlist is visible by default and is swapped for remove only inside a playlist.
        val addItem = menu.findItem(R.id.add_to_playlist)
        addItem.setVisible(true)

        if (type == "playlist") {
            menu.findItem(R.id.add_to_playlist).setVisible(false)
            menu.findItem(R.id.remove_from_playlist).setVisible(true)
        }
        // Inside the favourites list the unfavourite item always shows; elsewhere the database
        // decides, and in every branch exactly one of the favourite and unfavourite items is
        // visible.
        if (type == "favourite") {
            menu.findItem(R.id.unfavorite).setVisible(true)
            menu.findItem(R.id.favoirte).setVisible(false)
        } else if (streamDataBase.isFavourite(model)) {
            menu.findItem(R.id.unfavorite).setVisible(true)
            menu.findItem(R.id.favoirte).setVisible(false)
        } else {
            menu.findItem(R.id.unfavorite).setVisible(false)
            menu.findItem(R.id.favoirte).setVisible(true)
        }

        // Delete appears for recent-watch lists and, in other lists, for models whose extraId is
        // "-4"; a null extraId compares as empty and leaves delete as inflated.
        if (type == "recent_watch_movie" || type == "recent_watch_series") {
            menu.findItem(R.id.delete).setVisible(true)
        } else {
            val extraId = model.extraId ?: ""
            if (extraId == "-4") {
                menu.findItem(R.id.delete).setVisible(true)
            }
        }

        // Series models skip the cast lookup; for other models the cast item shows only with a
        // connected session. If the lookup throws, the error is logged, castSession stays null and
        // the cast item keeps its inflated visibility.
        val castSession = Ref.ObjectRef<CastSession?>()
        try {
            if (model.type != "series") {
                val castContext = CastContext.getSharedInstance()
                val session = castContext?.sessionManager?.currentCastSession
                castSession.element = session
                menu.findItem(R.id.play_with_cast).setVisible(session != null && session.isConnected)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("df", "" + e)
        }

        val modelType = model.type
        if (modelType == "series") {
            // Series get external-player entries only when the stored login type is "xtream code
            // m3u"; with no preferences or no stored value the login type falls back to "xtream
            // code api".
            val prefs = AppPrefs.sharedPreferences
            val loginType = if (prefs != null) prefs.getString("login_type", "xtream code api") else "xtream code api"
            if (loginType == "xtream code m3u") {
                val list = externalPlayerDataBase.getAll()
                playerApps.element = list
                populateMenuApps(popup, list)
            }
        } else if (modelType == "live") {
            val list = externalPlayerDataBase.getAll()
            playerApps.element = list
            populateMenuApps(popup, list)
            menu.findItem(R.id.recording).setVisible(true)
            // A live channel's past programmes open in the catch-up screen.
            menu.findItem(R.id.catchup).setVisible(true)
        } else {
            // Every other model type, "movie" included, gets external-player items with recording
            // hidden.
            val list = externalPlayerDataBase.getAll()
            playerApps.element = list
            populateMenuApps(popup, list)
            menu.findItem(R.id.recording).setVisible(false)
        }

        // The listener receives the holders themselves, plus the list type that the delete action
        // needs.
        popup.setOnMenuItemClickListener(StreamOptionsMenuListener(playerApps, context, model, popup, this, callback, castSession, type))

        // Show the popup; without an anchor view it cannot be shown
        popup.show()
    }

    /**
     * Click handler built for each popup. It carries the model, list type and owner, so every menu
     * action runs against this one stream.
     */
    class StreamOptionsMenuListener(
        val apps: Ref.ObjectRef<ArrayList<ExternalPlayerModelClass>>,
        val context: Context,
        val model: StreamDataModel,
        val popup: PopupMenu,
        val owner: StreamOptionsMenu,
        val callback: OperationResultHandler,
        val castSession: Ref.ObjectRef<CastSession?>,
        val type: String
    ) : PopupMenu.OnMenuItemClickListener {
        /**
         * Every click is reported as handled, whichever branch ran.
         */
        override fun onMenuItemClick(item: MenuItem): Boolean = true.also { onItemClicked(item) }

        /**
         * Handles external-player indices first and then the fixed resource ids in the when block;
         * both stages run for each click.
         */
        fun onItemClicked(item: MenuItem) {
            try {
                val appList = apps.element
                if (appList != null && !appList.isEmpty()) {
                    // External player entries use their list index as menu item id
                    for (i in 0 until appList.size) {
                        // With two stored players the added items have ids 0 and 1, so clicking
                        // the second sends appList[1]'s name and package.
                        if (item.getItemId() == i) {
                            val intent = Intent(context, PlayExternalPlayerActivity::class.java)
                            intent.putExtra("url", StreamUrls.getStreamUrl(model))
                            intent.putExtra("app_name", appList.get(i).appName)
                            intent.putExtra("package_name", appList.get(i).packageName)
                            // The activity starts only when AppUtils.isValid() is true and
                            // isActive is true or preferences are unavailable; a missing isActive
                            // value counts as true.
                            if (AppUtils.isValid()) {
                                val prefs = AppPrefs.sharedPreferences
                                if (prefs == null || prefs.getBoolean("isActive", true)) {
                                    context.startActivity(intent)
                                }
                            }
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure in the external-player stage is printed, and the fixed-id dispatch
                // below still runs.
                e.printStackTrace()
            }

            when (item.getItemId()) {
                R.id.add_to_playlist -> {
                    // Hands the model and the caller's callback to the playlist dialog, then
                    // closes the popup.
                    owner.playlistHelper.showPlaylistDialog(context, model, null, callback)
                    popup.dismiss()
                }
                R.id.play_with_vlc -> {
                    // Same gate as the external-player launch before the stream URL goes to VLC.
                    if (AppUtils.isValid()) {
                        val prefs = AppPrefs.sharedPreferences
                        if (prefs == null || prefs.getBoolean("isActive", true)) {
                            StreamUrls.launchExternalPlayer(context, StreamUrls.getStreamUrl(model), "vlc")
                        }
                    }
                    popup.dismiss()
                }
                R.id.play_with_cast -> {
                    // Uses the session captured when the menu was built; it is null for series
                    // models or when the lookup failed.
                    CastLauncher.launch(context, castSession.element, model)
                }
                R.id.delete -> {
                    // Deletion waits for confirmation, and DeleteStreamAction picks the id from
                    // the list type, not the model type.
                    ConfirmDialogHelper.show(context, DeleteStreamAction(type, owner, model, callback))
                }
                R.id.play_with_mx -> {
                    // Same gate as the external-player launch before the stream URL goes to MX.
                    if (AppUtils.isValid()) {
                        val prefs = AppPrefs.sharedPreferences
                        if (prefs == null || prefs.getBoolean("isActive", true)) {
                            StreamUrls.launchExternalPlayer(context, StreamUrls.getStreamUrl(model), "mx")
                        }
                    }
                    popup.dismiss()
                }
                R.id.remove_from_playlist -> {
                    val refreshCallback = RefreshCallback(callback)
                    // Removal asks for confirmation first; through RefreshCallback the caller
                    // always receives true, whatever the removal result.
                    DialogUtils.showConfirmDialog(context, null, null, PlaylistAddAction(owner, model, refreshCallback))
                }
                R.id.favoirte -> {
                    val favoriteModel = model
                    if (favoriteModel != null) {
                        val list = ArrayList<StreamDataModel>()
                        list.add(favoriteModel)
                        // Adds a one-element list under "favourite"; the boolean result picks both
                        // the value sent to the callback and the toast.
                        val added = owner.streamDataBase.addToFavourite("favourite", list, false)
                        val toast = owner.toastMaker
                        if (added) {
                            callback.onResult(true)
                            toast.showShortRes(R.string.add_to_fav)
                        } else {
                            callback.onResult(false)
                            toast.showLongRes(R.string.error_on_adding_fav)
                        }
                    }
                    // The cache for the model's type is cleared whether or not the add succeeded.
                    clearCacheForType(owner, favoriteModel.type)
                    popup.dismiss()
                }
                R.id.unfavorite -> {
                    val resultCallback = FavouriteResultCallback(callback)
                    // Removal from favourites runs without a confirmation dialog, unlike removal
                    // from a playlist.
                    owner.removeFromFavouriteOrPlaylist(model, "favourite", resultCallback)
                    clearCacheForType(owner, model.type)
                    popup.dismiss()
                }
                R.id.catchup -> {
                    // The catch-up screen receives only the stream id.
                    context.startActivity(Intent(context, CatchUpActivity::class.java).putExtra("stream_id", model.streamId))
                }
                R.id.recording -> {
                    // Recording proceeds only when ActivityRestoreUtils.canRestore allows it. A
                    // stored status of "processing" ends the click with a toast before any dialog
                    // is built.
                    if (ActivityRestoreUtils.canRestore(context)) {
                        val statusPrefs = AppPrefs.sharedPreferences
                        val status = if (statusPrefs != null) statusPrefs.getString("recording_current_status", "") else ""
                        if (status == "processing") {
                            owner.toastMaker.showLongText("Recording is already in progress")
                            return
                        }
                        try {
                            // Builds a titleless dialog that animates from bottom to top;
                            // requestWindowFeature has to run before setContentView, or Android
                            // throws.
                            val dialog = Dialog(context)
                            val window = dialog.window
                            val layoutParams = window?.attributes
                            if (layoutParams != null) {
                                layoutParams.windowAnimations = R.style.DialogAnimationBottomToTop
                            }
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.setContentView(R.layout.recording_confirmaton_dialog)
                            val positiveButton = dialog.findViewById<Button>(R.id.buttonPositive)
                            val negativeButton = dialog.findViewById<Button>(R.id.buttonNegative)
                            val durationEditText = dialog.findViewById<EditText>(R.id.et_duration)
                            val fileNameEditText = dialog.findViewById<EditText>(R.id.et_file_name)
                            positiveButton.setText(context.getString(R.string.start))
                            positiveButton.setOnClickListener(RecordingClickListener(fileNameEditText, durationEditText, context, model, dialog))
                            negativeButton.setOnClickListener(DismissDialogClickListener(dialog, 2))
                            positiveButton.setOnFocusChangeListener(ButtonFocusListener(positiveButton, context, false))
                            negativeButton.setOnFocusChangeListener(ButtonFocusListener(negativeButton, context, false))
                            val dialogWindow = dialog.getWindow()
                            if (dialogWindow != null) {
                                // A transparent background lets the layout's own drawing show in
                                // place of the default dialog frame.
                                dialogWindow.setBackgroundDrawable(ColorDrawable(0))
                            }
                            dialog.show()
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the model from the list named by type ("favourite" or "playlist"). It uses seriesId
     * for series models and streamId otherwise, plus the playlist category id. A null model does
     * nothing and calls no callback. The toast wording follows the list type and whether the
     * database reported a removal. callback must be non-null whenever model is, because it is
     * dereferenced with !!.
     */
    fun removeFromFavouriteOrPlaylist(model: StreamDataModel?, type: String, callback: BooleanCallback?) {
        if (model != null) {
            val modelType = model.type
            val id = if (modelType == "series") model.seriesId else model.streamId
            val removed = streamDataBase.removeFromFavourite(id, modelType, type, model.playlistCategoryId)
            val toast = toastMaker
            if (removed) {
                if (type == "playlist") {
                    toast.showShortRes(R.string.remove_from_playlist)
                } else {
                    toast.showShortRes(R.string.remove_from_fav)
                }
                callback!!.onResult(false)
            } else {
                if (type == "playlist") {
                    toast.showLongRes(R.string.error_add_playlist_data)
                } else {
                    toast.showLongRes(R.string.error_on_remove_tofav)
                }
                callback!!.onResult(true)
            }
        }
    }

    /** Downloads an episode in the background (FileDownloadWorker) to the app's download folder. */
    fun download(streamData: StreamDataModel?, episode: EpisodeSeasonModel) {
        // Without an application context nothing is enqueued.
        val context = AppUtils.appContext ?: return
        // The title falls back from the episode title to the stream name to an empty string; a
        // null episode id or container extension becomes an empty string.
        val input = androidx.work.Data.Builder()
            .putString("url", StreamUrls.getSeriesUrl(episode))
            .putString("title", episode.title ?: streamData?.name ?: "")
            .putString("stream_id", episode.id?.toString() ?: "")
            .putString("container_extension", episode.containerExtension ?: "")
            .build()
        // A one-time WorkManager request runs FileDownloadWorker with this input and no
        // constraints.
        val request = androidx.work.OneTimeWorkRequest.Builder(
            com.velbevel.devplayer.utils.workmanager.FileDownloadWorker::class.java
        ).setInputData(input).build()
        androidx.work.WorkManager.getInstance(context).enqueue(request)
    }

    companion object {
        /**
         * Adds one item per player in group 0, with item id and order equal to its list index;
         * onItemClicked uses that id to map a click back to a player. An empty list adds nothing.
         */
        @JvmStatic
        fun populateMenuApps(popup: PopupMenu, apps: ArrayList<ExternalPlayerModelClass>) {
            if (!apps.isEmpty()) {
                for (i in 0 until apps.size) {
                    popup.menu.add(0, i, i, apps.get(i).appName)
                }
            }
        }

        /**
         * Casts an episode to the given session once its stream URL is resolved; a null session
         * does nothing. A progress dialog shows while EpgRepository resolves redirects, and the
         * resolved URL is used unless it comes back empty, in which case the unresolved series URL
         * is sent.
         */
        @JvmStatic
        fun castToDevice(context: Context, session: CastSession?, model: EpisodeSeasonModel?, imageUrl: String?) {
            if (session != null) {
                val metadata = MediaMetadata(1)
                val title = model?.title ?: ""
                metadata.putString(MediaMetadata.KEY_TITLE, title)
                // The episode's movieimage overrides imageUrl when both are set. For example,
                // imageUrl "a.jpg" and movieimage "b.jpg" give "b.jpg"; with neither set, no image
                // is added.
                var thumbnail: String? = ""
                if (!imageUrl.isNullOrEmpty()) {
                    thumbnail = imageUrl
                }
                if (model != null) {
                    val movieImage = model.movieimage
                    if (!movieImage.isNullOrEmpty()) {
                        thumbnail = model.movieimage
                    }
                }
                if (!thumbnail.isNullOrEmpty()) {
                    val image = WebImage(Uri.parse(thumbnail), 0, 0)
                    metadata.addImage(image)
                }
                val streamUrl = StreamUrls.getSeriesUrl(model)
                val mainHandler = Handler(Looper.getMainLooper())
                AccountStatusCallback.showProgressDialog(context)
                val callback = object : MenuClickListener {
                    override fun onItemClick(resolvedUrl: String) {
                        AccountStatusCallback.dismissProgressDialog()
                        val builder = MediaInfo.Builder(if (resolvedUrl.isEmpty()) streamUrl else resolvedUrl)
                        // Content is always declared as buffered video/mp4, whatever the stream's
                        // container.
                        builder.setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                        builder.setContentType("video/mp4")
                        builder.setMetadata(metadata)
                        val mediaInfo = builder.build()
                        // Posting to the main looper keeps the cast call on the UI thread,
                        // whichever thread the resolver calls back on.
                        mainHandler.post { CastLauncher.castVideo(mediaInfo, session, context) }
                    }
                }
                EpgRepository(ToastMaker(context)).resolveRedirect(callback, streamUrl)
            }
        }

        /**
         * Clears the in-memory item list for "live", "movie" or "series"; a null or any other type
         * leaves every cache untouched.
         */
        fun clearCacheForType(owner: StreamOptionsMenu, type: String?) {
            if (type != null) {
                when (type) {
                    "live" -> LiveCache.items = null
                    "movie" -> MovieCache.items = null
                    "series" -> SeriesCache.items = null
                }
            }
        }
    }
}
