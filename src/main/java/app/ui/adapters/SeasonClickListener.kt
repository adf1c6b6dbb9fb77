package app.ui.adapters

import android.view.View

/** A season in the season picker: reports it, then closes the picker. */
class SeasonClickListener(val adapter: SeasonAdapter, val seasonNumber: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.callback.onSeasonSelected(seasonNumber, true)
        adapter.dismissListener.onDismiss()
    }
}
