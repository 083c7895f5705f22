/*
 * Screen for picking a service icon. bindViews connects the back, search, clear, cancel and switch
 * controls to their callbacks. bindData builds the adapter, fills the list from IconCatalog.icons
 * and sets the switch from a saved preference. iconAdapter is lateinit and is only assigned in
 * bindData, so any read of it before then throws.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.chooseicon

import base.ActionCallback
import androidx.fragment.app.viewModels
import app.ui.binding.FragmentChooseIconBinding as ChooseIconBinding
import app.ui.callback.SwitchCallback
import catalog.IconCatalog
import com.cynolia.authenticator.R
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import extensions.setDebouncedClick as setClick
import icon.BaseFragment
import icon.ChooseIconViewModel
import icon.IconClickAction
import icon.IconTouchListener
import app.service.list.SupportedServiceAdapter
import javax.inject.Inject
import app.ui.search.SearchTextWatcher

class ChooseIconFragment : BaseFragment<ChooseIconBinding, ChooseIconViewModel>() {
    override val viewModel: ChooseIconViewModel by viewModels()

    /**
     * preferencesCenter is injected and is lateinit, so it must be set before bindData reads it.
     */
    @Inject
    lateinit var preferencesCenter: PreferencesCenter

    lateinit var iconAdapter: SupportedServiceAdapter

    override fun getLayoutId(): Int = R.layout.fragment_choose_icon

    override fun bindViews(binding: ChooseIconBinding) {
        binding.tvBack.setClick(ActionCallback(5, this))

        val iconTouch = IconTouchListener(this@ChooseIconFragment)
        binding.searchInput.setOnTouchListener(iconTouch)

        binding.searchInput.addTextChangedListener(SearchTextWatcher(3, this@ChooseIconFragment))

        binding.ivClearSearch.setClick(IconClickAction(binding, this@ChooseIconFragment))
        binding.tvCancel.setClick(IconClickAction(this@ChooseIconFragment, binding, 1))
        binding.switchButton.setClick(IconClickAction(this@ChooseIconFragment, binding, 2))
    }

    override fun bindData(binding: ChooseIconBinding) {
        iconAdapter = SupportedServiceAdapter(requireContext(), SwitchCallback(7, this))
        binding.iconList.adapter = iconAdapter
        iconAdapter.submitList(IconCatalog.icons)

        // The switch shows the stored ENABLE_AUTO_DETECT_LINK value, while clicks on it go to the
        // IconClickAction with argument 2 set up in bindViews.
        binding.switchButton.isChecked =
            preferencesCenter.get(PreferencesCenter.Companion.BooleanPref.ENABLE_AUTO_DETECT_LINK)
    }
}
