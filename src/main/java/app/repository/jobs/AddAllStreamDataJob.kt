/*
 * Saves a list of streams of one type through the repository's database helper. When asked to
 * replace existing rows, it first drops that type's table and recreates it. The type "backdrop"
 * never triggers the drop, so its rows are always added to whatever is already stored.
 */
package app.repository.jobs

import app.logging.ErrorLogger
import app.storage.CategoryTypeMapper
import com.velbevel.devplayer.models.StreamDataModel

internal class AddAllStreamDataJob(
    private val type: String,
    private val isClearExisting: Boolean,
    private val repository: AppRepositoryImp,
    private val streamDatabase: ArrayList<StreamDataModel>,
) {
    suspend operator fun invoke(): Boolean {
        val isFromBackdrop = type == "backdrop"
        val db = repository.databaseHelper
        if (!isFromBackdrop && isClearExisting) {
            try {
                // Stores the writable handle on the helper, because the drop and the onCreate call
                // below both read it back from db.database.
                db.database = db.writableDatabase
                val tableName = CategoryTypeMapper.tableNameFor(type)
                val database = db.database
                if (database != null) {
                    database.execSQL("DROP TABLE IF EXISTS $tableName")
                    db.onCreate(database)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed drop is only logged, and the save below still runs.
                ErrorLogger.log(db, e.cause.toString())
            }
        }
        return db.saveStreams(
            type,
            streamDatabase,
            false,
        )
    }
}
