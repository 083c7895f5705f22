package animations

/** A running transition, whose started animators the transition's animator listener tracks: `androidx.transition.Transition`. */
typealias AnimationState = androidx.transition.Transition
