package com.velbevel.devplayer.players.exo

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

/**
 * Applies the parameters chosen in the track selection dialog to the player.
 */
class PlayerTrackSource(private val player: Player) : TrackSelectionDialog.OnTracksSelectedListener {
    override fun onTracksSelected(trackSelectionParameters: TrackSelectionParameters) {
        player.trackSelectionParameters = trackSelectionParameters
    }
}
