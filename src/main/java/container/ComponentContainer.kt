package container

/** The container a Firebase component factory resolves its dependencies from. */
typealias ComponentContainer = com.google.firebase.components.ComponentContainer
