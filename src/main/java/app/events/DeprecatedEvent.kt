package app.events

/** An event that is kept but whose listed parameters are deprecated (as the Facebook SDK's `DeprecatedParamFilter`). */
class DeprecatedEvent {
    var eventName: String? = null
    var deprecatedParams: List<String> = emptyList()
}
