package app.dialog

import app.callback.MenuClickListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/** Hands the downloaded M3U playlist text to the import listener; "" when the download fails. */
class ResponseCallback(private val listener: MenuClickListener) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        listener.onItemClick("")
    }

    override fun onResponse(call: Call, response: Response) {
        val text = try {
            response.use { if (it.isSuccessful) it.body?.string().orEmpty() else "" }
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
        listener.onItemClick(text)
    }
}
