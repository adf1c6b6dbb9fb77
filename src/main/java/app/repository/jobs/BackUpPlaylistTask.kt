/*
 * Hands a stream list fetched with fixed arguments to PlayerSettings.backUpStreams, saved under
 * the file name playlist.
 */
package app.repository.jobs

import app.dialog.PlayerSettings

class BackUpPlaylistTask(private val repository:BackUpRepository) {

    fun run() = PlayerSettings.backUpStreams(
        fileName = "playlist",
        streamsList = repository.appRepository.getStreamList("all","","playlist",
            "all")
    )
}
