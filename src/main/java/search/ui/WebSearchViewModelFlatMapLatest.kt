package search.ui

import androidx.lifecycle.ViewModel
import com.cynolia.authenticator.authent.data.repository.web.WebRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest

@HiltViewModel
class WebSearchViewModel @Inject constructor(private val webRepository: WebRepository) : ViewModel() {
    val queryData = MutableStateFlow("")

    /**
     * flatMapLatest cancels the previous query's suggestion flow whenever queryData changes, so
     * only results for the newest query are emitted.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val suggestionUrlList = queryData.flatMapLatest { query ->
        webRepository.getSuggestions(query)
    }
}
