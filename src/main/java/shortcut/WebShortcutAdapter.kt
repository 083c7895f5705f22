package shortcut

/** The search list's name for the homepage's shortcut adapter. */
typealias WebShortcutAdapter = home.WebShortcutAdapter
