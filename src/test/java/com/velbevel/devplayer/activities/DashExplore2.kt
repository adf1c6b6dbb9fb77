package com.velbevel.devplayer.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.category.HomeFragment
import app.category.StreamFragment
import app.dialog.ToastMaker
import app.storage.AppPrefs
import app.storage.UserPrefs
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.ImportViewModel
import com.velbevel.devplayer.viewmodels.apiRepository
import com.velbevel.devplayer.viewmodels.appRepository
import com.velbevel.devplayer.viewmodels.await
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.panel.PanelServer

@RunWith(RobolectricTestRunner::class)
class DashExplore2 {
    fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && !v.text.isNullOrEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }
    fun idle() { repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) } }
    fun step(name: String, f: () -> Unit) {
        try { f(); idle(); val d = ShadowDialog.getLatestDialog(); println("[x] $name ok; dialog=" + (d?.let { if (it.isShowing) texts(it.window!!.decorView) else "closed" })); d?.dismiss() }
        catch (e: Throwable) { println("[x] $name FAILED $e"); e.printStackTrace(System.out) }
    }

    @Test
    fun explore() {
        val panel = PanelServer.start(0)
        System.setProperty("zeustv.configHost", panel.baseUrl())
        try {
            val context = RuntimeEnvironment.getApplication()
            AppPrefs.putString("userId", "1")
            UserPrefs.editor?.putString("url", panel.baseUrl())?.putString("username", "alice")?.putString("password", "alice-pass")?.commit()
            val vm = ImportViewModel(apiRepository(context), appRepository(context), ToastMaker(context))
            vm.hitApiCategories("get_vod_categories")
            vm.importComplete.await { it }
            val a = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
            idle()
            step("homeOrder") { a.binding.includeAppBar.ivSort.performClick() }
            step("refresh") { a.binding.includeAppBar.ivRefresh?.performClick() }
            val home = a.currentFragment as HomeFragment
            idle()
            val page = home.binding.viewPager.getChildAt(0)
            println("[x] backdrop page texts " + texts(page))
            step("backdropInfo") { page.findViewById<View>(com.velbevel.zeustvmax.R.id.layoutInfo)?.performClick() ?: println("[x] no layoutInfo") }
            println("[x] next " + shadowOf(a).nextStartedActivity)
            step("backdropFav") { page.findViewById<View>(com.velbevel.zeustvmax.R.id.layoutFavourite)?.performClick() }
            step("backdropPlaylist") { page.findViewById<View>(com.velbevel.zeustvmax.R.id.layoutPlaylist)?.performClick() }
            AppPrefs.editor!!.putInt("movieDashboardContentView", 3).commit()
            step("cat2") { a.showMovies() }
            val c2 = a.currentFragment as app.category.CategoryFragment2
            step("cat2 sort") { c2.binding.ivSort?.performClick() }
            step("cat2 search") { c2.binding.etSearchText.setText("Act"); repeat(25) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }; println("[x] cat2 list " + texts(c2.binding.recyclerView)) }
            AppPrefs.editor!!.putInt("movieDashboardContentView", 1).commit()
            step("cat1") { a.showMovies() }
            println("[x] cat1 " + texts(a.currentFragment!!.view!!))
            step("live") { a.showLiveTv() }
            val live = a.currentFragment as StreamFragment
            println("[x] live " + texts(live.view!!))
            step("ivType") { live.binding.topBar.ivType.performClick() }
            println("[x] live after type " + texts(live.view!!))
            step("catPicker") { live.binding.topBar.categoriesLayout.performClick() }
            step("ivSort") { live.binding.topBar.ivSort.performClick() }
            step("menuImage") { live.binding.menuImage?.performClick() }
            step("ivMenu") { live.binding.topBar.ivMenu?.performClick() }
            step("movies sf") { AppPrefs.editor!!.putInt("movieDashboardContentView", 2).commit(); a.showMovies() }
            val mv = a.currentFragment as StreamFragment
            step("m ivSort") { mv.binding.topBar.ivSort.performClick() }
            step("m ivMenu") { mv.binding.topBar.ivMenu?.performClick() }
            step("m click") { idle(); mv.binding.firstList.findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
            println("[x] next " + shadowOf(a).nextStartedActivity)
        } finally { panel.stop() }
    }
}
