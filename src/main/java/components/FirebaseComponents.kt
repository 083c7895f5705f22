package components

/** A Firebase component factory: `com.google.firebase.components.ComponentFactory`. */
typealias ComponentFactory = com.google.firebase.components.ComponentFactory<Any>

/** A qualified component key: `com.google.firebase.components.Qualified`. */
typealias Qualified<T> = com.google.firebase.components.Qualified<T>
