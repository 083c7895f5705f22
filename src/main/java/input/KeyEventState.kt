package input

import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Per-view key state that CompatHelper.dispatchFallbackKeyEvent keeps in a view tag: the views
 * holding unhandled-key listeners, the key codes captured by a view, and the last event seen (it
 * mirrors androidx.core's ViewCompat.UnhandledKeyEventManager, whose fields are private).
 */
class KeyEventState {
    var trackedViews: WeakHashMap<View, Boolean>? = null
    var capturedKeys: SparseArray<WeakReference<View>>? = null
    var lastEvent: WeakReference<KeyEvent>? = null
}
