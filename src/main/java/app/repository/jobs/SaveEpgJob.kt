/*
 * Replaces the whole epg table with the given programme list. The table is dropped and recreated
 * outside any transaction. All rows are then inserted inside one transaction that is marked
 * successful only after the loop finishes. Errors, including out-of-memory, are printed and logged
 * instead of thrown, and the helper's endTransaction always runs in finally.
 */
package app.repository.jobs

import android.content.ContentValues
import app.epg.EpgModel
import app.logging.ErrorLogger
import app.storage.EpgDatabaseHelper

class SaveEpgJob(
    private val repository: AppRepositoryImp,
    private val epgList: ArrayList<EpgModel?>?
) {
    suspend fun execute() {
        val databaseHelper: EpgDatabaseHelper = repository.epgDatabase
        try {
            // The writable database is stored on the helper, and each later call goes through that
            // field.
            databaseHelper.database = databaseHelper.writableDatabase
            val dropTableQuery = "DROP TABLE IF EXISTS epg"
            databaseHelper.database?.execSQL(dropTableQuery)
            val createTableQuery: String = databaseHelper.createTableSql
            databaseHelper.database?.execSQL(createTableQuery)
            databaseHelper.database?.beginTransaction()
            // One ContentValues is reused for every row. All five keys are rewritten on each pass,
            // so no value carries over from an earlier row.
            val contentValues = ContentValues()
            // A null or empty list still leaves a freshly recreated, empty table.
            if (!epgList.isNullOrEmpty()) {
                for (epg in epgList) {
                    if (epg != null) {
                        contentValues.put("title", epg.title)
                        contentValues.put("start", epg.start)
                        contentValues.put("stop", epg.stop)
                        contentValues.put("description", epg.description)
                        // A row with no channel id uses its title as channel_id. For example, an
                        // empty id with the title "News" stores "News".
                        if (!epg.channelId.isNullOrEmpty()) {
                            contentValues.put("channel_id", epg.channelId)
                        } else {
                            contentValues.put("channel_id", epg.title)
                        }

                        databaseHelper.database?.insert("epg", null, contentValues)
                    }
                }
            }
            databaseHelper.database?.setTransactionSuccessful()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            ErrorLogger.log(databaseHelper, e.cause.toString())
            e.message
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(databaseHelper, e.cause.toString())
        } finally {
            databaseHelper.endTransaction()
        }
    }
}
