/*
 * Downloads and pull-parses the guide on the IO dispatcher, then saves the parsed programmes
 * through SaveEpgJob and records success in the epg_api_status preference. importStarted is set
 * last, so the import moves on either way.
 */
package app.viewmodel.tasks

import android.util.Xml
import app.epg.EpgModel
import app.repository.jobs.SaveEpgJob
import app.storage.AppPrefs
import com.velbevel.devplayer.viewmodels.ImportViewModel
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import java.net.URL

/**
 * Downloads an XMLTV guide and keeps each <programme> (channel, start, stop, title, desc).
 * seriesReady is posted when saving starts and importStarted when it ends, whether or not the
 * download worked, so the import screen always moves on.
 */
class ImportEpgCoroutine(
    private val viewModel: ImportViewModel,
    private val epgUrl: String
) {
    suspend operator fun invoke() {
        val programmes = withContext(viewModel.repository.dispatchers.io) {
            try {
                // use closes the stream even when parsing throws.
                URL(epgUrl).openStream().use { input ->
                    val parser = Xml.newPullParser()
                    parser.setInput(input, null)
                    val list = ArrayList<EpgModel?>()
                    var current: EpgModel? = null
                    while (parser.next() != XmlPullParser.END_DOCUMENT) {
                        // Only start tags are handled; text, end tags and other events are
                        // skipped.
                        if (parser.eventType != XmlPullParser.START_TAG) continue
                        when (parser.name) {
                            "programme" -> current = EpgModel().apply {
                                channelId = parser.getAttributeValue(null, "channel")
                                start = parser.getAttributeValue(null, "start")
                                stop = parser.getAttributeValue(null, "stop")
                            }.also { list.add(it) }
                            "title" -> current?.title = parser.nextText()
                            "desc" -> current?.description = parser.nextText()
                        }
                    }
                    list
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        // On null, seriesReady, saving and the status preference are all skipped.
        if (programmes != null) {
            viewModel.seriesReady.value = true
            withContext(viewModel.repository.dispatchers.io) { SaveEpgJob(viewModel.repository, programmes).execute() }
            AppPrefs.putBoolean("epg_api_status", true)
        }
        viewModel.importStarted.value = true
    }
}
