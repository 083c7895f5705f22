package shared

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for one-time events: each value set is delivered once, to the observers active when
 * it is set, and is not delivered again to an observer that comes later (a recreated view).
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private var version = 0

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        var seen = version
        super.observe(owner) { value ->
            if (seen != version) {
                seen = version
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    /** Raises the event (for events that carry no value). */
    @Suppress("UNCHECKED_CAST")
    fun setEvent() {
        value = Unit as T
    }
}
