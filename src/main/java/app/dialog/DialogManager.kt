package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import app.callback.DialogCloseCallback
import app.callback.OperationResultHandler
import app.storage.AppDatabaseHelper
import app.ui.StreamUrls
import com.velbevel.devplayer.activities.SeriesDetailActivity
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.zeustvmax.R
import kotlin.jvm.internal.Ref

/**
 * The dialogs of streams and playlists: choose or create a playlist for a stream, a stream's
 * play dialog (home backdrops), and the refresh-from-server dialog of a content type.
 */
class DialogManager(
    @JvmField val databaseHelper: AppDatabaseHelper,
    @JvmField val toastMaker: ToastMaker
) {

    /** The user's playlists of the stream's type to add it to, and a field to create a new one. */
    fun showPlaylistDialog(
        context: Context,
        model: StreamDataModel,
        callBack: DialogCloseCallback?,
        optionsCallBack: OperationResultHandler?
    ) {
        val streamType = Ref.ObjectRef<String?>().apply { element = model.streamType }
        val playlists = databaseHelper.getCategories("playlist", model.streamType ?: "all")
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val list = ListView(context).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, playlists.map { it.categoryName.orEmpty() })
        }
        val name = EditText(context).apply { hint = context.getString(R.string.please_enter_the_new_playlist_name) }
        val create = Button(context).apply { text = context.getString(R.string.ok) }
        layout.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        layout.addView(name)
        layout.addView(create)
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.playlist)
            .setView(layout)
            .setNegativeButton(R.string.cancel, null)
            .create()
        list.setOnItemClickListener { _, _, position, _ ->
            model.playlistCategoryId = playlists[position].categoryId
            val added = databaseHelper.saveStreams("playlist", arrayListOf(model), false)
            if (added) toastMaker.showShortRes(R.string.save_successfully) else toastMaker.showLongRes(R.string.error_add_playlist_data)
            dialog.dismiss()
            optionsCallBack?.onResult(added)
            callBack?.onClosed()
        }
        create.setOnClickListener(
            CreatePlaylistClickListener(name, context, this, dialog, model, streamType, callBack, optionsCallBack)
        )
        setStyle(create, context)
        dialog.show()
    }

    /** After a playlist is created: the playlist choice again, with the new one in it. */
    fun refreshStreamOptions(
        context: Context,
        model: StreamDataModel,
        callBack: DialogCloseCallback?,
        optionsCallBack: OperationResultHandler?
    ) = showPlaylistDialog(context, model, callBack, optionsCallBack)

    /** A stream's dialog (home backdrops): its name and plot, opened by tapping either or Play. */
    fun showStreamDialog(
        context: Context,
        model: StreamDataModel,
        callBack: DialogCloseCallback,
        optionsCallBack: OperationResultHandler?
    ) {
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val title = TextView(context).apply { text = model.name; textSize = 20f }
        val plot = TextView(context).apply { text = model.plot.orEmpty() }
        layout.addView(title)
        layout.addView(plot)
        val dialog = AlertDialog.Builder(context)
            .setView(layout)
            .setPositiveButton(R.string.play, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        dialog.setOnDismissListener { callBack.onClosed() }
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener(StreamDialogClickListener(dialog, this, context, model, callBack, optionsCallBack))
        title.setOnClickListener(StreamDialogDismissListener(dialog, this, context, model, callBack, optionsCallBack))
    }

    /** Plays a movie or live stream, or opens a series' episodes. */
    fun startStream(
        context: Context,
        model: StreamDataModel,
        callBack: DialogCloseCallback?,
        optionsCallBack: OperationResultHandler?
    ) {
        if (model.streamType == "series") {
            val intent = Intent(context, SeriesDetailActivity::class.java)
            intent.putExtra("type", "series")
            intent.putExtra("model", model)
            context.startActivity(intent)
        } else {
            StreamUrls.castOrPlay(context, model, model.categoryId, model.streamType ?: "movie")
        }
    }

    /** Asks to download a content type ("movie", "series", "live" or "all") from the server again. */
    fun showRefreshing(context: Context, type: String) {
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.refresh)
            .setPositiveButton(R.string.refresh, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener(ImportClickListener(null, context, type, this, dialog))
    }

    companion object {
        /** A title-less dialog of [layout] on a transparent window. */
        @JvmStatic
        fun createDialog(context: Context, layout: Int): Dialog {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(layout)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return dialog
        }

        /** Dialog buttons are reachable by remote and show which one has the focus. */
        @JvmStatic
        fun setStyle(button: Button, context: Context) {
            button.isFocusable = true
            button.setOnFocusChangeListener { view, hasFocus -> view.alpha = if (hasFocus) 1f else 0.6f }
        }
    }
}
