package app.repository.subtitle

import com.velbevel.devplayer.models.SubtitleModel

/** The subtitles found for the stream being played, shared by the loaders and the player. */
object SubtitleRepository {
    val subtitles: ArrayList<SubtitleModel> = ArrayList()
}
