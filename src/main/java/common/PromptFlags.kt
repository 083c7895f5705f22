package common

/** Prompts the home screen shows at most once per process: the update prompt and the rating prompt. */
object PromptFlags {
    var updatePromptShown = false
    var ratingPromptShown = false
}
