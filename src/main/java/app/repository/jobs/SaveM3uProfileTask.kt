/*
 * Builds a profile of type xtream code m3u from a playlist URL and saves it to the multi-user
 * database unless a matching one already exists. The username and password come from the URL's
 * first two ampersand-separated pieces; with fewer pieces, or on an exception, both become the
 * placeholder playlist.
 */
package app.repository.jobs

import com.velbevel.devplayer.models.MultiUserDBModel

class SaveM3uProfileTask(
    private val repository: LogRepositoryImp,
    private val url: String,
    private val name: String
) {
    /**
     * Run the task. Always returns true.
     */
    fun run(): Boolean {
        val multiUserDBModel = MultiUserDBModel().apply {
            p3 = url
            type = "xtream code m3u"
        }

        try {
            val killURL = url.split("&")
            if (killURL.size >= 2) {
                // Keeps the text after each piece's first '=': for x?username=u&password=p, p1 is
                // u and p2 is p; a piece with no '=' stays whole, since indexOf returns -1.
                multiUserDBModel.p1 = killURL[0].substring(killURL[0].indexOf("=") + 1)
                multiUserDBModel.p2 = killURL[1].substring(killURL[1].indexOf("=") + 1)
                multiUserDBModel.name = name
            } else {
                multiUserDBModel.p1 = "playlist"
                multiUserDBModel.p2 = "playlist"
                multiUserDBModel.name = name
            }
        } catch (e: Exception) {
            e.printStackTrace()
            multiUserDBModel.p1 = "playlist"
            multiUserDBModel.p2 = "playlist"
            multiUserDBModel.name = name
        }

        val multiUserDb = repository.localStore.multiUserDb
        if (!multiUserDb.userExists(multiUserDBModel)) {
            multiUserDb.insertUser(multiUserDBModel)
        }
        return true
    }
}
