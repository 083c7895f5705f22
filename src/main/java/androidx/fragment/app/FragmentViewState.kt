package androidx.fragment.app

/**
 * Restores a fragment's saved view-registry state into its view lifecycle owner and drops it, as the
 * fragment's own restore task does (both are package-private in Fragment).
 */
fun Fragment.restoreViewState() {
    mViewLifecycleOwner!!.performRestore(mSavedViewRegistryState)
    mSavedViewRegistryState = null
}
