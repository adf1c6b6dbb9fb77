package com.velbevel.devplayer.viewmodels

import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import app.dialog.ToastMaker
import app.logging.logger
import app.repository.jobs.ApiRepositoryImp
import app.repository.jobs.AppRepositoryImp
import app.viewmodel.tasks.AppViewModel2
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.models.SubtitleModel
import com.velbevel.devplayer.tmdb.models.TMDBCastPersonResponse
import com.velbevel.devplayer.tmdb.models.TMDBInfoModel
import com.velbevel.ndplayer.models.FileModel
import javax.inject.Inject

class MovieSeriesViewModel @Inject constructor(
    private val repository: ApiRepositoryImp,
    private val dbHelper: AppRepositoryImp,
    private val toast: ToastMaker
) : AppViewModel2() {

    val loadingState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Boolean>()
    val streamState = MutableLiveData<Any>()
    val selectedStream = MutableLiveData<StreamDataModel>()
    val streamList = MutableLiveData<ArrayList<StreamDataModel>>()
    val homeList = MutableLiveData<Any>()
    val tmdbInfo = MutableLiveData<TMDBInfoModel>()
    val selectedEpisode = MutableLiveData<StreamDataModel>()
    val castInfo = MutableLiveData<TMDBCastPersonResponse>()
    val fileInfo = MutableLiveData<FileModel>()
    val downloadState = MutableLiveData<Boolean>()
    val launchPlayer = MutableLiveData<Any>()
    val favoriteState = MutableLiveData<Boolean>()
    var subtitles = ArrayList<SubtitleModel>()

    /**
     * Returns the category matching both type and id, or null when no row matches or the query
     * throws.
     */
    fun findCategory(categoryType: String, categoryId: String?): CategoryModel? {
        // This local shadows the injected dbHelper for the rest of the method.
        val dbHelper = dbHelper.provideDatabaseHelper()
        dbHelper.database = dbHelper.readableDatabase

        var cursor: Cursor? = null
        var categoryData: CategoryModel? = null
        try {
            val selectQuery = "SELECT * FROM table_categories WHERE category_type =? AND category_id=?"

            logger(dbHelper, "$categoryType $selectQuery")

            cursor = dbHelper.database?.rawQuery(selectQuery, arrayOf(categoryType, categoryId))
            if (cursor != null && cursor.moveToFirst()) {
                // If several rows match, each overwrites categoryData, so the last row read is
                // returned.
                do {
                    categoryData = CategoryModel().apply {
                        this.categoryType =
                            cursor.getString(cursor.getColumnIndex("category_type"))
                        this.categoryId =
                            cursor.getString(cursor.getColumnIndex("category_id"))
                        this.categoryName =
                            cursor.getString(cursor.getColumnIndex("category_name"))
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            // The error is only printed; the method still returns null or the last row read before
            // the failure.
            e.printStackTrace()
        } finally {
            // Closed on every path, including after an exception.
            cursor?.close()
        }
        return categoryData
    }

}
