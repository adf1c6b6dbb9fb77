/*
 * One listener object serves several callback interfaces, and the type and target passed to the
 * constructor decide what each callback does. Only a() branches on type (3, 4 or anything else).
 * b, c, d, execute, head_2 and head each cast target to the single class they expect, so a relay
 * must be built with a target that matches the callback it will receive, or a ClassCastException
 * follows. The jsoup filter and visitor methods forward to static helpers, passing either target
 * or this.
 */
package app.ui2;

import androidx.mediarouter.app.MediaRouteButton;

import app.logging.ViewExtensions;
import com.velbevel.devplayer.activities.DashboardActivity;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.cast.framework.CastStateListener;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeFilter;
import org.jsoup.select.NodeVisitor;

public final class EventRelay implements CastStateListener, m6.b_2.a_2, z8.q_2.b_2, z8.q_2.a_2, y8.i_2.a_2,
        y7.b0_2.a_2, NodeFilter, NodeVisitor {
    public final int type;
    public final Object target;

    public EventRelay(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void a(Object object) {
        // Any type other than 3 or 4 takes the default branch, which casts both target and the
        // argument to different classes than cases 3 and 4 use.
        switch (this.type) {
            case 3: {
                p6.i1_2 info = (p6.i1_2) this.target;
                p6.k1_2.c_2 listener = (p6.k1_2.c_2) object;
                listener.l0(info.i.d);
                return;
            }
            case 4: {
                Metadata metadata = (Metadata) this.target;
                ((p6.k1_2.c_2) object).l(metadata);
                return;
            }
            default: {
                q6.b_2.a_2 event = (q6.b_2.a_2) this.target;
                ((q6.b_2) object).E0(event);
                return;
            }
        }
    }

    @Override
    public final void b(int i) {
        DashboardActivity dashboardActivity = (DashboardActivity) target;
        // A state of 1 hides the media route button and any other value shows it; a null button is
        // skipped in both cases.
        if (i == 1) {
            MediaRouteButton mediaRouteButton = dashboardActivity.mediaRouteButton;
            if (mediaRouteButton != null) {
                ViewExtensions.setGoneIf(mediaRouteButton, true);
            }
        } else {
            MediaRouteButton mediaRouteButton2 = dashboardActivity.mediaRouteButton;
            if (mediaRouteButton2 != null) {
                ViewExtensions.setVisibleIf(mediaRouteButton2, true);
            }
        }
    }

    @Override
    public final void c(long total, long done, long increment) {
        w7.o_2 source = (w7.o_2) target;
        w7.k_2.a_2 progressListener = source.e;
        // No progress is reported when the source has no listener set.
        if (progressListener != null) {
            float f = -1.0f;
            // Percent is done * 100 / total; for example, total 400 and done 100 give 25.0. A
            // total of -1 or 0 reports -1.0 instead of dividing.
            if (total != -1 && total != 0) {
                f = (done * 100.0f) / total;
            }
            w7.f_2.d callback = (w7.f_2.d) progressListener;
            callback.b(total, done, f);
        }
    }

    @Override
    public final void d(Object object, z8.l_2 flags) {
        p6.h0_2 owner = (p6.h0_2) target;
        p6.k1_2.c_2 listener = (p6.k1_2.c_2) object;
        listener.H(new p6.k1_2.b_2(flags));
    }

    @Override
    public final Object execute() {
        return ((l6.c_2) target).d();
    }

    @Override
    public final NodeFilter.FilterResult head_2(Node node, int i) {
        return Element.g((AtomicBoolean) target, node, i);
    }

    @Override
    public final NodeFilter.FilterResult tail_2(Node node, int i) {
        return org.jsoup.select.a_2.a(this, node, i);
    }

    @Override
    public final void head(Node node, int i) {
        Node.b((Consumer) target, node, i);
    }

    @Override
    public final void tail(Node node, int i) {
        org.jsoup.select.b_2.a(this, node, i);
    }
}
