/*
 * Lets the user pick which player handles live, movie, series and catch-up playback from a list of
 * entries stored in ExternalPlayerDatabase. setupViews adds two external player entries when they
 * are absent. onResume rebuilds the list with two built-in entries in front, points four spinners
 * at it, restores each saved choice from AppPrefs and then attaches the listener objects. The
 * catch-up row is hidden for the m3u login type.
 */
package com.velbevel.devplayer.activities

import android.widget.ArrayAdapter
import app.logging.setGone
import app.logging.setVisible
import app.storage.AppPrefs
import app.storage.ExternalPlayerDatabase
import app.ui2.LiveSpinnerListener
import app.ui2.MovieSpinnerListener
import app.ui2.PlayerSelectionBaseActivity
import app.ui2.PlayerSelectionListener
import app.ui2.SeriesSpinnerListener
import com.velbevel.databinding.ActivityPlayerSelectionBinding
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import com.velbevel.zeustvmax.R
import javax.inject.Inject

class PlayerSelectionActivity : PlayerSelectionBaseActivity<ActivityPlayerSelectionBinding>(ActivityPlayerSelectionBinding::inflate) {

    @Inject
    lateinit var externalPlayerDataBase: ExternalPlayerDatabase
    var playerList = ArrayList<ExternalPlayerModelClass>()

    override fun setupListeners() {
        binding.includeAppBar.apply {
            titleText.text = getString(R.string.player_selection)
            iconBack.setOnClickListener {
                onBackPressed()
            }
            addLayout.setVisible(true)
            dateRow.setVisible(true)
            addLayout.setOnClickListener {

            }
            iconAdd.setOnClickListener {

            }
        }
        // A missing preference falls back to the api login type, so the catch-up spinner is hidden
        // only on an exact match with the m3u string.
        val string = AppPrefs.prefs?.getString("login_type", "xtream code api") ?: "xtream code api"
        if (string == "xtream code m3u") {
            binding.catchupSpinnerView.setGone(true)
        }
    }


    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so the list reflects the database each time the screen is
        // shown.
        playerList = externalPlayerDataBase.getPlayers()
        if (playerList.isEmpty())
            playerList = ArrayList()
        // Inserting at index 0 twice leaves Native Player at 0 and Default Player at 1, with
        // database entries starting at index 2.
        playerList.add(0, ExternalPlayerModelClass("Default Player", "Default Player"))
        playerList.add(0, ExternalPlayerModelClass("Native Player", "Native Player"))

        val arrayAdapter = ArrayList<String>()
        for(item in playerList){
            arrayAdapter.add(item.appName)
        }
        // One adapter backs all four spinners, so every spinner offers the same entries in the
        // same order.
        val spinnerAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, arrayAdapter)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1)
        binding.spinnerLive.adapter = spinnerAdapter
        binding.spinnerMovie.adapter = spinnerAdapter
        binding.spinnerSeries.adapter = spinnerAdapter
        binding.spinnerCatchUp.adapter = spinnerAdapter

        // Each index starts at 0, the Native Player slot, and keeps that value when no entry
        // matches the saved package name.
        var liveIndex = EMPTY_VALUE
        var movieIndex = EMPTY_VALUE
        var seriesIndex = EMPTY_VALUE
        var catchUpIndex = EMPTY_VALUE

        // Every key defaults to Native Player, and a later match overwrites an earlier one, so
        // with duplicate package names the last entry wins. For example, a saved live value equal
        // to the package at position 3 gives liveIndex 3.
        playerList.forEachIndexed { index, item ->
            if (item.packageName == AppPrefs.getString("live_player_package_name","Native Player")) {
                liveIndex = index
            }

            if (item.packageName == AppPrefs.getString("Movie_player_package_name", "Native Player")) {
                movieIndex = index
            }

            if (item.packageName == AppPrefs.getString("series_player_package_name", "Native Player")) {
                seriesIndex = index
            }

            if (item.packageName == AppPrefs.getString("catchup_player_package_name","Native Player")) {
                catchUpIndex = index
            }
        }

        try {
            // Set the index to the correct position in the Spinner
            binding.spinnerLive.setSelection(liveIndex)
            binding.spinnerMovie.setSelection(movieIndex)
            binding.spinnerSeries.setSelection(seriesIndex)
            binding.spinnerCatchUp.setSelection(catchUpIndex)
        }catch (e: Exception){
            e.printStackTrace()
        }

        binding.spinnerLive.onItemSelectedListener = LiveSpinnerListener(this)
        binding.spinnerMovie.onItemSelectedListener = MovieSpinnerListener(this)
        binding.spinnerSeries.onItemSelectedListener = SeriesSpinnerListener(this)
        binding.spinnerCatchUp.onItemSelectedListener = PlayerSelectionListener(this)
    }

    override fun onDataReady() {

    }

    override fun setupViews() {
        setupAds(binding.rlAds, binding.rlAds2)

        // The existence check keeps repeated calls from adding the same package twice.
        if (!externalPlayerDataBase.playerExists("com.mxtech.videoplayer.ad")) {
            externalPlayerDataBase.addPlayer("MX Player", "com.mxtech.videoplayer.ad")
        }

        if (!externalPlayerDataBase.playerExists("org.videolan.vlc")) {
            externalPlayerDataBase.addPlayer("VLC Player", "org.videolan.vlc")
        }
    }

    companion object {
        const val EMPTY_VALUE = 0
    }


}
