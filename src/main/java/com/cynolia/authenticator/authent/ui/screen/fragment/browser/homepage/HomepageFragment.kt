/*
 * Shows the web shortcuts held by HomepageViewModel in a RecyclerView, using an adapter whose
 * click listener points back at this fragment. setupListeners creates the adapter and attaches it,
 * and onResume hands it the current shortcut list again each time the fragment returns to the
 * foreground.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.browser.homepage

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import base.BaseViewModel
import app.ui.binding.BrowserContainerBaseBinding
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.BrowserViewModel
import home.BaseBindingFragment
import home.HomepageViewModel
import home.WebShortcutAdapter
import shortcuts.ShortcutClickListener

class HomepageFragment : BaseBindingFragment<BrowserContainerBaseBinding, HomepageViewModel>() {

    private val viewModel: HomepageViewModel by viewModels()
    /**
     * Scoped to the activity, so the same BrowserViewModel instance is shared with other fragments
     * of that activity.
     */
    val sharedViewModel: BrowserViewModel by activityViewModels()
    private lateinit var webShortcutAdapter: WebShortcutAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_browser_homepage
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onResume() {
        super.onResume()
        // Needs setupListeners to have run first, because webShortcutAdapter is lateinit and
        // reading it earlier throws.
        webShortcutAdapter.submitList(viewModel.shortcuts)
    }

    override fun BrowserContainerBaseBinding.setupListeners() {
        val binding = this
        webShortcutAdapter = WebShortcutAdapter(ShortcutClickListener(1, this@HomepageFragment))
        binding.recyclerView.adapter = webShortcutAdapter
    }
}
