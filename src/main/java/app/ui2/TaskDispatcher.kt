/*
 * One object serves many callback interfaces. The constructor's kind picks the branch inside a,
 * apply, onActivityResult and g, and payload is cast to whatever type that branch needs.
 * onRefresh, d and head ignore kind and always treat payload as one fixed type. Pairing a kind
 * with the wrong payload type throws ClassCastException at the cast.
 */
package app.ui2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.Display
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velbevel.devplayer.activities.BackUpActivity
import com.velbevel.devplayer.activities.DashboardActivity
import app.category.CategoryFragment
import app.category.CategoryFragment2 as OnlyCategoryFragment
import app.category.StreamFragment
import com.google.android.exoplayer2.decoder.SimpleDecoderOutputBuffer
import com.google.android.exoplayer2.ext.opus.OpusDecoder
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.function.Consumer
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor

/**
 * Shared callback for several interfaces; [kind] selects the action that is
 * run on [payload].
 */
class TaskDispatcher(@JvmField val kind: Int, @JvmField val payload: Any?) :
    ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener, l6.s_2.a_2, z8.q_2.a_2,
    com.google.android.exoplayer2.decoder.a_2.a_3, com.google.android.exoplayer2.source.rtsp.b_2.a_2,
    a9.p_2.b_2.a_2, m0.d, NodeVisitor {

    override fun a(listener: Any?) {
        // Kinds 6 and 7 are matched explicitly. Every other kind falls into the last branch, so
        // payload must then be an l8.c_2.
        when (kind) {
            6 -> {
                val parameters = payload as v8.k_2
                (listener as p6.k1_2.c_2).Y(parameters)
            }

            7 -> {
                val componentListener = payload as p6.h0_2.b_2
                (listener as p6.k1_2.c_2).W(componentListener.`this$0`.O)
            }

            else -> {
                val cueGroup = payload as l8.c_2
                (listener as p6.k1_2.c_2).h(cueGroup)
            }
        }
    }

    override fun apply(input: Any?): Any? {
        when (kind) {
            // Sends one gzip-compressed JSON POST and turns the outcome into a result holding a
            // status code, a redirect URL and a wait value.
            3 -> {
                val backend = payload as c6.c_2
                val request = input as c6.c_2.a_2
                b3.b_2.l("CctTransportBackend", "Making request to: %s", request.a)
                val connection = request.a.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30000 ms; the read timeout comes from backend.g.
                connection.setConnectTimeout(30000)
                connection.setReadTimeout(backend.g)
                connection.setDoOutput(true)
                // Redirects are not followed here. Codes 301, 302 and 307 are returned to the
                // caller with their Location header.
                connection.setInstanceFollowRedirects(false)
                connection.setRequestMethod("POST")
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.3"))
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.c
                // The key header is sent only when the request carries a key.
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    // Writes the request body as gzip-compressed JSON
                    connection.getOutputStream().use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            val dataEncoder = backend.a_5
                            val requestBody = request.b
                            val writer = BufferedWriter(OutputStreamWriter(stream))
                            val config = dataEncoder.a
                            val encoderContext = eb.f_2(writer, config.a, config.b, config.c, config.d)
                            encoderContext.e(requestBody)
                            encoderContext.g()
                            encoderContext.b.flush()
                        }
                    }
                } catch (e: ConnectException) {
                    // ConnectException and UnknownHostException extend IOException, so they are
                    // caught first to map to 500 instead of 400. Only the body write is inside
                    // this try, so exceptions from getResponseCode onward reach the caller.
                    Log.e(b3.b_2.n("CctTransportBackend"), "Couldn't open connection, returning with 500", e)
                    return c6.c_2.b_2(500, null, 0L)
                } catch (e: UnknownHostException) {
                    Log.e(b3.b_2.n("CctTransportBackend"), "Couldn't open connection, returning with 500", e)
                    return c6.c_2.b_2(500, null, 0L)
                } catch (e: cb.b_2) {
                    Log.e(b3.b_2.n("CctTransportBackend"), "Couldn't encode request, returning with 400", e)
                    return c6.c_2.b_2(400, null, 0L)
                } catch (e: IOException) {
                    Log.e(b3.b_2.n("CctTransportBackend"), "Couldn't encode request, returning with 400", e)
                    return c6.c_2.b_2(400, null, 0L)
                }
                val responseCode = connection.getResponseCode()
                Log.i(b3.b_2.n("CctTransportBackend"), "Status Code: $responseCode")
                Log.i(b3.b_2.n("CctTransportBackend"), "Content-Type: " + connection.getHeaderField("Content-Type"))
                Log.i(b3.b_2.n("CctTransportBackend"), "Content-Encoding: " + connection.getHeaderField("Content-Encoding"))
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    return c6.c_2.b_2(responseCode, URL(connection.getHeaderField("Location")), 0L)
                }
                // Any other non-200 code, such as 404 or 308, returns that code with no URL and a
                // zero wait.
                if (responseCode != 200) {
                    return c6.c_2.b_2(responseCode, null, 0L)
                }
                // The response is unzipped only when its Content-Encoding is gzip; Accept-Encoding
                // merely lets the server compress.
                connection.getInputStream().use { inputStream ->
                    val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }
                    stream.use {
                        // The a field of what d6.s_2.a returns for the body reader becomes the
                        // third value. For example, a 200 response yielding 5000 gives (200, null,
                        // 5000).
                        val nextRequestWaitMillis = d6.s_2.a(BufferedReader(InputStreamReader(it))).a
                        return c6.c_2.b_2(responseCode, null, nextRequestWaitMillis)
                    }
                }
            }

            // Kind 4 empties log_event_dropped and then sets last_metrics_upload_ms to
            // eventStore.b.a(), which is concatenated straight into the SQL text.
            4 -> {
                val eventStore = payload as l6.s_2
                val database = input as SQLiteDatabase
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.b.a())
                    .execute()
                return null
            }

            else -> {
                // The remaining kind groups cursor rows into payload by column 0, creating each
                // set on first use and appending to sets that already exist. Rows (5,"x","1"),
                // (5,"y","2") and (7,"x","1") give key 5 two entries and key 7 one.
                @Suppress("UNCHECKED_CAST")
                val map = payload as MutableMap<Long, MutableSet<l6.s_2.b_2>>
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    var set = map[id]
                    if (set == null) {
                        set = HashSet()
                        map[id] = set
                    }
                    set.add(l6.s_2.b_2(cursor.getString(1), cursor.getString(2)))
                }
                return null
            }
        }
    }

    override fun onRefresh() {
        val fragment = payload as CategoryFragment
        val context = fragment.context
        if (context != null) {
            // The pull-to-refresh spinner stops at once and the view model's refresh dialog takes
            // over. A fragment without a context does nothing, and a null binding throws.
            if (fragment.binding!!.swipeRefreshLayout.isRefreshing) {
                fragment.binding!!.swipeRefreshLayout.setRefreshing(false)
            }
            fragment.viewModel.showRefreshingDialog(context, fragment.type)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                val activity = payload as BackUpActivity
                val activityResult = result as ActivityResult
                // -1 is Activity.RESULT_OK; a cancelled or failed pick leaves the activity
                // unchanged.
                if (activityResult.resultCode == -1) {
                    activity.selectedPath = ""
                    // The chosen URI is stored and its path is shown, or empty text when the
                    // intent has no data, before importStart runs.
                    val data = activityResult.data
                    activity.selectedUri = data?.data
                    val binding = activity.binding
                    binding.tvPath.setText(data?.data?.path ?: "")
                    activity.importStart()
                }
            }

            else -> {
                val activity = payload as DashboardActivity
                val activityResult = result as ActivityResult
                // Every non-zero kind reloads whichever fragment is current; other fragment types
                // are ignored.
                if (activityResult.resultCode == -1) {
                    val fragment = activity.currentFragment
                    if (fragment is StreamFragment) {
                        fragment.pendingReload = true
                        fragment.loadInitialData()
                    } else if (fragment is CategoryFragment) {
                        fragment.loadCategories()
                    } else if (fragment is OnlyCategoryFragment) {
                        fragment.loadCategories()
                    }
                }
            }
        }
    }

    override fun d(display: Display?) {
        val releaseHelper = payload as a9.p_2
        if (display != null) {
            // Computes the frame period in nanoseconds. At 60 Hz, 1e9 / 60 gives 16666666, and l
            // is 80% of that: 16666666 * 80 / 100 = 13333332.
            releaseHelper.k = (1.0E9 / display.getRefreshRate()).toLong()
            releaseHelper.l = releaseHelper.k * 80L / 100L
        } else {
            z8.r_2.g("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // unset
            releaseHelper.k = -9223372036854775807L
            releaseHelper.l = -9223372036854775807L
        }
    }

    override fun g(outputBuffer: com.google.android.exoplayer2.decoder.a_2) {
        // Kind 9 hands the buffer back to OpusDecoder. Any other kind calls i() on the buffer
        // first and then adds it to the decoder's b.
        when (kind) {
            9 -> (payload as OpusDecoder).releaseOutputBuffer(outputBuffer as SimpleDecoderOutputBuffer)

            else -> {
                val decoder = payload as m8.c_2
                val buffer = outputBuffer as m8.c_2.b_2
                buffer.i()
                decoder.b.add(buffer)
            }
        }
    }

    override fun head(node: Node, depth: Int) {
        // Each node the traversal enters is passed with its depth and the Consumer payload to
        // Element.h.
        Element.h(payload as Consumer<*>, node, depth)
    }
}
