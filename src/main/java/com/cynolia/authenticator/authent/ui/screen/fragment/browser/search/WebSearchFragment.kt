/*
 * Lets the user edit a search query or URL, prefilled from the currentUrl navigation argument,
 * with a list of suggestions collected from WebSearchViewModel.searchResults. setupViews fills the
 * field, builds the suggestion adapter, starts collecting results and focuses the input, while
 * setupListeners wires the back and clear buttons, text changes and the keyboard action.
 * applySearchQuery sends the chosen text to the previous screen as the "search_query" fragment
 * result under the key "data" and then navigates back.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.browser.search

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import base.BaseViewModel
import app.ui.binding.SearchInputBaseBinding as WebSearchBinding
import clicks.ViewClickListener
import com.cynolia.authenticator.authent.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import collectors.OptionsPopupListener
import shortcuts.ShortcutClickListener
import tasks.PostedTask
import app.ui.search.SearchTextWatcher
import websearch.BaseBindingFragment
import search.ui.KeywordSearchHandler
import search.ui.MultiTypeAdapter
import search.ui.SearchEditorActionListener
import search.ui.WebSearchFragmentArgs
import search.ui.WebSearchViewModel
import utils.AppResourceUtils

/**
 * Fragment where the user types a web search query or URL.
 */

class WebSearchFragment : BaseBindingFragment<WebSearchBinding, WebSearchViewModel>() {

    private val viewModel: WebSearchViewModel by viewModels()
    private val navArgs: WebSearchFragmentArgs by navArgs()
    lateinit var searchAdapter: MultiTypeAdapter

    override fun getLayoutId(): Int = R.layout.fragment_web_search

    override fun getViewModel(): BaseViewModel = viewModel

    override fun WebSearchBinding.setupViews() {
        val binding = this

        // A blank or whitespace-only currentUrl leaves the field empty; otherwise the cursor goes
        // to the end, e.g. "a.com" puts it at index 5.
        navArgs.currentUrl.takeIf { it.isNotBlank() }?.let { url ->
            binding.editTextUrl.setText(url, TextView.BufferType.EDITABLE)
            binding.editTextUrl.setSelection(url.length)
        }

        searchAdapter = MultiTypeAdapter(
            keywordClickListener = KeywordSearchHandler(binding, this@WebSearchFragment),
            fillTextClickListener = ShortcutClickListener(2, binding)
        )
        binding.searchRecyclerView.adapter = searchAdapter

        // UNDISPATCHED runs the collector at once in the current call up to its first suspension,
        // so collection starts before setupViews returns; it stops when lifecycleScope is
        // cancelled.
        lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) {
            viewModel.searchResults.collect(OptionsPopupListener(4, this@WebSearchFragment))
        }

        // Focuses the input field after a short pause
        lifecycleScope.launch {
            // delay is cancellable, so if lifecycleScope is cancelled within the 300 ms the focus
            // request and posted task never run.
            delay(300)
            binding.editTextUrl.requestFocus()
            binding.editTextUrl.post(PostedTask(this@WebSearchFragment, 7, binding))
        }
    }

    override fun WebSearchBinding.setupListeners() {
        val binding = this

        binding.backButton.setOnClickListener(ViewClickListener(2, this@WebSearchFragment))

        binding.clearButton.setOnClickListener(ViewClickListener(3, binding))

        binding.editTextUrl.addTextChangedListener(SearchTextWatcher(5, this@WebSearchFragment))

        binding.editTextUrl.setOnEditorActionListener(SearchEditorActionListener(binding, this@WebSearchFragment))
    }

    fun applySearchQuery(binding: WebSearchBinding, query: String) {
        binding.editTextUrl.setText(query)
        // query.length is a valid index here because the field was just set to exactly query, so
        // the cursor lands after its last character.
        binding.editTextUrl.setSelection(query.length)
        // The result is set before navigateBack so it is already published when this screen is
        // left.
        AppResourceUtils.setFragmentResult(this, "search_query", bundleOf("data" to query))
        navigateBack()
    }
}
