package app.storage

import com.velbevel.devplayer.models.CategoryModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParentalControlDatabaseTest {
    @Test
    fun parentalLockSavedAndFound() {
        val db = ParentalControlDatabase(signIn("u1"))
        val adult = CategoryModel().apply { categoryId = "7"; categoryName = "Adult"; categoryType = "live" }
        assertTrue(db.saveCategory(adult, false))
        assertTrue(db.categoryExists("live", "7"))
        assertFalse(db.categoryExists("movie", "7"))
        assertEquals(listOf("Adult"), db.getCategories("live", false)?.map { it.categoryName })

        assertTrue(db.updateParentalPassword("1234"))
        assertEquals("1234", ParentalControlDatabase.getParentalPassword(db))

        signIn("u2")
        assertFalse(db.categoryExists("live", "7"))
        assertEquals("", ParentalControlDatabase.getParentalPassword(db))
    }
}
