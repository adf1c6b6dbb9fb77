/*
 * Replaces the stored parental-control categories of one stream type. It deletes that type's rows,
 * then inserts one row per given category, each tagged with the saved user id. The result says
 * whether the final insert produced a positive row id.
 */
package app.repository.jobs

import android.content.ContentValues
import android.database.sqlite.SQLiteFullException
import app.logging.ErrorLogger
import app.storage.AppPrefs
import com.velbevel.devplayer.models.CategoryModel

internal class AddParentalCategoriesJob(
    private val repository: AppRepositoryImp,
    private val categories: ArrayList<CategoryModel>,
    private val streamType: String,
) {
    suspend operator fun invoke(): Boolean {
        val database = repository.parentalControlDatabase
        // This runs before the try, so a failure here is not caught by the handlers below.
        database.deleteCategories(streamType)
        val db = database.writableDatabase
        try {
            var categoryId: Long = -1
            for (model in categories) {
                val values = ContentValues()
                // Falls back to "-1" when preferences are unavailable or hold no user id.
                values.put("userid", AppPrefs.sharedPreferences?.getString("userId", "-1") ?: "-1")
                values.put("category_id", model.categoryId)
                values.put("category_type", model.categoryType)
                values.put("category_name", model.categoryName)
                categoryId = if (db != null) {
                    db.insert(
                        "table_parental_control",
                        null,
                        values
                    )
                } else {
                    break
                }
            }
            // Only the last insert's id is checked. An empty list leaves -1 and so returns false.
            return categoryId > 0
        } catch (e: SQLiteFullException) {
            e.printStackTrace()
            ErrorLogger.log(database, e.cause.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(database, e.cause.toString())
        }

        return false
    }
}
