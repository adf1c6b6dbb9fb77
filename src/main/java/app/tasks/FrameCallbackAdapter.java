/*
 * Lets a Runnable be posted as a Choreographer frame callback; each frame it gets runs the
 * Runnable and ignores the frame time.
 */
package app.tasks;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final Runnable delegate;

    public FrameCallbackAdapter(Runnable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        delegate.run();
    }
}
