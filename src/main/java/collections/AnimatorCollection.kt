package collections

import android.animation.Animator
import androidx.collection.ArrayMap

/** The running animators of a transition, keyed by animator: AndroidX Transition's `ArrayMap<Animator, AnimationInfo>`. */
typealias AnimatorCollection = ArrayMap<Animator, Any?>
