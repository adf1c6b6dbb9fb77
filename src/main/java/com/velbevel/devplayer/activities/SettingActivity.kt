/*
 * Builds the settings screen from a fixed layout plus views added at run time, and reads every
 * value through AppPrefs.prefs. Radio groups, the trailer check boxes, the EPG URL and user-agent
 * inputs, the time-shift spinner and the SWITCHES list each first show the stored value or a
 * default. Only after that is a listener from app/ui2 attached, and that listener writes the key.
 * The trailer boxes also decide whether their dependent options are shown. Every switch's label is
 * looked up by a resource name built from its preference key.
 */
package com.velbevel.devplayer.activities

import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.SwitchCompat
import app.binding.ActivitySettingBinding
import app.storage.AppPrefs
import app.ui2.CastLiveFormatListener
import app.ui2.CastTypeListener
import app.ui2.ClickHandler
import app.ui2.DispatchClickListener
import app.ui2.EpgTimeShiftListener
import app.ui2.GeneralPrefSwitchListener
import app.ui2.GeneralSettingSwitchListener
import app.ui2.HiltBindingActivity
import app.ui2.MovieSettingSwitchListener
import app.ui2.RadioCheckListener
import app.ui2.SeriesTrailerListener
import app.ui2.SettingClickListener
import app.ui2.SettingRadioListener
import app.ui2.SettingSwitchListener
import app.ui2.SettingsCheckedListener
import app.ui2.SettingsRadioListener
import com.velbevel.zeustvmax.R

/**
 * The settings screen: each control shows the stored value and hands changes to the app/ui2
 * listener that writes its key.
 */
class SettingActivity : HiltBindingActivity<ActivitySettingBinding>(ActivitySettingBinding::inflate) {

    companion object {
        @JvmField val DEFAULT_INDEX = 0
        @JvmField val DEFAULT_STATE = 0
        @JvmField val DEFAULT_VALUE = 0
        @JvmField val INITIAL_VALUE = 0
        @JvmField val clinitTrigger = 0

        /** Boolean switches: key, listener kind (0 Setting, 1 MovieSetting, 2 GeneralSetting, 3 GeneralPref), position. */
        val SWITCHES = listOf(
            Triple("hideEpg", 0, 0), Triple("hideRecentWatchMovie", 0, 1), Triple("autoBootEnable", 0, 2),
            Triple("openGLPixelFormat", 0, 3), Triple("hideFavSeries", 0, 4), Triple("hideAllSeriesCat", 0, 5),
            Triple("auto_play_live_channel", 0, 7),
            Triple("hideFavMovie", 1, 0), Triple("hideAllMovieCat", 1, 1),
            Triple("autoDataUpdateEnable", 1, 3), Triple("useUserAgent", 1, 4), Triple("hideUnCategorySeriesEnable", 1, 5),
            Triple("auto_play_next_series", 1, 6), Triple("hideUnCategoryLiveEnable", 1, 7), Triple("hideLiveTv", 1, 8),
            Triple("isHideMovieName", 2, 1), Triple("hideItemCounts", 2, 2),
            Triple("isRedirectionCastEnable", 2, 3), Triple("hideRecentWatchSeries", 2, 4), Triple("hideRecentWatchLive", 2, 5),
            Triple("isHideLiveName", 2, 6),
            Triple("hideUnCategoryMovieEnable", 3, 0), Triple("auto_play_next_movies", 3, 1), Triple("appFingerprintLock", 3, 2),
            Triple("OpenSLES", 3, 3), Triple("resumeEnable", 3, 4), Triple("seriesType", 3, 5), Triple("live_type", 3, 6)
        )
    }

    /** Switches whose readers take an unset key as on (StreamAdapter, EpgRepository, the player, Splash). */
    private val DEFAULT_ON = setOf("hideEpg", "isRedirectionCastEnable", "auto_play_next_series", "resumeEnable", "autoDataUpdateEnable")

    /**
     * The back icon is handled by ClickHandler with code 8 rather than by calling finish() here.
     */
    override fun setupAppBar() {
        binding.includeAppBar.titleText.text = getString(R.string.settings)
        binding.includeAppBar.iconBack.setOnClickListener(ClickHandler(8, this))
    }

