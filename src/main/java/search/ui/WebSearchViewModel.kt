/*
 * Turns keyword and query state flows into streams of search suggestions from the web repository.
 * flatMapLatest cancels the previous suggestion flow whenever a new value arrives, so only the
 * latest text produces results.
 */
package search.ui

import base.BaseViewModel
import com.cynolia.authenticator.authent.data.repository.web.WebRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@HiltViewModel
class WebSearchViewModel(
    val webRepository: WebRepository,
    dispatchersMain: CoroutineDispatcher
) : BaseViewModel() {

    val keywordFlow = MutableStateFlow<String?>(null)

    @OptIn(ExperimentalCoroutinesApi::class)
    val searchResults = keywordFlow
        .flatMapLatest { keyword ->
            flow {
                // The initial null keyword, or empty text, emits an empty list without calling the
                // repository.
                if (keyword.isNullOrEmpty()) {
                    emit(emptyList())
                } else {
                    emitAll(webRepository.getSuggestions(keyword))
                }
            }
        }.flowOn(dispatchersMain)

    val queryData = MutableStateFlow("")

    @OptIn(ExperimentalCoroutinesApi::class)
    val suggestionUrlList = queryData.flatMapLatest { query ->
        webRepository.getSuggestions(query)
    }
}
