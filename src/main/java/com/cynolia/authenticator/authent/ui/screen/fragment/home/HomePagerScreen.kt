/*
 * Lists the four home pager pages, each with a pager position, a title and a title-visibility
 * flag.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.home

enum class HomePagerScreen(
	val pos: Int,
	private val title: String,
	private val showTitle: Boolean
) {
	AUTHENTICATOR(0, "Authenticator", true),
	PASSWORD(1, "Password", true),

	BROWSER(2, "Browser", false),
	MORE(3, "More", false)
}
