package search.ui

import base.BaseViewModel
import browser.FlowTransform
import com.cynolia.authenticator.authent.data.repository.web.WebRepository
import flowutil.StateFlows
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class WebSearchViewModel(
    val webRepository: WebRepository,
    dispatchersMain: kotlinx.coroutines.b_2
) : BaseViewModel() {

    /**
     * Null until the first keyword arrives, which yields an empty result list.
     */
    val keywordFlow = StateFlows.create<String?>(null)

    /**
     * flatMapLatest cancels a search still running when a newer keyword arrives; null or empty
     * keywords emit an empty list without calling the repository, and the work runs on
     * dispatchersMain.
     */
    val searchResults = FlowTransform(2, kotlinx.coroutines.flow.c_2.c(keywordFlow))
        .flatMapLatest { keyword ->
            flow {
                if (keyword.isNullOrEmpty()) {
                    emit(emptyList())
                } else {
                    emit(webRepository.searchKeywords(keyword))
                }
            }
        }.flowOn(dispatchersMain)

}
