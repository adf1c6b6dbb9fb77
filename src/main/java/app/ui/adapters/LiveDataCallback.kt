package app.ui.adapters

import android.view.View
import android.widget.ImageView
import app.ui.AppUtils
import com.velbevel.devplayer.models.StreamDataModel

/** The backdrop page's heart: reports the favourite click, then shows the stored state. */
class LiveDataCallback(
    val adapter: BackdropPagerAdapter,
    val streamData: StreamDataModel,
    val heart: ImageView?,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.callbacks.onFavouriteClick(streamData)
        AppUtils.setFavouriteIcon(heart, adapter.helper.isFavourite(streamData))
    }
}
