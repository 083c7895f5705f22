package com.google.android.material.behavior;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Settles a released view of a swipe-dismiss behaviour frame by frame and then reports a dismissal
 * to the behaviour's listener: Material's own settle runnable, which SwipeDismissBehavior keeps
 * private.
 */
public final class SettleRunnable implements Runnable {
    private final SwipeDismissBehavior<?> behavior;
    private final View view;
    private final boolean dismiss;

    public SettleRunnable(SwipeDismissBehavior<?> behavior, View view, boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public void run() {
        if (behavior.viewDragHelper != null && behavior.viewDragHelper.continueSettling(true)) {
            ViewCompat.postOnAnimation(view, this);
        } else if (dismiss && behavior.listener != null) {
            behavior.listener.onDismiss(view);
        }
    }
}
