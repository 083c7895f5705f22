package delegate

/** An object that passes its work to [delegate] (the session timer of InstallationTask type 3). */
class DelegateHolder(@JvmField val delegate: Any?)
