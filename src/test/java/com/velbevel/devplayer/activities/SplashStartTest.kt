/*
 * Checks the app's start. SplashActivity waits on the main looper's clock and then starts
 * MultiUserActivity, which lists a profile saved beforehand. The clock is advanced in two steps,
 * 1900 ms and then 200 ms. This shows that nothing starts before the first mark and that the
 * profiles screen has started by the second.
 */
package com.velbevel.devplayer.activities

import androidx.recyclerview.widget.RecyclerView
import com.velbevel.zeustvmax.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashStartTest {

    /** The app's start: the splash opens the profiles screen after its delay, which lists the saved profiles. */
    @Test
    fun splashOpensTheProfilesScreenWithTheSavedProfile() {
        // The profile is saved before the splash is built, so the profiles screen reads it from
        // the database.
        saveProfile("Living room", "alice", "alice-pass", "http://127.0.0.1:1/")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MultiUserActivity::class.java.name, next.component?.className)
        val profiles = Robolectric.buildActivity(MultiUserActivity::class.java, next).setup().get()
        val list = profiles.findViewById<RecyclerView>(R.id.recyclerView)
        // The list fills asynchronously, so the test polls for exactly one item before reading
        // texts.
        until { list.adapter?.itemCount == 1 }
        assertTrue(listedTexts(list).contains("Living room"))
    }
}
