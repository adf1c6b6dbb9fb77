/*
 * Shows the catch-up programme guide for one stream, grouped by local date, and starts playback of
 * a chosen programme. The stream id comes from the launching intent, and the view model loads the
 * listings. The epgListings observer keeps those listings, collects their distinct local dates and
 * opens the last date. loadEpgForDate filters the kept listings to one date and builds an adapter
 * whose click callback turns a programme into a timeshift URL. That URL goes to the player named
 * in preferences, while setContentVisible switches the list and date selector on or off.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.util.Base64
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PanelWithListBinding
import app.dialog.StreamOptionsMenu
import app.logging.setGoneIf
import app.logging.setVisibleIf
import app.storage.AppPrefs
import app.ui.DateUtils.convertDate
import app.ui.StreamUrls.getTimeshiftUrl
import app.ui.adapters.CatchUpAdapter
import app.ui2.CatchUpBaseActivity
import app.ui2.ClickDispatcher
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity
import com.velbevel.devplayer.viewmodels.CatchUpViewModel
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@Suppress("NAME_SHADOWING")
class CatchUpActivity : CatchUpBaseActivity<PanelWithListBinding>(CatchUpBindingInflater) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Empty until setupViews reads the intent; it is later passed to every adapter and to the
     * timeshift URL builder.
     */
    var streamId = ""
    @JvmField
    val dateList = ArrayList<String>()
    var epgListings: ArrayList<EpgListing> = ArrayList()
    var selectedDate: String? = null
    var adapter: CatchUpAdapter? = null
    /**
     * This is lateinit and read whenever an adapter is built, so it must be assigned before
     * loadEpgForDate finds any programme, or that access throws.
     */
    lateinit var popUpHelper: StreamOptionsMenu
    private val viewModel: CatchUpViewModel by viewModels()

    override fun setupViews() {
        binding.toolbar.apply {
            tvTitle.setGoneIf()
            ivSearch.setGoneIf()
            ivSort.setGoneIf()
            categoriesLayout.apply {
                setVisibleIf()
                // The date picker dialog (ClickDispatcher case 5) calls loadEpgForDate with the date picked.
                setOnClickListener(ClickDispatcher(5, this@CatchUpActivity))
            }
            ivBack.setOnClickListener { finish() }
        }
        streamId = intent.extras?.getString("stream_id") ?: ""
        // A missing or empty stream_id closes the screen and returns before the data request and
        // before the list gets its layout manager.
        if (streamId.isEmpty()) {
            onBackPressedDispatcher.onBackPressed()
            return
        }
        viewModel.getCatchUpData(streamId)

        binding.itemList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    override fun onResume() {
        super.onResume()
        setupFooter(binding.footerPanel, null)
    }

    override fun observeViewModel() {
        viewModel.isLoading.observe(this, Observer {
            binding.headerBinding.container.setVisibleIf(it == true)
        })
        // Each emission replaces epgListings with its non-null items, but dateList is only ever
        // appended to, so dates from earlier emissions remain; a start that fails to parse adds an
        // empty-string date.
        viewModel.epgListings.observe(this, Observer {
            epgListings.clear()
            if (!it.isNullOrEmpty()) {
                epgListings = ArrayList(it.filterNotNull())
                val iterator = epgListings.iterator()
                while (iterator.hasNext()) {
                    val start = iterator.next().start
                    if (start != null) {
                        val date = getDateFromEpg(start)
                        // This keeps first-appearance order without duplicates; for example,
                        // starts on days A, A and B give the list A, B.
                        if (!dateList.contains(date)) {
                            dateList.add(date)
                        }
                    }
                }
                // Listings that all lack a start leave dateList empty, so the content is hidden
                // instead of opening a date.
                if (dateList.isEmpty()) {
                    setContentVisible(false)
                } else {
                    // This opens the last distinct date in listing order, which is the latest date
                    // only when the listings arrive in time order.
                    loadEpgForDate(dateList[dateList.lastIndex])
                }
            } else {
                setContentVisible(false)
            }
        })
    }

    // Converts a UTC "yyyy-MM-dd HH:mm:ss" start time to the local "yyyy-MM-dd" date; empty on failure.
    private fun getDateFromEpg(start: String): String {
        return try {
            // Both formats use the default locale; for example, a start at 23:30 UTC on a device
            // at UTC+2 formats as the following local day.
            val utcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            utcFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = utcFormat.parse(start)
            val localFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val tz = Calendar.getInstance().timeZone
            localFormat.timeZone = TimeZone.getTimeZone(tz.id)
            localFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun loadEpgForDate(date: String) {
        setContentVisible(true)
        var filteredList = ArrayList<EpgListing?>()
        val epgListings = epgListings
        selectedDate = date
        binding.toolbar.tvCatSelection.text = convertDate(date)
        for (epgListing in epgListings) {

            // A null start becomes empty, which fails to parse and yields an empty date, so it
            // only matches an empty date string.
            val start = epgListing.start.orEmpty()
            // The same local date as the date list, so a programme is filed under the date it shows
            // under.
            if (getDateFromEpg(start) == date) {
                filteredList.add(epgListing)
            }
        }
        // Each call with matches builds a fresh adapter; a date with no matches leaves the
        // previous adapter on the list.
        if (filteredList.isNotEmpty()) {
            adapter = CatchUpAdapter(
                this,
                streamId,
                filteredList,
                popUpHelper,
                object : CatchUpAdapter.ProgramClickListener {
                override fun onProgramClick(program: EpgListing) {
                    getCatchUpUrl(program)
                }
            })
            binding.itemList.adapter = adapter
        }
    }

    private fun getCatchUpUrl(program: EpgListing) {
        val catUpUrl = getTimeshiftUrl(program, streamId)
        // An empty URL means the click does nothing.
        if (catUpUrl.isNotEmpty()) {

            var channelName = ""
            try {
                // The title is Base64 text decoded as UTF-8; if decoding fails, the player
                // receives an empty title.
                channelName =
                    "" + String(
                        Base64.decode(
                            program.title ?: "",
                            Base64.DEFAULT
                        ), StandardCharsets.UTF_8
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The stored player name picks the branch, and an unset preference counts as the
            // native choice.
            val appPlayer = AppPrefs.getString("catchup_player_name", "Native Player")
            when {
                appPlayer == "Default Player" -> {
                    BasePlayerActivity.selectedPlayer = "Default Player"
                    val intent = Intent(this, StreamExoIJKPlayerActivity::class.java)
                    intent.putExtra("url", catUpUrl)
                    intent.putExtra("title", channelName)
                    intent.putExtra("player_type", "Default Player")
                    intent.putExtra("type", "timeshift")
                    intent.action = "timeshift"
                    startActivity(intent)
                }
                // This opens the same activity as the default branch but passes the player type
                // "Exo Player".
                appPlayer == "Native Player" -> {
                    BasePlayerActivity.selectedPlayer = "Native Player"
                    val intent = Intent(this, StreamExoIJKPlayerActivity::class.java)
                    intent.putExtra("url", catUpUrl)
                    intent.putExtra("player_type", "Exo Player")
                    intent.putExtra("title", channelName)
                    intent.putExtra("type", "timeshift")
                    intent.action = "timeshift"
                    startActivity(intent)
                }
                else -> {
                    val intent = Intent(this, PlayExternalPlayerActivity::class.java)
                    intent.putExtra("package_name", AppPrefs.getString("catchup_player_package_name", "Native Player"))
                    intent.putExtra("app_name", AppPrefs.getString("catchup_player_name", "Native Player"))
                    intent.putExtra("url", catUpUrl)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onEmptyHook() = Unit

    fun setContentVisible(visible: Boolean) {
        // The loading header is hidden in every case, so showing a date or the empty state also
        // clears the indicator that isLoading turns on.
        binding.headerBinding.container.visibility = View.GONE
        binding.contentPanel.container.setGoneIf(visible)
        binding.itemList.setVisibleIf(visible)
        binding.toolbar.categoriesLayout.setVisibleIf(visible)
    }
}
