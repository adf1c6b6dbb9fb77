/*
 * Serves as the callback object for several unrelated interfaces at once, holding one target
 * passed to the constructor. Each method except tail casts target to the type its own callback
 * needs. An instance therefore works only for the callback that matches what it was built with,
 * and any other method throws ClassCastException.
 */
package app.ui2;

import android.database.Cursor;

import androidx.activity.result.ActivityResult;

import com.velbevel.devplayer.activities.MultiUserActivity;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;

import java.util.regex.Pattern;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

public final class CallbackAdapter implements androidx.activity.result.a_2, m6.b_2.a_2, l6.s_2.a_2, z8.q_2.a_2,
        com.google.android.exoplayer2.extractor.a_2.d, o7.q_2.f_2, ce.r_2.b_2, NodeVisitor {
    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void c(Object obj) {
        // Profiles reload only when the result's a field is -1; any other value does nothing.
        MultiUserActivity this$0 = (MultiUserActivity) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        int i10 = MultiUserActivity.DEFAULT_VALUE;
        if (activityResult.a == -1) {
            this$0.loadProfiles();
        }
    }

    @Override
    public final int b(Object obj) {
        boolean z10;
        p6.p0_2 format = (p6.p0_2) this.target;
        o7.n_2 codecInfo = (o7.n_2) obj;
        Pattern pattern = o7.q_2.a;
        String str = format.l;
        String str2 = codecInfo.b;
        // Gives 1 only when the argument's b string equals the target's l or the value of o7.q_2.b
        // for the target, and the argument's c check with false also passes; otherwise gives 0.
        if (!str2.equals(str) && !str2.equals(o7.q_2.b(format))) {
            z10 = false;
        } else {
            z10 = true;
        }
        return (z10 && codecInfo.c(format, false)) ? 1 : 0;
    }

    @Override
    public final void a(Object obj) {
        q6.b_2.a_2 listener = (q6.b_2.a_2) this.target;
        ((q6.b_2) obj).U(listener);
    }

    @Override
    public final long d(long j10) {
        return ((FlacStreamMetadata) this.target).e(j10);
    }

    @Override
    public final void head(Node node, int i10) {
        Element.e((StringBuilder) this.target, node, i10);
    }

    @Override
    public final Object apply(Object obj) {
        l6.s_2 eventStore = (l6.s_2) this.target;
        Cursor cursor = (Cursor) obj;
        b6.b_2 encoding = l6.s_2.f;
        while (cursor.moveToNext()) {
            // Each cursor row calls a with the int in column 0, MAX_RETRIES_REACHED and the string
            // in column 1. An empty cursor makes no calls, and the result is always null.
            eventStore.a(cursor.getInt(0), i6.c_2.a_2.MAX_RETRIES_REACHED, cursor.getString(1));
        }
        return null;
    }

    @Override
    public final void tail(Node node, int i10) {
        org.jsoup.select.b_2.a(this, node, i10);
    }

    @Override
    public final Object execute() {
        k6.n_2 scheduler = (k6.n_2) this.target;
        for (e6.s_2 transportContext : scheduler.b.z()) {
            // Every element returned by z() is passed on with the value 1.
            scheduler.c.b(transportContext, 1);
        }
        return null;
    }
}
