package sessions

/** A Firebase sessions subscriber: the library's `SessionSubscriber`. */
typealias Subscriber = com.google.firebase.sessions.api.SessionSubscriber
