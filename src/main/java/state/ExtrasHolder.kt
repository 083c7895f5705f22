package state

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Holds the creation extras of the activity-retained component and the SavedStateHandle made
 * from them on first use.
 */
@Suppress("UNUSED_PARAMETER")
class ExtrasHolder(kind: Int, nonComponentActivity: Boolean) {
    var extras: CreationExtras? = null
    private var handle: SavedStateHandle? = null

    val savedStateHandle: SavedStateHandle
        get() = handle ?: checkNotNull(extras) { "The holder was cleared or has no extras" }
            .createSavedStateHandle().also { handle = it; extras = null }

    fun clear() {
        extras = null
        handle = null
    }
}
