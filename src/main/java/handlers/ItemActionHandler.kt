package handlers

/** A list row's action: the row's item and its position. */
typealias ItemActionHandler = (Any, Int) -> Unit
