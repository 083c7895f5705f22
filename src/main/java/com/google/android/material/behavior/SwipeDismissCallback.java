/*
 * Drives a horizontal swipe-to-dismiss drag for a SwipeDismissBehavior through the
 * IssuerNameParser callbacks. Capture records the pointer and the view's starting left edge. Every
 * later bound, fade point and settle target is measured from that edge, with swipeDirection and
 * RTL layout choosing which side counts. On release, the callback decides between dismissing and
 * returning, then hands the target x to the behavior's viewDragHelper and a SettleRunnable.
 */
package com.google.android.material.behavior;

import compat.ViewKeyCompat;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import com.google.android.material.behavior.SettleRunnable;

import drag.IssuerNameParser;

public final class SwipeDismissCallback extends IssuerNameParser {

    public final SwipeDismissBehavior behavior;
    /**
     * Set in onCaptured; all clamps, fade points and settle targets are offsets from this value.
     */
    public int originalCapturedViewLeft;
    /**
     * -1 means no pointer is held, so canCapture accepts any pointer; otherwise only the pointer
     * that started the drag may recapture, until onReleased resets it.
     */
    public int pendingDownPointerId;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        this.pendingDownPointerId = -1;
    }

    @Override // drag.IssuerNameParser
    public final int clampVertical(View view, int top) {
        // Returning the current top blocks all vertical movement.
        return view.getTop();
    }

    @Override // drag.IssuerNameParser
    public final int horizontalDragRange(View view) {
        return view.getWidth();
    }

    @Override // drag.IssuerNameParser
    public final void onDragStateChanged(int state) {
        this.behavior.getClass();
    }

    @Override // drag.IssuerNameParser
    public final void onPositionChanged(View child, int left, int top) {
        float alpha;
        float originalCenter = this.originalCapturedViewLeft;
        int width = child.getWidth();
        // Example: width 200, left edge 0, start fraction 0.1, end fraction 0.6 gives a fade from
        // x = 20 to x = 120; at x = 70, alpha is 1 - 50/100 = 0.5. With a non-negative start
        // fraction, leftward drags stay opaque.
        float num = (width * this.behavior.alphaStartSwipeDistance) + originalCenter;
        float originalCenter2 = this.originalCapturedViewLeft;
        int width2 = child.getWidth();
        float num2 = (width2 * this.behavior.alphaEndSwipeDistance) + originalCenter2;
        float f = left;
        if (f <= num) {
            child.setAlpha(1.0f);
        } else if (f >= num2) {
            child.setAlpha(0.0f);
        } else {
            float num3 = 1.0f - ((f - num) / (num2 - num));
            alpha = Math.min(Math.max(0.0f, num3), 1.0f);
            child.setAlpha(alpha);
        }
    }

    @Override // drag.IssuerNameParser
    public final void onReleased(View child, float xvel, float yvel) {
        int endX;
        boolean dismiss = true;
        this.pendingDownPointerId = -1;
        int width = child.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // Fling path: swipeDirection 2 dismisses any fling, 0 dismisses a fling toward the end
        // side (rightward in LTR), 1 toward the start side, and any other value returns the view.
        if (xvel != 0.0f) {
            WeakHashMap weakHashMap = ViewKeyCompat.viewMap;
            int layDir = child.getLayoutDirection();
            // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL, which mirrors the meaning of
            // directions 0 and 1.
            boolean isRtl = layDir == 1;
            int i = swipeDismissBehavior.swipeDirection;
            if (i == 2) {
                endX = width;
            } else if (i != 0) {
                if (i != 1) {
                    dismiss = false;
                    endX = this.originalCapturedViewLeft;
                } else if (isRtl) {
                    dismiss = xvel > 0.0f;
                    endX = this.originalCapturedViewLeft;
                } else {
                    dismiss = xvel < 0.0f;
                    endX = this.originalCapturedViewLeft;
                }
            } else if (isRtl) {
                dismiss = xvel < 0.0f;
                endX = this.originalCapturedViewLeft;
            } else {
                dismiss = xvel > 0.0f;
                endX = this.originalCapturedViewLeft;
            }
            // A dismissed view settles one full width off to the side it moved towards
            if (dismiss) {
                int i2 = this.originalCapturedViewLeft;
                // The side depends on where the view sits, not on the fling sign, and a view
                // exactly at its start goes right.
                if (child.getLeft() < i2) {
                    endX = i2 - width;
                } else {
                    endX = i2 + width;
                }
            }
        } else {
            // Slow release: the distance dragged decides, whatever swipeDirection is. Example:
            // width 300 and threshold 0.5 give 150, so an offset of 100 returns the view, while
            // -160 sends it to origin - 300.
            int diff = child.getLeft() - this.originalCapturedViewLeft;
            int distance = Math.round(child.getWidth() * swipeDismissBehavior.dragDismissThreshold);
            if (Math.abs(diff) < distance) {
                dismiss = false;
                endX = this.originalCapturedViewLeft;
            } else {
                int i3 = this.originalCapturedViewLeft;
                if (child.getLeft() < i3) {
                    endX = i3 - width;
                } else {
                    endX = i3 + width;
                }
            }
        }
        // The settle runnable is posted when a.o accepts the target position, or else run at once
        // for a dismiss, and it carries the dismiss decision.
        if (swipeDismissBehavior.viewDragHelper.settleCapturedViewAt(endX, child.getTop())) {
            SettleRunnable nativeNoData = new SettleRunnable(swipeDismissBehavior, child, dismiss);
            WeakHashMap weakHashMap2 = ViewKeyCompat.viewMap;
            child.postOnAnimation(nativeNoData);
        } else if (dismiss) {
            new SettleRunnable(swipeDismissBehavior, child, true).run();
        }
    }

    @Override // drag.IssuerNameParser
    public final boolean canCapture(View child, int pointerId) {
        boolean dismiss;
        int i = this.pendingDownPointerId;
        // A second pointer cannot steal a drag that another pointer started.
        if (i == -1 || i == pointerId) {
            dismiss = this.behavior.canSwipeDismissView(child);
        } else {
            dismiss = false;
        }
        return dismiss;
    }

    @Override // drag.IssuerNameParser
    public final void onCaptured(View capturedChild, int activePointerId) {
        this.pendingDownPointerId = activePointerId;
        this.originalCapturedViewLeft = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            // Stops ancestor views, such as scrolling parents, from intercepting the rest of this
            // gesture.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override // drag.IssuerNameParser
    public final int clampHorizontal(View child, int left) {
        int minLeft;
        int maxLeft;
        WeakHashMap weakHashMap = ViewKeyCompat.viewMap;
        int layDir = child.getLayoutDirection();
        boolean isRtl = layDir == 1;
        int i2 = this.behavior.swipeDirection;
        // Allowed ranges: direction 0 in LTR is [origin, origin + width] (mirrored in RTL),
        // direction 1 is the opposite side, and any other value allows both. Example: origin 0,
        // width 200, direction 0 in LTR clamps -50 to 0 and 250 to 200.
        if (i2 != 0) {
            if (i2 != 1) {
                minLeft = this.originalCapturedViewLeft - child.getWidth();
                int i3 = this.originalCapturedViewLeft;
                maxLeft = child.getWidth() + i3;
            } else if (isRtl) {
                minLeft = this.originalCapturedViewLeft;
                int width = child.getWidth() + minLeft;
                maxLeft = width;
            } else {
                minLeft = this.originalCapturedViewLeft - child.getWidth();
                maxLeft = this.originalCapturedViewLeft;
            }
        } else if (isRtl) {
            minLeft = this.originalCapturedViewLeft - child.getWidth();
            maxLeft = this.originalCapturedViewLeft;
        } else {
            minLeft = this.originalCapturedViewLeft;
            int width2 = child.getWidth() + minLeft;
            maxLeft = width2;
        }
        int value = Math.min(Math.max(minLeft, left), maxLeft);
        return value;
    }
}
