package event

import androidx.lifecycle.MutableLiveData

/** A view model's event stream that screens observe; each value is delivered to the observers. */
class EventChannel<T> : MutableLiveData<T>()
