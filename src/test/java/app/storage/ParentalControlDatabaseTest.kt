/*
 * Stores a parental lock on a live category and a parental PIN through AppRepositoryImp, then
 * checks that both read back for "u1" only. A lock is matched on stream type and category id
 * together, and signing in as "u2" hides both the lock and the PIN.
 */
package app.storage

import app.repository.jobs.AddParentalCategoriesJob
import app.repository.jobs.CheckCategoryLockedJob
import com.velbevel.devplayer.models.CategoryModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParentalControlDatabaseTest {
    @Test
    fun parentalLockSavedAndFound() = runBlocking {
        val repository = appRepository(signIn("u1"))
        val adult = CategoryModel().apply { categoryId = "7"; categoryName = "Adult"; categoryType = "live" }
        assertTrue(AddParentalCategoriesJob(repository, arrayListOf(adult), "live")())
        assertTrue(CheckCategoryLockedJob(repository, "live", "7").execute())
        // The same category id under another type is not locked.
        assertFalse(CheckCategoryLockedJob(repository, "movie", "7").execute())
        assertTrue(repository.checkCategoryLocked("live", "7"))

        val db = repository.parentalControlDatabase
        assertTrue(db.updateParentalPassword("1234"))
        assertEquals("1234", ParentalControlDatabase.getParentalPassword(db))

        signIn("u2")
        assertFalse(CheckCategoryLockedJob(repository, "live", "7").execute())
        // A profile without a PIN reads an empty string, not null.
        assertEquals("", ParentalControlDatabase.getParentalPassword(db))
    }
}
