package app.ui.adapters

import android.view.View
import app.model.MenuItemModel
import com.velbevel.devplayer.models.StreamDataModel

/**
 * Row click chosen by [kind]: 0 the backdrop page's recent-watch button, 3 a profile menu row.
 */
class ResumeCallback(val kind: Int, val target: Any, val data: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as BackdropPagerAdapter).callbacks.onPlaylistClick(data as StreamDataModel)
            else -> (target as ProfileAdapter2).listener.onItemClick((data as MenuItemModel).title)
        }
    }
}
