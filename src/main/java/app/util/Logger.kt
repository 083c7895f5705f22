package app.util

/** Lottie's logger. */
typealias Logger = com.airbnb.lottie.utils.Logger
