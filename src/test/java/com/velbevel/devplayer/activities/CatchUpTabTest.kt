/*
 * Checks the dashboard's catch-up tab on live channels that importFromPanel loads from a local
 * panel server before each test. The tab is a StreamFragment whose categories and channel names
 * are read once settle sees its adapter. Choosing the All category widens the list from one
 * channel to two, and tapping a row opens CatchUpActivity with that channel's stream id.
 */
package com.velbevel.devplayer.activities

import app.category.StreamFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.panel.PanelServer

/** The dashboard's catch-up tab, on live channels imported from the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
class CatchUpTabTest {
    private val panel = PanelServer.start(0)

    @Before fun setUp() = importFromPanel(panel)
    /**
     * System properties are JVM-wide, so the config host is cleared to keep it from reaching later
     * tests.
     */
    @After fun tearDown() { System.clearProperty("zeustv.configHost"); panel.stop() }

    @Test
    fun theCatchUpTabListsTheArchivedChannelsByCategoryAndOpensCatchUp() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { settle() }
        dashboard.binding.includedBottomBar.moreCatchupView!!.performClick()
        val archive = dashboard.currentFragment as StreamFragment
        settle { archive.streamAdapter != null }
        assertEquals(listOf("All", "News", "Sports"), archive.categories?.map { it.categoryName })
        // With the All entry dropped, each remaining category counts one archived channel.
        assertEquals(listOf(1, 1), archive.categories?.drop(1)?.map { it.position })
        assertEquals(listOf("News One"), archive.names())
        // The tab opens on one category, listing News One only. Picking All at index 0 must list
        // both channels.
        archive.setSelectedCategory(archive.categories!![0])
        settle { archive.streamAdapter?.itemCount == 2 }
        assertEquals(listOf("News One", "Sports Arena"), archive.names())
        // Row 1 is Sports Arena, so 303 is that channel's stream id.
        archive.binding.firstList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(dashboard).nextStartedActivity
        assertEquals(CatchUpActivity::class.java.name, opened.component?.className)
        assertEquals("303", opened.getStringExtra("stream_id"))
    }
}
