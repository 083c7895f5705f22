package event

import androidx.lifecycle.MutableLiveData

/**
 * Start-up events: a value is posted when the consent and ad setup at start is done. Each later
 * start of the process gets a new stream with its own event (MainActivity), so that a new splash
 * never receives the last start's event.
 */
object AppEvents {
    var events = MutableLiveData<Unit>()
}
