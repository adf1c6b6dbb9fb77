package app.storage

import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseHelperTest {
    private val context = signIn("u1")
    private val helper = AppDatabaseHelper(context, ParentalControlDatabase(context))

    private fun stream(id: String, type: String, category: String?) = StreamDataModel().apply {
        streamId = id; streamType = type; categoryId = category; name = "Stream $id"
    }

    private fun category(id: String, type: String) =
        CategoryModel().apply { categoryId = id; categoryName = "Category $id"; categoryType = type }

    @Test
    fun streamsOfATypeReadBackByCategoryWithCounts() {
        assertTrue(helper.insertList("movie", arrayListOf(category("1", "movie"), category("2", "movie")), true))
        val movies = arrayListOf(stream("10", "movie", "1"), stream("11", "movie", "1"),
            stream("12", "movie", "2"), stream("13", "movie", "99"))
        assertTrue(helper.saveStreams("movie", movies, true))
        assertTrue(helper.saveStreams("live", arrayListOf(stream("20", "live", "1")), true))

        assertEquals(listOf("1", "2"), helper.getCategories("movie", "movie").map { it.categoryId })
        assertEquals(listOf("10", "11"), helper.getStreamList("1", "", "movie", "movie").map { it.streamId })
        assertEquals(2, helper.getCategoryCount("1", "movie", "movie"))
        assertEquals(4, helper.getCategoryCount("-1", "movie", "movie"))
        // "-2": streams whose category was not imported
        assertEquals(listOf("13"), helper.getStreamList("-2", "", "movie", "movie").map { it.streamId })
        assertEquals(1, helper.getCategoryStreams("1", "", "movie", 1, "movie").size)

        // a new import of the type replaces the old one
        helper.saveStreams("movie", arrayListOf(stream("30", "movie", "1")), true)
        assertEquals(1, helper.getCategoryCount("-1", "movie", "movie"))
    }

    @Test
    fun favouriteAddedFoundAndRemoved() {
        val channel = stream("20", "live", "1")
        assertFalse(helper.isFavourite(channel))
        assertTrue(helper.saveStreams("favourite", arrayListOf(channel), false))
        helper.saveStreams("favourite", arrayListOf(channel), false)
        assertTrue(helper.isFavourite(channel))
        assertEquals(1, helper.getCategoryCount("-3", "favourite", "live"))
        assertEquals(0, helper.getCategoryCount("-3", "favourite", "movie"))

        signIn("u2")
        assertFalse(helper.isFavourite(channel))
        signIn("u1")

        assertTrue(helper.removeFromFavourite("20", "live", "favourite"))
        assertFalse(helper.isFavourite(channel))
    }

    @Test
    fun playlistCategoryCreatedRenamedAndDeleted() {
        val playlist = category("20261216194500", "movie")
        assertTrue(helper.insertList("playlist_category", arrayListOf(playlist), false))
        helper.saveStreams("playlist", arrayListOf(stream("10", "movie", "1").apply {
            playlistCategoryId = playlist.categoryId
        }), false)
        assertEquals(1, helper.getCategoryCount(playlist.categoryId, "playlist", "movie"))

        // the rename as RenameCategoryListener writes it
        val values = android.content.ContentValues().apply { put("category_name", "Weekend") }
        helper.writableDatabase.update("table_playlist_categories", values,
            "userid='u1' AND category_id=" + playlist.categoryId, null)
        assertEquals(listOf("Weekend"), helper.getCategories("playlist", "movie").map { it.categoryName })

        assertTrue(helper.deletePlaylistCategory(playlist.categoryId!!))
        assertTrue(helper.getCategories("playlist", "movie").isEmpty())
        assertEquals(0, helper.getCategoryCount(playlist.categoryId, "playlist", "movie"))
    }
}
