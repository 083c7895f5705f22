package event

import androidx.lifecycle.MutableLiveData

/** Start-up events: a value is posted when the consent and ad setup at start is done. */
object AppEvents {
    val events = MutableLiveData<Unit>()
}
