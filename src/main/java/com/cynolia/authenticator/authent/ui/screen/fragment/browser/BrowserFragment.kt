/*
 * Wires the browser toolbar: bindView attaches click and focus listeners, and bindViewModel hooks
 * up search results, puts the homepage into fl_home, starts two collectors and requests a native
 * ad. Changes to the address arrive through uiState, and changes to the page index arrive through
 * uiEvents. The view model belongs to the activity, so both values survive when this view is
 * rebuilt and are shared with the activity's other fragments.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.browser

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.BrowserToolbarBaseBinding
import ui.browser.BrowserClickListener
import ui.browser.HiltBrowserFragment
import authenticator.ui.callbacks.FocusSelectionListener
import collectors.FragmentCollector
import collectors.ViewModelCollector
import ui.browser.SearchQueryListener
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.model.iap.ScreenIdentify
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.homepage.HomepageFragment
import app.iap.presenter.MainNavigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BrowserFragment :
    HiltBrowserFragment<BrowserToolbarBaseBinding, BrowserViewModel>() {

    @Inject lateinit var mainNavigator: MainNavigator

    @Inject lateinit var iapFlowCenter: IAPFlowCenter

    override val viewModel: BrowserViewModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.fragment_browser

    override fun navigateUp() {}

    override fun BrowserToolbarBaseBinding.bindView() {
        divider.onFocusChangeListener = FocusSelectionListener(2, this)
        divider.setOnClickListener(BrowserClickListener(this@BrowserFragment, 0))
        backButton.setOnClickListener(BrowserNavClickListener(this@BrowserFragment, 0))
        forwardButton.setOnClickListener(BrowserNavClickListener(this@BrowserFragment, 1))
        iconView.setOnClickListener(BrowserClickListener(this@BrowserFragment, 1))
        faviconView.setOnClickListener(BrowserNavClickListener(this@BrowserFragment, 2))
    }

    override fun BrowserToolbarBaseBinding.bindViewModel() {
        // The listener is registered on the activity's fragment manager, so a result sent there
        // under "search_query" reaches SearchQueryListener. Because it is tied to
        // viewLifecycleOwner, it is removed when the view is destroyed, and each new view
        // registers again, replacing the earlier listener for that key.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "search_query",
            viewLifecycleOwner,
            SearchQueryListener(viewModel),
        )
        // Reuses the homepage fragment when it is already attached
        val homepageFragment = childFragmentManager.findFragmentByTag("HomepageFragment") ?: HomepageFragment()
        childFragmentManager.beginTransaction().apply {
            replace(
                R.id.fl_home,
                homepageFragment,
                "HomepageFragment",
            )
            // Every bind adds one more entry to the child back stack. commit is asynchronous, so
            // the homepage is not yet attached while the rest of this method runs.
            addToBackStack(null)
            commit()
        }
        // The view model is read once, so both coroutines below use the same instance.
        val browserViewModel = viewModel
        // collect suspends until its stream ends, so each stream needs its own coroutine;
        // the scope follows the fragment's view, not the fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            browserViewModel.state.uiState.collect(
                ViewModelCollector(browserViewModel, 2, this@BrowserFragment),
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            browserViewModel.state.uiEvents.collect(FragmentCollector(3, this@BrowserFragment))
        }
        iapFlowCenter.showNativeAd(binding.container, ScreenIdentify.BROWSER_SCREEN, null)
    }
}
