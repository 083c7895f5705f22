package compat;

import java.util.WeakHashMap;

/**
 * The view-keyed map that AndroidX ViewCompat keeps for its property animators (a private static
 * there); the inlined layout-direction reads of the copied swipe-dismiss callback load it.
 */
public final class ViewKeyCompat {
    /** Property animators by view. */
    public static final WeakHashMap<android.view.View, Object> viewMap = new WeakHashMap<>();

    private ViewKeyCompat() {
    }
}
