package event

import androidx.lifecycle.MutableLiveData

/** App-wide event streams the main activity observes for its whole life. */
object EventBus {
    val events = MutableLiveData<Any>()
    val channel = MutableLiveData<Any>()
    val flow = MutableLiveData<Any>()
}
