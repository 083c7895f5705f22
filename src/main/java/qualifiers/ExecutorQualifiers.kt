package qualifiers

/** Firebase's executor qualifiers under the names the executor factory uses. */
typealias Background = com.google.firebase.annotations.concurrent.Background

typealias Blocking = com.google.firebase.annotations.concurrent.Blocking

typealias Lightweight = com.google.firebase.annotations.concurrent.Lightweight

/** The default (main-thread) executor: Firebase's `UiThread` qualifier. */
typealias Default = com.google.firebase.annotations.concurrent.UiThread
