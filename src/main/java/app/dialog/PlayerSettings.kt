package app.dialog

import app.storage.AppPrefs
import com.google.gson.Gson
import com.velbevel.devplayer.models.StreamDataModel
import org.json.JSONArray
import org.json.JSONObject

/** Backup helpers: streams to JSON, and the player choices of a backup back into the preferences. */
class PlayerSettings {
    companion object {
        /** The streams of one backup section ([fileName]) as a JSON array; null when there are none. */
        @JvmStatic
        fun backUpStreams(fileName: String, streamsList: ArrayList<StreamDataModel>?): JSONArray? {
            if (streamsList.isNullOrEmpty()) return null
            return try {
                JSONArray(Gson().toJson(streamsList))
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /** Restores one player choice ([section]: "tv_archive", "movie", "series", "live") from a backup. */
        @JvmStatic
        fun savePlayerSettings(json: JSONObject, packageKey: String, nameKey: String, section: String) {
            if (json.has(packageKey) && json.has(nameKey)) {
                AppPrefs.editor?.putString(packageKey, json.getString(packageKey))?.apply()
                AppPrefs.editor?.putString(nameKey, json.getString(nameKey))?.apply()
            }
        }
    }
}
