package flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Builds the Boolean event flows the screens answer through: Kotlin's
 * `MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow)`, a null overflow meaning SUSPEND.
 */
object SharedFlowFactory {
    fun create(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow?): MutableSharedFlow<Boolean> =
        MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow ?: BufferOverflow.SUSPEND)
}
