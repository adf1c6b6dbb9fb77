/*
 * Opens the person detail screen for a tapped cast member, passing the selected model in the
 * intent.
 */
package app.ui2

import android.app.Activity
import android.content.Intent
import app.ui.cast.CastAdapter
import com.velbevel.devplayer.activities.MovieDetailActivity
import com.velbevel.devplayer.tmdb.activities.PersonCastInfoActivity
import com.velbevel.devplayer.tmdb.models.TMDBCastModel

class PersonCastClickCallback(private val activity: Activity) : CastAdapter.OnCastClickListener {

    override fun onCastSelected(model: TMDBCastModel) {
        val intent = Intent(activity, PersonCastInfoActivity::class.java)
        // Only the Parcelable and Serializable overloads of putExtra accept an object, so
        // TMDBCastModel must be one of them.
        intent.putExtra("model", model)
        activity.startActivity(intent)
    }
}
