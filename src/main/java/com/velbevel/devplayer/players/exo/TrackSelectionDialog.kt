/*
 * Builds a tabbed track picker from a player's current tracks and turns the user's choices back
 * into track selection parameters. createForPlayer groups the player's track groups by type. For
 * each type that has groups, it creates one TrackSelectionFragment and records the type in both
 * fragments and tabTrackTypes, which the pager adapter reads to build one tab per type. Each
 * fragment's TrackSelectionView reports every change back into that fragment's trackTypeDisabled
 * and overrides fields. Pressing OK runs the listener built in createForPlayer, which reads those
 * fields from every fragment at that moment and applies them on top of the parameters captured
 * when the dialog was made.
 */
package com.velbevel.devplayer.players.exo

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.velbevel.zeustvmax.R
import com.google.android.exoplayer2.ui.TrackSelectionView
import com.google.android.material.tabs.TabLayout
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.common.collect.ImmutableList

class TrackSelectionDialog : DialogFragment() {
    /**
     * Zero means unset, and onCreateDialog then falls back to the default title string.
     */
    private var titleResId = 0
    /**
     * Called with BUTTON_POSITIVE only from the OK button; Cancel and other dismissals never call
     * it.
     */
    var trackSelectionListener: DialogInterface.OnClickListener? = null
    /**
     * Forwarded from onDismiss, so it runs however the dialog closes, after OK and Cancel alike.
     */
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    /** Fragments keyed by track type.  */
    private val fragments = SparseArray<TrackSelectionFragment>()
    /**
     * Track types in tab order. Each entry has a matching key in fragments, and the adapter maps a
     * page position to its type through this list.
     */
    private val tabTrackTypes = ArrayList<Int>()

    init {
        // The dialog is retained across configuration changes because its fragments, listeners and
        // tab list live only in fields and are never written to a Bundle.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val dialogView = inflater.inflate(R.layout.track_selection_dialog, container, false)
        val tabLayout = dialogView.findViewById<TabLayout>(R.id.track_selection_dialog_tab_layout)
        val viewPager = dialogView.findViewById<ViewPager>(R.id.track_selection_dialog_view_pager)
        val cancelButton = dialogView.findViewById<Button>(R.id.track_selection_dialog_cancel_button)
        val okButton = dialogView.findViewById<Button>(R.id.track_selection_dialog_ok_button)
        // The pager and tabs are built from state filled in before the dialog is shown, so
        // createForPlayer must finish populating fragments and tabTrackTypes before the view is
        // created.
        viewPager.setAdapter(TrackPagerAdapter(childFragmentManager))
        tabLayout.setupWithViewPager(viewPager)
        @SuppressLint("RestrictedApi")
        tabLayout.setVisibility(if (fragments.size() > 1) View.VISIBLE else View.GONE)
        cancelButton.setOnClickListener {
            dismiss()
        }
        okButton.setOnClickListener {
            // Selections are applied first and the dialog is closed afterwards; dialog here is the
            // one built in onCreateDialog.
            trackSelectionListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            dismiss()
        }
        return dialogView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(
            requireContext(),
            R.style.TrackSelectionDialogThemeOverlay
        )
        // For example, titleResId 0 gives track_selection_title, and any positive id is used as
        // set.
        dialog.setTitle(if (titleResId > 0) titleResId else R.string.track_selection_title)
        return dialog
    }

