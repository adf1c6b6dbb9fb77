/*
 * Shared Robolectric helpers for the profile screen tests. They pump the main looper until a
 * condition holds, read what a screen shows, and seed the app's user database. nextStarted,
 * profilesScreen and pinDialog all poll through until, so callers can assert right after an
 * asynchronous load. listedTexts and row lay the list out first, because a RecyclerView that has
 * never been laid out has no child views to read.
 */
package com.velbevel.devplayer.activities

import android.app.Activity
import android.app.Dialog
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.velbevel.zeustvmax.R
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage.MultiUserDatabase
import com.velbevel.devplayer.models.MultiUserDBModel
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (10 s at most), background work included. */
fun until(done: () -> Boolean) {
    // The bound is wall-clock time. Each pass idles the looper and then sleeps 10 ms, so work
    // posted from other threads gets to run before the next check.
    val end = System.currentTimeMillis() + 10000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not reached")
}

/** The next activity [activity] started, once it has started one. */
fun nextStarted(activity: Activity): Intent {
    var next: Intent? = null
    // nextStartedActivity removes the intent it returns, so the intent is kept inside the
    // predicate rather than read a second time afterwards.
    until { next = shadowOf(activity).nextStartedActivity; next != null }
    return next!!
}

/** The texts of the rows the profile list shows. */
fun listedTexts(list: RecyclerView): List<String> {
    val texts = ArrayList<String>()
    fun collect(view: View) {
        if (view is TextView) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
    }
    // The measure and layout pass binds the rows that fit. Only these attached children are
    // walked, not every adapter item.
    list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
    for (i in 0 until list.childCount) collect(list.getChildAt(i))
    return texts
}

/** A profile saved in the app's database, as the login saves one. */
fun saveProfile(name: String, user: String, pass: String, url: String, type: String = "xtream code api"): MultiUserDBModel {
    val model = MultiUserDBModel().apply { this.name = name; p1 = user; p2 = pass; p3 = url; this.type = type }
    val users = MultiUserDatabase(RuntimeEnvironment.getApplication())
    users.insertUser(model)
    // The userid is read back after the insert, so the returned model carries the id that callers
    // store as the current user.
    model.userid = users.getUserId(model)
    users.close()
    return model
}

/**
 * Opens the profiles screen and returns it with its list once the list holds at least one item and
 * its rows are laid out.
 */
fun profilesScreen(): Pair<MultiUserActivity, RecyclerView> {
    val screen = Robolectric.buildActivity(MultiUserActivity::class.java).setup().get()
    val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
    until { (list.adapter?.itemCount ?: 0) > 0 }
    listedTexts(list)
    return screen to list
}

/**
 * Matches the R.id.text of the laid-out rows exactly. first throws when no bound row shows the
 * name.
 */
fun row(list: RecyclerView, name: String): View {
    listedTexts(list)
    return (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.text).text == name }
}

fun pinDialog(): Dialog {
    // The wait is for a dialog that contains etPwd, so an earlier dialog without that field is not
    // returned.
    until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.etPwd) != null }
    return ShadowDialog.getLatestDialog()
}

/**
 * Gives null when no toast was shown or when the toast has no custom view.
 */
fun toastText(): String? =
    ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

fun startedClass(activity: Activity) = nextStarted(activity).component?.className
