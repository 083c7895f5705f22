@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.codeless

import android.app.Activity
import android.view.View
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import java.lang.ref.WeakReference

/** The Facebook SDK's suggested-events click listener, attached to a view that shows text. */
object TextViewListener {
    @JvmStatic
    fun attach(view: View, rootView: View, activityName: String) =
        ViewOnClickListener.attachListener(view, rootView, activityName)
}

/** The Facebook SDK's walk over an activity's views (`SuggestedEventViewHierarchy`). */
object ViewHierarchy {
    /** The clickable views under [rootView]. */
    @JvmStatic
    fun childViews(rootView: View): List<View> = SuggestedEventViewHierarchy.getAllClickableViews(rootView)

    /** The text the view and its children show. */
    @JvmStatic
    fun textOf(view: View): String = SuggestedEventViewHierarchy.getTextOfViewRecursively(view)
}

/**
 * The Facebook SDK's view observer of one activity (its activity reference is private in
 * `ViewObserver`): TaskRunnable type 27 attaches click listeners to the activity's text views.
 */
class ViewScanner(@JvmField val activityRef: WeakReference<Activity>)
