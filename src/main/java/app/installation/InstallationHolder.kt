package app.installation

/** An installation that waits until it is told to go on (TaskRunnable type 1 resumes it). */
abstract class PendingInstallation {
    @JvmField
    var pending = true

    /** Goes on with the installation. */
    abstract fun resume()
}

/** Holds the installation TaskRunnable type 1 resumes. */
class InstallationHolder(@JvmField val installation: PendingInstallation)
