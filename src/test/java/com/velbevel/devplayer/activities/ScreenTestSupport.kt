/*
 * Helpers for the stream-list tests. importFromPanel points the app at a PanelServer and fills the
 * database through ImportViewModel. The other helpers open StreamFragmentActivity, let the main
 * looper settle, and read or drive the stream lists. settle advances the looper's clock in 100 ms
 * steps, so delayed posts run too. chooseOption builds on it: it scrolls to a tile, long-presses
 * it, finds the popup among the window manager's views by reflection, and clicks the matching
 * entry. Callers run importFromPanel before opening any screen, since the lists read what it
 * saved.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.cache.BackdropCache
import app.cache.LiveCache
import app.cache.MovieCache
import app.cache.SeriesCache
import app.category.StreamFragment
import app.dialog.ToastMaker
import app.storage.AppPrefs
import app.storage.UserPrefs
import app.ui.adapters.StreamAdapter
import app.ui.AppState
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.ImportViewModel
import com.velbevel.devplayer.viewmodels.apiRepository
import com.velbevel.devplayer.viewmodels.appRepository
import com.velbevel.devplayer.viewmodels.await
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.panel.PanelServer

/** Signs alice in at the panel stand-in (a saved profile, its hex id) and imports its content through the app's import pipeline. */
fun importFromPanel(panel: PanelServer) {
    val context = RuntimeEnvironment.getApplication()
    // The panel's base URL is put under this property before the view model is built. The tests'
    // tearDown clears it again.
    System.setProperty("zeustv.configHost", panel.baseUrl())
    // These statics live in the process, not in a test, so they are reset to keep one test's
    // loaded content from showing in the next.
    AppState.dashboardTab = 0; MovieCache.items = null; SeriesCache.items = null; LiveCache.items = null; BackdropCache.instance = null
    // The current user id is the userid that saveProfile read back, so the prefs and the saved
    // profile refer to the same row.
    AppPrefs.putString("userId", saveProfile("Home", "alice", "alice-pass", panel.baseUrl()).userid)
    // commit() writes synchronously, so the import below sees the URL and the credentials. A null
    // editor skips the whole chain.
    UserPrefs.editor?.putString("url", panel.baseUrl())?.putString("username", "alice")?.putString("password", "alice-pass")?.commit()
    val vm = ImportViewModel(apiRepository(context), appRepository(context), ToastMaker(context))
    vm.hitApiCategories("get_vod_categories")
    // Blocks on importComplete with the predicate it, that is until it carries true.
    vm.importComplete.await { it }
}

/** Runs the main looper until [done] holds (5 s at most), or for 300 ms without a condition. */
fun settle(done: (() -> Boolean)? = null) {
    // With no condition it always runs about 300 ms. With a condition it returns as soon as the
    // condition holds, otherwise it stops after 5 s without throwing, so callers assert
    // afterwards. The do-while makes at least one pass either way.
    val end = System.currentTimeMillis() + if (done == null) 300 else 5000
    do {
        // idleFor moves the looper clock on by 100 ms each pass, so posts delayed up to that much
        // also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done?.invoke() == true) return
        Thread.sleep(10)
    } while (System.currentTimeMillis() < end)
}

/**
 * Depth-first list of v and all its descendants, with v first.
 */
fun allViews(v: View): List<View> =
    listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

/** The visible texts under [view]. */
fun texts(view: View): List<String> = allViews(view).filter { v ->
    generateSequence(v) { it.parent as? View }.takeWhile { it !== view.parent }.all { it.visibility == View.VISIBLE }
}.mapNotNull { (it as? TextView)?.text?.toString()?.takeIf(String::isNotEmpty) }

fun category(id: String, name: String, type: String) = CategoryModel().apply { categoryId = id; categoryName = name; categoryType = type }

/**
 * The first StreamFragment the activity holds. first throws if it holds none.
 */
fun StreamFragmentActivity.streams() = supportFragmentManager.fragments.filterIsInstance<StreamFragment>().first()

fun openStreams(model: CategoryModel, search: Boolean = false): StreamFragmentActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), StreamFragmentActivity::class.java)
        .putExtra("type", model.categoryType).putExtra("model", model).putExtra("action_search", search)
    // The category, its type and the search flag travel as intent extras. settle() then gives the
    // first load about 300 ms.
    return Robolectric.buildActivity(StreamFragmentActivity::class.java, intent).setup().get().also { settle() }
}

/**
 * null while the fragment has no adapter.
 */
fun StreamFragment.names() = streamAdapter?.items?.map { it.name }

/** Long-presses the tile of [name], then picks [title] in the options popup (the last window shown). */
fun StreamFragment.chooseOption(name: String, title: String) = chooseOption(binding.firstList, name, title)

fun chooseOption(list: androidx.recyclerview.widget.RecyclerView, name: String, title: String) {
    // The position is looked up in a StreamListAdapter's streamList or else a StreamAdapter's
    // items. Any other adapter fails the cast. An unknown name gives -1, and the !! below then
    // fails.
    val position = ((list.adapter as? app.ui.adapters.StreamListAdapter)?.streamList ?: (list.adapter as StreamAdapter).items).indexOfFirst { it.name == name }
    // Scrolling and settling first gives the row a bound view holder, which
    // findViewHolderForAdapterPosition needs.
    list.scrollToPosition(position); settle()
    list.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
    settle()
    // The popup is not a dialog, so it is not tracked by ShadowDialog. It is reached through the
    // private mViews list of WindowManagerGlobal.
    val global = Class.forName("android.view.WindowManagerGlobal")
    val windows = global.getDeclaredField("mViews").apply { isAccessible = true }
        .get(global.getMethod("getInstance").invoke(null)) as List<*>
    val menu = allViews(windows.last() as View).filterIsInstance<ListView>().first()
    // Entries are matched on toString() against title. first throws if none matches.
    val item = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == title }
    // Passing the entry's view, position and id runs the list's item click listener as a tap
    // would.
    menu.performItemClick(menu.getChildAt(item), item, menu.adapter.getItemId(item))
    settle()
}
