/*
 * Runs the saved-profile store through one full cycle on Robolectric's database. Two profiles are
 * inserted and listed in insertion order, and one is looked up by its fields. That profile is then
 * renamed, changed and deleted.
 */
package app.storage

import com.velbevel.devplayer.models.MultiUserDBModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MultiUserDatabaseTest {
    private fun profile(name: String) = MultiUserDBModel().apply {
        this.name = name; p1 = "user"; p2 = "pass"; p3 = "http://127.0.0.1:8080/"; type = "xtream code api"
    }

    @Test
    fun profileSavedListedUpdatedAndDeleted() {
        val db = MultiUserDatabase(signIn("-1"))
        assertTrue(db.insertUser(profile("Home")))
        assertTrue(db.insertUser(profile("Kids")))
        val users = db.getAllUsers()
        assertEquals(listOf("Home", "Kids"), users.map { it.name })
        val home = users[0]
        // getUserId finds the row that matches a fresh model with the same fields, so it returns
        // the listed row's id.
        assertEquals(home.userid, db.getUserId(profile("Home")))

        home.name = "Living room"
        home.p2 = "secret"
        assertTrue(db.updateUser(home))
        assertEquals("secret", db.getUser(home.userid!!)?.p2)
        // After the update, the old "Home" fields no longer match any row.
        assertFalse(db.userExists(profile("Home")))

        assertTrue(db.deleteUser(home.userid!!))
        assertNull(db.getUser(home.userid!!))
        assertEquals(listOf("Kids"), db.getAllUsers().map { it.name })
    }
}
