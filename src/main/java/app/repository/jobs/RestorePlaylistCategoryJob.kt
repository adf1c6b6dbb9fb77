/*
 * Restores playlist categories from a backup JSON array. Each element is parsed into a
 * CategoryModel with Gson. The table name then picks the destination: direct inserts into the
 * parental-control table, or a bulk insertList into "playlist_category" for any other name. A null
 * or empty array, or one where no element parses, writes nothing.
 */
package app.repository.jobs

import android.content.ContentValues
import android.database.sqlite.SQLiteFullException
import android.util.Log
import app.logging.ErrorLogger
import com.velbevel.devplayer.models.CategoryModel
import org.json.JSONArray

internal class RestorePlaylistCategoryJob(
    private val repository: BackUpRepository,
    private val categories: JSONArray?,
    private val tableName: String
) {
    suspend operator fun invoke() {
        val list =
            if (categories != null && categories.length() > 0) {
                val gson = com.google.gson.Gson()
                Log.i("BackupManager", "Playlist Category->$categories")
                val categoryList = ArrayList<CategoryModel>()
                // Only the Gson call is guarded per element. getJSONObject throws for an element
                // that is not an object, and that exception leaves invoke uncaught.
                for (i in 0 until categories.length()) {
                    val jsonObject = categories.getJSONObject(i)
                    val categoryModel: CategoryModel? = try {
                        gson.fromJson(
                            jsonObject.toString(),
                            CategoryModel::class.java
                        )
                    } catch (_: Exception) {
                        // Entries that cannot be parsed are dropped silently, so one bad record
                        // does not stop the rest.
                        null
                    }
                    if (categoryModel != null) {
                        categoryList.add(categoryModel)
                    }
                }
                categoryList
            } else {
                null
            }
        if (!list.isNullOrEmpty()) {
            if (tableName == "table_parental_control") {
                val database = repository.parentalControlDatabase
                val db = database.writableDatabase
                try {
                    for (categoryBackUpModel in list) {
                        val values = ContentValues().apply {
                            // Uses the user id from the backup record rather than the current
                            // preferences value, unlike AddParentalCategoriesJob.
                            put("userid", categoryBackUpModel.userId)
                            put("category_id", categoryBackUpModel.categoryId)
                            put("category_type", categoryBackUpModel.categoryType)
                            put("category_name", categoryBackUpModel.categoryName)
                        }
                        // A null handle skips every insert without error.
                        db?.insert("table_parental_control", null, values)
                    }
                } catch (e: SQLiteFullException) {
                    e.printStackTrace()
                    ErrorLogger.log(database, e.cause.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    ErrorLogger.log(database, e.cause.toString())
                }
            } else {
                repository.appRepository.insertList("playlist_category", list, true)
            }
        }
    }
}
