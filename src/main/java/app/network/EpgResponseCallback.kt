/*
 * Handles replies to EpgRepository.fetchShortEpg. A successful response with a body goes to
 * onSuccess. A 301 or 302 with a Location header restarts the fetch on the new server with the
 * same stream and limit. Any other outcome ends in onError.
 */
package app.network

import app.callback.EpgCallback
import com.velbevel.devplayer.models.SingleEPGModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EpgResponseCallback(
    private val callback: EpgCallback,
    private val repository: EpgRepository,
    private val streamId: String?,
    private val useLimit: Boolean
) : Callback<SingleEPGModel> {

    override fun onFailure(call: Call<SingleEPGModel>, t: Throwable) {
        t.printStackTrace()
        callback.onError()
    }

    override fun onResponse(call: Call<SingleEPGModel>, response: Response<SingleEPGModel>) {
        val raw = response.raw()
        if (raw.isSuccessful == true) {
            response.body()?.let {
                callback.onSuccess(it)
                return
            }
        }

        when (raw.code) {
            301, 302 -> {
                val headerValue = raw.header("Location", null)
                if (headerValue != null) {
                    val parts = headerValue.split("/player_api.php")
                    val redirectUrl = parts.toTypedArray()[0]
                    repository.fetchShortEpg(redirectUrl, streamId, useLimit, callback)
                } else {
                    callback.onError()
                }
            }

            else -> {
                callback.onError()
            }
        }
    }

}
