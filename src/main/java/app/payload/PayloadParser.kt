package app.payload

/** A parsed payload and the object it belongs to (TaskRunnable type 0 resets that owner's preview). */
class PayloadParser(@JvmField val owner: Any?)
