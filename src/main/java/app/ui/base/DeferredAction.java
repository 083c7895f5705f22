/*
 * Runnable that performs one deferred step on a view, selected by kind. A kind of 0 enables nested
 * scrolling, and any other value calls M0.a() on the view as a MotionLayout.
 */
package app.ui.base;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class DeferredAction implements Runnable {

    public final int kind;
    public final View view;

    public DeferredAction(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> view.setNestedScrollingEnabled(true);
            // Every nonzero kind casts the view to MotionLayout, so any other view with such a
            // kind throws ClassCastException.
            default -> ((MotionLayout) view).M0.a();
        }
    }
}
