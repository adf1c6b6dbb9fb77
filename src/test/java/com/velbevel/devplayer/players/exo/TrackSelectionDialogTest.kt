/*
 * Opens TrackSelectionDialog over a player whose current tracks are fixed by the test, then checks
 * that the first tab is video, that its rows list the video formats, and that OK writes the picked
 * row as an override. Audio is listed before video in the tracks, while the first tab is still the
 * video one. Rows are found by walking the page's view tree for CheckedTextViews.
 */
package com.velbevel.devplayer.players.exo

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.util.MimeTypes
import com.google.common.collect.ImmutableList
import com.velbevel.zeustvmax.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The track dialog: each tab shows its own type's tracks, and OK keeps the track the user picked. */
@RunWith(RobolectricTestRunner::class)
class TrackSelectionDialogTest {

    /**
     * Every format is given the group's MIME type; each track is marked FORMAT_HANDLED, none is
     * selected, and the false makes the group non-adaptive.
     */
    private fun group(mime: String, vararg formats: Format) =
        Tracks.Group(TrackGroup(*formats.map { it.buildUpon().setSampleMimeType(mime).build() }.toTypedArray()), false,
            IntArray(formats.size) { C.FORMAT_HANDLED }, BooleanArray(formats.size))

    /**
     * Depth-first walk that returns every CheckedTextView in child order.
     */
    private fun views(view: View): List<CheckedTextView> = when (view) {
        is CheckedTextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theVideoTabShowsVideoTracksAndOkKeepsThePickedOne() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val video = group(MimeTypes.VIDEO_H264, Format.Builder().setWidth(1920).setHeight(1080).build(), Format.Builder().setWidth(1280).setHeight(720).build())
        val audio = group(MimeTypes.AUDIO_AAC, Format.Builder().setLanguage("en").build(), Format.Builder().setLanguage("fr").build())
        // ForwardingPlayer wraps a real ExoPlayer and overrides only getCurrentTracks, so the
        // dialog sees these two groups while the track selection parameters it sets land on the
        // wrapped player.
        val player = object : ForwardingPlayer(ExoPlayer.Builder(activity).build()) {
            override fun getCurrentTracks() = Tracks(ImmutableList.of(audio, video))
        }
        TrackSelectionDialog.createForPlayer(player, null).show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<TrackSelectionDialog>().single()
        val pager = dialog.requireView().findViewById<ViewPager>(R.id.track_selection_dialog_view_pager)
        // The page fragment's view exists by now because the looper was idled after show().
        val firstPage = (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(0)
        assertEquals(pager.adapter!!.getPageTitle(0), activity.getString(R.string.exo_track_selection_title_video))
        val tracks = views(firstPage.requireView())
        // The 720 row belongs to the second format of the video group, which is why index 1 is
        // expected.
        tracks.first { it.text.contains("720") }.performClick()
        dialog.requireView().findViewById<View>(R.id.track_selection_dialog_ok_button).performClick()
        // The override is keyed by the video TrackGroup, and its trackIndices hold [1], the
        // 1280x720 format.
        val override = player.trackSelectionParameters.overrides[video.mediaTrackGroup]!!
        assertEquals(listOf(1), override.trackIndices)
    }
}