    /**
     * prefs may be null; the three helpers then return the given default, so the screen still
     * builds with default values.
     */
    override fun setupViews() {
        val prefs = AppPrefs.prefs
        fun str(key: String, def: String) = prefs?.getString(key, def) ?: def
        fun int(key: String, def: Int) = prefs?.getInt(key, def) ?: def
        fun bool(key: String, def: Boolean) = prefs?.getBoolean(key, def) ?: def

        // Each group shows the stored value before its listener is set, so showing writes nothing.
        radio(R.id.rgLiveFormat, formatId(str("live_format", ".ts"), R.id.radioM3u8, R.id.radioMpd, R.id.radioTs), SettingsRadioListener(0))
        // The cast format defaults to ".m3u8" while the live format above defaults to ".ts"; any
        // other stored string selects the TS button.
        radio(R.id.rgCastFormat, formatId(str("cast_live_format", ".m3u8"), R.id.radioCastM3u8, R.id.radioCastMpd, R.id.radioCastTs), CastLiveFormatListener())
        // Cast type, EPG source and decoder are booleans that default to true, which selects
        // Chromecast-only, the external EPG and hardware decoding.
        radio(R.id.rgCastType, if (bool("castType", true)) R.id.radioChromeCastOnly else R.id.radioOtherCast, CastTypeListener())
        radio(R.id.rgEpg, if (bool("external_epg", true)) R.id.radioExternalEpg else R.id.radioInternal, RadioCheckListener(0))
        radio(R.id.rgDecoder, if (bool("decoder", true)) R.id.radioHardwareDecode else R.id.radioSoftwareDecode, SettingsRadioListener(1))
        // The three dashboard layouts default to 2, which layoutId maps to the vertical button.
        radio(R.id.rgLiveLayout, layoutId(int("liveDashboardView", 2), R.id.radioLiveHorizontally, R.id.radioLiveVertically, R.id.radioLiveOnlyCat), RadioCheckListener(1))
        radio(R.id.rgMovieLayout, layoutId(int("movieDashboardContentView", 2), R.id.radioMovieHorizontally, R.id.radioMovieVertically, R.id.radioMovieOnlyCat), SettingRadioListener(0))
        radio(R.id.rgSeriesLayout, layoutId(int("seriesDashboardContentView", 2), R.id.radioSeriesHorizontally, R.id.radioSeriesVertically, R.id.radioSeriesOnlyCat), SettingsRadioListener(2))
        // Only the exact value "HH:mm" selects 24-hour time; the default "hh:mm a", or any other
        // string, selects 12-hour.
        radio(R.id.rgTime, if (str("time_format", "hh:mm a") == "HH:mm") R.id.radio24 else R.id.radio12, SettingRadioListener(1))

        binding.apply {
            // Each trailer's on/off box shows or hides that trailer's options (cbAutoPlay and
            // cbAutoPlayTrailer for movies, seriesTrailerView for series), never itself.
            val content = urlInput.parent as LinearLayout
            // Each box starts unchecked unless its key is stored as true, and its label comes from
            // setting_<key>.
            fun box(key: String) = CheckBox(this@SettingActivity).apply {
                text = label(key)
                isChecked = bool(key, false)
            }
            // Adding at cbAutoPlay's current index places the movie box directly above it. The
            // series box is likewise placed directly above seriesTrailerView.
            val movieTrailer = box("enableMovieTrailer").also { content.addView(it, content.indexOfChild(cbAutoPlay)) }
            val seriesTrailer = box("enableSeriesTrailer").also { content.addView(it, content.indexOfChild(seriesTrailerView)) }
            // Initial visibility follows the stored state before the listeners are set, so opening
            // the screen toggles nothing and writes nothing.
            cbAutoPlay.visibility = if (movieTrailer.isChecked) android.view.View.VISIBLE else android.view.View.GONE
            cbAutoPlayTrailer.visibility = cbAutoPlay.visibility
            movieTrailer.setOnCheckedChangeListener(SettingsCheckedListener(0, this@SettingActivity))
            seriesTrailerView.visibility = if (seriesTrailer.isChecked) android.view.View.VISIBLE else android.view.View.GONE
            seriesDivider.visibility = seriesTrailerView.visibility
            seriesTrailer.setOnCheckedChangeListener(SeriesTrailerListener(this@SettingActivity))
            // The trailers' options: movie auto play and controls, series auto play.
            cbAutoPlay.isChecked = bool("autoPlayMovieTrailer", false)
            cbAutoPlay.setOnCheckedChangeListener(MovieSettingSwitchListener(2))
            cbAutoPlayTrailer.isChecked = bool("showMovieTrailerControls", false)
            cbAutoPlayTrailer.setOnCheckedChangeListener(GeneralSettingSwitchListener(0))
            // The series auto-play box lives inside seriesTrailerView, so it is hidden whenever
            // that view is gone.
            seriesTrailerView.addView(box("autoPlaySeriesTrailer").apply { setOnCheckedChangeListener(SettingSwitchListener(6)) })

            urlInput.setText(str("epg_url", ""))
            etUserAgent.setText(str("userAgent", ""))
            // Each save button goes right after its input. indexOfChild is read at the time of the
            // call, so it already counts the boxes inserted above.
            content.addView(saveButton(DispatchClickListener(0, this, this@SettingActivity)), content.indexOfChild(urlInput) + 1)
            content.addView(saveButton(SettingClickListener(0, this@SettingActivity, this)), content.indexOfChild(etUserAgent) + 1)

            val shifts = resources.getStringArray(R.array.epg_time_shift_values)
            includeTimeShift.timeShiftSpinner.adapter =
                ArrayAdapter(this@SettingActivity, android.R.layout.simple_spinner_dropdown_item, shifts)
            // indexOf gives -1 when the stored shift is not in the array, and coerceAtLeast(0)
            // then selects the first entry. For example, a stored "5" missing from the list shows
            // entry 0.
            includeTimeShift.timeShiftSpinner.setSelection(shifts.indexOf(str("epg_time_shift", "0")).coerceAtLeast(0), false)
            includeTimeShift.timeShiftSpinner.onItemSelectedListener = EpgTimeShiftListener(includeTimeShift)

            // Switches are appended to the end of content in SWITCHES order, after the save
            // buttons. kind picks the listener class and position is passed to it.
            for ((key, kind, position) in SWITCHES) {
                val switch = SwitchCompat(this@SettingActivity)
                switch.text = label(key)
                // An unset key shows as on only for keys in DEFAULT_ON; every other unset key
                // shows as off.
                switch.isChecked = bool(key, key in DEFAULT_ON)
                switch.setOnCheckedChangeListener(
                    when (kind) {
                        // Kinds 0, 1 and 2 map to their own listeners; any other kind value falls
                        // to GeneralPrefSwitchListener.
                        0 -> SettingSwitchListener(position)
                        1 -> MovieSettingSwitchListener(position)
                        2 -> GeneralSettingSwitchListener(position)
                        else -> GeneralPrefSwitchListener(position)
                    } as CompoundButton.OnCheckedChangeListener
                )
                content.addView(switch)
            }
        }
    }

