package app.ui.browser

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the browser's page is loading. The binding observes it as a flow of that flag.
 */
class LoadingState private constructor(@JvmField val isLoading: MutableStateFlow<Boolean>) : Flow<Boolean> by isLoading {
    constructor() : this(MutableStateFlow(false))
}