    // Internal classes.
    private inner class TrackPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager) {

        override fun getPageTitle(position: Int): CharSequence {
            val resources = resources
            // Titles depend on the type stored for the page, not on the position itself.
            val trackType = tabTrackTypes[position]
            when (trackType) {
                // Types 1, 2 and 3 are the only ones with titles, so tabTrackTypes must hold only
                // those; any other type throws.
                1 -> return resources.getString(R.string.exo_track_selection_title_audio)
                2 -> return resources.getString(R.string.exo_track_selection_title_video)
                3 -> return resources.getString(R.string.exo_track_selection_title_text)
                else -> throw IllegalArgumentException()
            }
        }

        /**
         * The page is the fragment of the tab's own track type, so each tab shows the tracks its
         * title names.
         */
        override fun getItem(position: Int): TrackSelectionFragment {
            return fragments.get(tabTrackTypes[position])
        }

        override fun getCount(): Int {
            return tabTrackTypes.size
        }
    }

    /** Listener invoked when tracks are selected.  */
    interface OnTracksSelectedListener {
        /** Called when tracks are selected.  */
        fun onTracksSelected(trackSelectionParameters: TrackSelectionParameters)
    }

    /** Fragment to show a track selection in tab of the track selection dialog.  */
    class TrackSelectionFragment : androidx.fragment.app.Fragment(), TrackSelectionView.TrackSelectionListener {
        /**
         * Set by createForPlayer before the view exists; onCreateView hands these values to the
         * TrackSelectionView once, so changing them later does not update a view already shown.
         */
        var mediaTrackGroups: List<Tracks.Group> = ArrayList()
        var overrides: Map<TrackGroup, TrackSelectionOverride> = HashMap()
        var trackTypeDisabled = false
        var allowMultipleOverrides = false
        var allowAdaptiveSelections = false

        @SuppressLint("MissingInflatedId")
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View? {
            val rootView = inflater.inflate(R.layout.exo_track_selection_dialog, container, false)
            val trackSelectionView = rootView.findViewById<TrackSelectionView>(R.id.exo_track_selection_view)
            // Adds a disable entry to the view, whose state arrives as isDisabled in
            // onTrackSelectionChanged.
            trackSelectionView.setShowDisableOption(true)
            trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides)
            trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections)
            // The fragment registers itself as the listener, so every click in the view ends up in
            // onTrackSelectionChanged.
            trackSelectionView.init(
                mediaTrackGroups, trackTypeDisabled, overrides, null, this
            )
            return rootView
        }

        /**
         * Stores the latest state for the OK listener to read; nothing is applied to the player
         * here.
         */
        override fun onTrackSelectionChanged(isDisabled: Boolean, overrides: Map<TrackGroup, TrackSelectionOverride>) {
            this.trackTypeDisabled = isDisabled
            this.overrides = overrides
        }

        init {
            // Retained along with the dialog so pending selections survive a configuration change.
            retainInstance = true
        }
    }

    /** Utility methods to create track selection dialogs.  */
    companion object TrackSelectionHelper {
        /** Tracks included in the track selection dialog: video, audio and text.  */
        // Their order (video, audio, text) is the order in which tabs are added.
        @JvmField
        val supportedTrackTypes: ImmutableList<Int> =
            ImmutableList.of(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT)

        /** Returns whether a track selection dialog will have content to display if initialized with the specified `player`.  */
        fun hasSupportedTracks(player: Player): Boolean {
            // Returns true at the first group of a supported type. A player with no groups, or
            // with only other types, gives false, and createForPlayer would then build no tabs.
            val currentTracks = player.currentTracks
            for (trackGroup in currentTracks.groups) {
                val trackType = trackGroup.type
                if (supportedTrackTypes.contains(trackType)) {
                    return true
                }
            }
            return false
        }

        /** Creates a [TrackSelectionDialog] to match a `player`'s current state.  */
        fun createForPlayer(
            player: Player,
            onDismissListener: DialogInterface.OnDismissListener?
        ):
                TrackSelectionDialog {
            val currentTracks: Tracks = player.currentTracks
            // Snapshot taken at creation; OK builds on this snapshot rather than on the player's
            // parameters at the time of the click.
            val parameters: TrackSelectionParameters = player.trackSelectionParameters
            val source = PlayerTrackSource(player)
            val trackSelectionDialog = TrackSelectionDialog()
            // OK applies the choices made in each tab on top of the parameters read when the
            // dialog was created.
            val okListener = DialogInterface.OnClickListener { _, _ ->
                val builder = parameters.buildUpon()
                for (i in 0 until supportedTrackTypes.size) {
                    val trackType = supportedTrackTypes[i]
                    // A type without a tab is skipped, so it keeps whatever the snapshot held for
                    // it.
                    val fragment = trackSelectionDialog.fragments.get(trackType) ?: continue
                    builder.setTrackTypeDisabled(trackType, fragment.trackTypeDisabled)
                    // Clearing first makes the fragment's overrides replace the existing ones of
                    // this type rather than add to them; an empty map removes them all.
                    builder.clearOverridesOfType(trackType)
                    for (override in fragment.overrides.values) {
                        builder.addOverride(override)
                    }
                }
                // Hands the built parameters to the PlayerTrackSource wrapped around the same
                // player.
                source.onTracksSelected(builder.build())
            }
            // Same string as the fallback in onCreateDialog.
            trackSelectionDialog.titleResId = R.string.track_selection_title
            trackSelectionDialog.trackSelectionListener = okListener
            trackSelectionDialog.onDismissListener = onDismissListener
            for (i in 0 until supportedTrackTypes.size) {
                val trackType = supportedTrackTypes[i]
                // Example: one video group and two audio groups give a video list [v], an audio
                // list [a1, a2] and an empty text list, so two tabs in video, audio order.
                val trackGroupArrayList = ArrayList<Tracks.Group>()
                for (trackGroupArray in currentTracks.groups) {
                    if (trackGroupArray.type == trackType)
                        trackGroupArrayList.add(trackGroupArray)
                }
                // Types without groups get neither a fragment nor a tab, which keeps tabTrackTypes
                // and fragments in step.
                if (!trackGroupArrayList.isEmpty()) {
                    val trackSelectionFragment = TrackSelectionFragment()
                    val isDisabled =
                        parameters.disabledTrackTypes.contains(trackType)
                    val overrides: Map<TrackGroup, TrackSelectionOverride> =
                        parameters.overrides
                    trackSelectionFragment.mediaTrackGroups = trackGroupArrayList
                    trackSelectionFragment.trackTypeDisabled = isDisabled
                    trackSelectionFragment.allowAdaptiveSelections = true
                    trackSelectionFragment.allowMultipleOverrides = false
                    // Keeps only the snapshot's overrides for this type's groups, with the false
                    // flag matching the single-override setting above; the HashMap copy gives the
                    // fragment a map of its own.
                    trackSelectionFragment.overrides =
                        HashMap(TrackSelectionView.filterOverrides(overrides, trackGroupArrayList, false))
                    trackSelectionDialog.fragments.put(trackType, trackSelectionFragment)
                    trackSelectionDialog.tabTrackTypes.add(trackType)
                }
            }
            return trackSelectionDialog
        }
    }
}
