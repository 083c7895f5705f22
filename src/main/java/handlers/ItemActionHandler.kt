package handlers

/**
 * A list row's action as the multi-type adapter keeps it: called with the row's item and its
 * position (or the row's other value).
 */
typealias ItemActionHandler = (Any?, Any?) -> Unit
