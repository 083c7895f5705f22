package retained

import androidx.lifecycle.ViewModel
import app.iap.event.ActivityComponentImpl
import state.ExtrasHolder

/**
 * Keeps the activity-retained component in the activity's ViewModelStore, so the component
 * outlives configuration changes; clearing it clears the holder of its creation extras.
 */
class HiltFactory(val component: ActivityComponentImpl, private val holder: ExtrasHolder) : ViewModel() {
    override fun onCleared() {
        holder.clear()
    }
}
