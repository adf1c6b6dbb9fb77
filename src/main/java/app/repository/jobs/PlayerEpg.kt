/*
 * Reads one channel's programmes from the imported guide and turns them into what the player's EPG
 * views show. loadSingleEpg queries the epg table by the stream's epgChannelId and converts each
 * row's start and stop text to epoch milliseconds. saveEpg then searches those timestamps for the
 * programme on air and reports its progress, title and times, plus those of the entry after it, to
 * the LiveDataCallback. saveEpg relies on the timestamps and the start order that loadSingleEpg
 * gives.
 */
package app.repository.jobs

import callbacks.LiveDataCallback
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.StreamDataModel
import java.text.SimpleDateFormat
import java.util.Locale

// The player's EPG from the imported XMLTV guide (AppRepositoryImp's EPG database).

/** The programmes of the stream's channel in the imported XMLTV guide, in start order. */
fun AppRepositoryImp.loadSingleEpg(epgId: Int, stream: StreamDataModel): ArrayList<EpgListing> {
    val listings = ArrayList<EpgListing>()
    // A stream without an EPG channel id gets an empty list, and no query is run.
    val channel = stream.epgChannelId ?: return listings
    // The guide times are 14 digits followed by a zone offset such as +0100. Locale.US keeps the
    // parsing independent of the device language.
    val guideTime = SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US)
    epgDatabase.readableDatabase.rawQuery(
        "SELECT title, start, stop, description, channel_id FROM epg WHERE channel_id = ? ORDER BY start",
        arrayOf(channel)
    ).use { cursor ->
        while (cursor.moveToNext()) {
            listings.add(EpgListing().apply {
                title = cursor.getString(0)
                start = cursor.getString(1)
                end = cursor.getString(2)
                description = cursor.getString(3)
                channelId = cursor.getString(4)
                isExternalEpg = true
                // A missing or unparseable time becomes 0 instead of failing the whole load.
                externalStartTimeStamp = runCatching { guideTime.parse(start.orEmpty())?.time ?: 0L }.getOrDefault(0L)
                externalStopTimeStamp = runCatching { guideTime.parse(end.orEmpty())?.time ?: 0L }.getOrDefault(0L)
            })
        }
    }
    return listings
}

/** Reports the programme on air and the next one of [listings] to the player's EPG views. */
fun AppRepositoryImp.saveEpg(isLive: Boolean, listings: ArrayList<EpgListing>, callback: LiveDataCallback) {
    val now = System.currentTimeMillis()
    // A programme is on air when start <= now < stop. With no listings, or when now falls in a gap
    // of the guide, nothing is reported.
    val index = listings.indexOfFirst { now in it.externalStartTimeStamp until it.externalStopTimeStamp }
    if (index < 0) return
    val clock = SimpleDateFormat("HH:mm", Locale.getDefault())
    val current = listings[index]
    val length = current.externalStopTimeStamp - current.externalStartTimeStamp
    // The matched range is non-empty, so length is above zero. Worked example: a programme from
    // 20:00 to 21:00 checked at 20:15 gives 15 min * 100 / 60 min = 25.
    callback.onEpgProgressChanged(((now - current.externalStartTimeStamp) * 100 / length).toInt())
    callback.onCurrentProgramNameChanged(current.title.orEmpty())
    callback.onCurrentProgramTimeChanged(
        clock.format(current.externalStartTimeStamp) + " - " + clock.format(current.externalStopTimeStamp)
    )
    // The next programme is the following entry, which is the next by start because the query
    // orders by start. For the last entry no next-programme callbacks fire.
    listings.getOrNull(index + 1)?.let { next ->
        callback.onNextProgramNameChanged(next.title.orEmpty())
        callback.onNextProgramTimeChanged(
            clock.format(next.externalStartTimeStamp) + " - " + clock.format(next.externalStopTimeStamp)
        )
    }
}
