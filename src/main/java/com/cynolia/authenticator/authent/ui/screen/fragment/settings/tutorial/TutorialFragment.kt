/*
 * Lists the tutorial entries from TutorialQuestions in a recycler under a header and shows a
 * native ad in the ad frame. setupContent creates the list adapter, submits the entries and
 * requests the ad. setupListeners makes the header's tvSetting open the home screen through the
 * injected navigator. Both use injected fields, so they must run after injection.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.settings.tutorial

import androidx.fragment.app.viewModels
import app.ui.binding.RecyclerHeaderBinding
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.TutorialQuestions
import com.cynolia.authenticator.authent.data.model.iap.ScreenIdentify
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import dagger.hilt.android.AndroidEntryPoint
import app.iap.presenter.MainNavigator
import javax.inject.Inject
import base.BaseViewModel
import base.BiometricViewModel
import tutorial.BaseFragment
import tutorial.TutorialAdapter
import extensions.setDebouncedClick as setClickListener

@AndroidEntryPoint
class TutorialFragment : BaseFragment<RecyclerHeaderBinding, BiometricViewModel>() {

    override fun layoutId(): Int = 2131558496

    override fun RecyclerHeaderBinding.setupListeners() {
        tvSetting.setClickListener {
            // The tap is debounced, since setDebouncedClick is imported under the name
            // setClickListener.
            adapter.navigateTo(R.id.homeFragment)
        }
    }

    private val viewModel: BiometricViewModel by viewModels()

    override fun createViewModel(): BaseViewModel = viewModel

    override fun RecyclerHeaderBinding.setupContent() {
        val context = requireContext()
        // The callback redraws the whole list. It can read tutorialAdapter only because it runs
        // after this assignment has finished.
        tutorialAdapter = TutorialAdapter(context) { tutorialAdapter.notifyDataSetChanged() }
        recyclerList.setAdapter(tutorialAdapter)
        // Only entries that carry a question are listed
        tutorialAdapter.submitList(TutorialQuestions.entries.filter { it.question != 0 })
        iapFlowCenter.showNativeAd(binding.adsFrame, ScreenIdentify.SETTING_SCREEN, null)
    }

    @Inject
    lateinit var adapter: MainNavigator

    lateinit var tutorialAdapter: TutorialAdapter

    @Inject
    lateinit var iapFlowCenter: IAPFlowCenter

}
