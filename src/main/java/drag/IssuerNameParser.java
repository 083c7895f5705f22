package drag;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * ViewDragHelper's drag callback under the method names the copied swipe-dismiss callback
 * implements: each callback of the helper is passed on to its counterpart here.
 */
public abstract class IssuerNameParser extends ViewDragHelper.Callback {

    /** The top the dragged view may take for the proposed top. */
    public abstract int clampVertical(View view, int top);

    /** How far the view may be dragged sideways. */
    public abstract int horizontalDragRange(View view);

    /** The helper's drag state changed (idle, dragging or settling). */
    public abstract void onDragStateChanged(int state);

    /** The dragged view moved to left, top. */
    public abstract void onPositionChanged(View child, int left, int top);

    /** The dragged view was let go with the given fling velocities. */
    public abstract void onReleased(View child, float xvel, float yvel);

    /** Whether the pointer may start dragging the view. */
    public abstract boolean canCapture(View child, int pointerId);

    /** The view was captured for dragging by the pointer. */
    public abstract void onCaptured(View capturedChild, int activePointerId);

    /** The left the dragged view may take for the proposed left. */
    public abstract int clampHorizontal(View child, int left);

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        return clampVertical(child, top);
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return horizontalDragRange(child);
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        onDragStateChanged(state);
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        onPositionChanged(changedView, left, top);
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        onReleased(releasedChild, xvel, yvel);
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        return canCapture(child, pointerId);
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        onCaptured(capturedChild, activePointerId);
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        return clampHorizontal(child, left);
    }
}
