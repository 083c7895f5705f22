package search.ui

/** The web suggestion, appearance and language lists' adapter, under the name its callers use. */
typealias MultiTypeAdapter = WebSuggestionAdapter
