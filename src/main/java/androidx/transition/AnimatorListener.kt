/*
 * Turns Animator lifecycle events into one of three behaviours chosen by an integer type, with two
 * untyped fields whose meaning depends on it. Type 0 hides a view and then runs a function. Type 1
 * tracks running animators, adding on start and removing on end. Type 2 forwards start, end and
 * cancel to a callbacks object. The fields are cast without checks at each event, so arguments
 * that do not match the type fail only when that event fires.
 */
package androidx.transition

import animations.AnimationState
import callbacks.AnimatorCallbacks
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import collections.AnimatorCollection

class AnimatorListener : AnimatorListenerAdapter {
    @JvmField
    val viewOrCollection: Any?
    @JvmField
    val stateOrCallbacks: Any?
    @JvmField
    val type: Int

    constructor(stateOrCallbacks: Any?, type: Int, viewOrCollection: Any?) {
        this.type = type
        this.stateOrCallbacks = stateOrCallbacks
        this.viewOrCollection = viewOrCollection
    }

    constructor(view: View?, function0: (() -> Unit)?) {
        this.viewOrCollection = view
        this.stateOrCallbacks = function0
        this.type = 0
    }

    override fun onAnimationEnd(animator: Animator) {
        when (type) {
            0 -> {
                // viewOrCollection is the View, stateOrCallbacks the completion callback
                (viewOrCollection as View).visibility = 8 // GONE
                (stateOrCallbacks as () -> Unit).invoke()
            }
            1 -> {
                // viewOrCollection is AnimatorCollection, stateOrCallbacks is AnimationState
                (viewOrCollection as AnimatorCollection).remove(animator)
                (stateOrCallbacks as AnimationState).mCurrentAnimators.remove(animator)
            }
            else -> {
                // viewOrCollection is ignored, stateOrCallbacks is AnimatorCallbacks
                (stateOrCallbacks as AnimatorCallbacks).onEnd()
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
        // A type above 2 gets no onStart here, yet onAnimationEnd still calls its onEnd.
        when (type) {
            1 -> (stateOrCallbacks as AnimationState).mCurrentAnimators.add(animator)
            2 -> (stateOrCallbacks as AnimatorCallbacks).onStart()
            else -> super.onAnimationStart(animator)
        }
    }

    /**
     * Animator.cancel also fires onAnimationEnd afterwards, so type 2 callbacks see onCancel and
     * then onEnd.
     */
    override fun onAnimationCancel(animator: Animator) {
        when (type) {
            2 -> (stateOrCallbacks as AnimatorCallbacks).onCancel()
            else -> super.onAnimationCancel(animator)
        }
    }
}
