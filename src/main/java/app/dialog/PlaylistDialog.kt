package app.dialog

import app.ui.adapters.PlaylistAdapter

/** The playlist picker; its handler receives the playlist (category) tapped in the list. */
object PlaylistDialog {
    interface PlaylistClickHandler : PlaylistAdapter.PlaylistCategoryClickListener
}