    /** A switch's label: the string setting_<its preference key>. */
    private fun label(key: String): String = getString(resources.getIdentifier("setting_$key", "string", packageName))

    /**
     * Both save buttons share the label settings_save and differ only in their listener.
     */
    private fun saveButton(listener: android.view.View.OnClickListener): Button =
        Button(this).apply {
            text = getString(R.string.settings_save)
            setOnClickListener(listener)
        }

    /**
     * check() runs before the listener is attached, so showing the stored choice does not fire a
     * write.
     */
    private fun radio(groupId: Int, checkedId: Int, listener: RadioGroup.OnCheckedChangeListener) {
        val group = findViewById<RadioGroup>(groupId)
        group.check(checkedId)
        group.setOnCheckedChangeListener(listener)
    }

    /**
     * Matching is exact: ".mpd" selects the MPD button, and an unknown or empty format selects TS.
     */
    private fun formatId(format: String, m3u8: Int, mpd: Int, ts: Int): Int = when (format) {
        ".m3u8" -> m3u8
        ".mpd" -> mpd
        else -> ts
    }

    /** Layout values as the dashboard reads them (unset is 2): 2 vertical, 3 only categories, any other horizontal. */
    private fun layoutId(value: Int, horizontal: Int, vertical: Int, onlyCat: Int): Int = when (value) {
        // For example, a stored 5 is neither 2 nor 3, so the horizontal button is checked.
        2 -> vertical
        3 -> onlyCat
        else -> horizontal
    }
}
