/*
 * Robolectric test that opens the person screen with a cast model in its intent and checks that
 * the screen and its view model are filled from a person lookup. HTTPS traffic is routed through a
 * tunnel opened on PanelServer by setting JVM-wide proxy properties, and a key property is set as
 * well. tearDown clears all three properties and stops the server, so later tests in the same JVM
 * start without them.
 */
package com.velbevel.devplayer.tmdb.activities

import android.content.Intent
import com.velbevel.devplayer.tmdb.models.TMDBCastModel
import com.velbevel.devplayer.viewmodels.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.panel.PanelServer

@RunWith(RobolectricTestRunner::class)
class PersonCastInfoActivityTest {
    private val panel = PanelServer.start(0)

    @After
    fun tearDown() {
        // System properties belong to the whole JVM, so each one set by the test is cleared here;
        // a leftover proxy setting would keep pointing later HTTPS calls at this stopped server.
        listOf("https.proxyHost", "https.proxyPort", "zeustv.tmdbKey").forEach { System.clearProperty(it) }
        panel.stop()
    }

    /** TMDB's person call (through the stand-in as the HTTPS proxy) fills the person screen. */
    @Test
    fun personScreenShowsThePersonsDetailsAndImages() {
        // The port returned by startTunnel becomes the HTTPS proxy port, so the person request is
        // sent through PanelServer instead of the network.
        val tunnel = panel.startTunnel(0)
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", tunnel.toString())
        System.setProperty("zeustv.tmdbKey", "stand-in-key")
        val cast = TMDBCastModel().apply { id = 500; name = "Ann Lee" }
        val intent = Intent(RuntimeEnvironment.getApplication(), PersonCastInfoActivity::class.java).putExtra("model", cast)
        val activity = Robolectric.buildActivity(PersonCastInfoActivity::class.java, intent).setup().get()
        // Waits until castInfo holds a non-null value; the binding checks come only after this,
        // once the response has arrived.
        val person = activity.viewModel.castInfo.await { it != null }
        assertEquals("Ann Lee", activity.binding.name.text.toString())
        assertEquals("1985-04-12, Leeds, UK", activity.binding.born.text.toString())
        assertEquals("Ann Lee is an actress.", activity.binding.biography.text.toString())
        // personImages is one comma-joined string, so two parts after the split means two images.
        assertEquals(2, person.personImages!!.split(",").size)
    }
}
