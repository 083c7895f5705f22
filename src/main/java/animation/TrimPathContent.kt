package animation

/** A Lottie trim-path content: `com.airbnb.lottie.animation.content.TrimPathContent`. */
typealias TrimPathContent = com.airbnb.lottie.animation.content.TrimPathContent
