/*
 * Long-press handler for a catch-up programme row. It builds a popup from the menu resource plus
 * the saved external players, then hands the item clicks to LiveExternalPlayerMenuListener. That
 * listener gets the player list, the programme, the adapter's stream id and the current cast
 * session.
 */
package app.ui.adapters

import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.dialog.LiveExternalPlayerMenuListener
import app.dialog.StreamOptionsMenu
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.zeustvmax.R
import kotlin.jvm.internal.Ref

/**
 * Long press on a catch-up programme: the play-with menu (the added external players, MX, VLC,
 * cast) for the programme's timeshift stream.
 */
class CatchUpLongClickListener(val adapter: CatchUpAdapter, val epg: EpgListing?, val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // Without a programme the press is not consumed, so the view's normal handling goes on.
        val model = epg ?: return false
        val context = adapter.context
        val popup = PopupMenu(context, v)
        popup.inflate(R.menu.menu_only_vls_mx)
        val players = adapter.epgHelper.externalPlayerDataBase.getPlayers()
        StreamOptionsMenu.populateMenuApps(popup, players)
        val session = Ref.ObjectRef<CastSession?>()
        // When the cast framework cannot start, getSharedInstance throws. The session is then null
        // and the menu still opens.
        session.element = try {
            CastContext.getSharedInstance(context).sessionManager.currentCastSession
        } catch (e: Exception) {
            null
        }
        popup.setOnMenuItemClickListener(
            LiveExternalPlayerMenuListener(players, context, model, adapter.streamId, popup, session)
        )
        popup.show()
        // True consumes the long press, so no click fires after it.
        return true
    }
}
