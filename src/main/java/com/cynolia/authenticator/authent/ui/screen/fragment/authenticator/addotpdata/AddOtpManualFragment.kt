/*
 * A form that adds an account by hand or, when opened with a stored account, edits it. initBinding
 * fills the fields from that account and listens on the activity's fragment manager for three
 * answers: the duplicate dialog's choice, the delete confirmation and a picked icon. onViewCreated
 * wires the clicks, focus changes and text watchers; each keystroke is mirrored into the view
 * model. addOtpData reads the fields and supportedService and sets addOtpResult. onDestroyView
 * hands that result back to the list.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata

import addotp.BaseBindingFragment
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.iap.presenter.MainNavigator
import app.image.ImageLoader
import app.registry.ServiceRegistry
import app.ui.addotp.AddOtpManualAction
import app.ui.addotp.AddOtpManualFocusListener
import app.ui.addotp.AddOtpManualFragmentArgs
import app.ui.addotp.AddOtpViewModel
import app.ui.addotp.ClearFieldAction
import app.ui.addotp.IssuerTextWatcher
import app.ui.addotp.LiveDataBooleanSetter
import app.ui.addotp.NonEmptyLiveDataSetter
import app.ui.binding.AddOtpBinding
import app.ui.fragment.HomeViewModel
import com.bumptech.glide.Glide
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.DuplicateResult
import com.cynolia.authenticator.authent.data.model.SupportedService
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.viewmodel.AddOtpDataResult
import com.cynolia.authenticator.authent.ui.screen.viewmodel.OtpDataCrudViewModel
import com.cynolia.authenticator.authent.ui.screen.viewmodel.emitConfirmDeleteOtp
import dagger.hilt.android.AndroidEntryPoint
import extensions.setDebouncedClick
import javax.inject.Inject
import kotlinx.coroutines.launch
import utils.AppResourceUtils

/**
 * The form that adds an account by hand (site, account name, secret key, backup code, note) or,
 * opened with a stored account, edits it; its service icon is picked in the icon screen or found
 * from the typed site when auto-detect is on.
 */
@AndroidEntryPoint
class AddOtpManualFragment : BaseBindingFragment<AddOtpBinding, AddOtpViewModel>() {
    /**
     * The base class binds this view model. The typed account name and key are copied into it, and
     * the key's validity comes back through its resultLiveData.
     */
    override val permissionViewModel: AddOtpViewModel by viewModels()

    @Inject
    lateinit var mainNavigator: MainNavigator
    @Inject
    lateinit var iapFlowCenter: IAPFlowCenter
    @Inject
    lateinit var preferencesCenter: PreferencesCenter

    /**
     * Does the add, the edit and the delete. Its currentFolder is set from the shared route each
     * time the form is bound.
     */
    val addOtpViewModel: OtpDataCrudViewModel by viewModels()
    /**
     * Scoped to the activity, so its currentRoute tells which list opened this form.
     */
    val parentViewModel: HomeViewModel by activityViewModels()
    /**
     * Its data is null for a new account and the stored account for an edit.
     */
    val navArgs = navArgs<AddOtpManualFragmentArgs>()

    /** The service whose icon the account shows. */
    var supportedService: SupportedService = ServiceRegistry.defaultService

    /** How this screen's add or edit ended, handed to the list when the screen goes. */
    var addOtpResult: AddOtpDataResult? = null

    override fun hasToolbar() = false

    override fun getLayoutId() = R.layout.fragment_manual_add_otp

    /**
     * Also runs as the exit after an add ends or fails. Any route other than "home" goes back to
     * the folder screen.
     */
    override fun updateNavigationIcon() {
        // Back to the list the add was started from: home, or the folder being shown.
        if (parentViewModel.currentRoute == "home") mainNavigator.popBackStackTo(R.id.homeFragment)
        else mainNavigator.popBackStackTo(R.id.folderDetailFragment)
    }

    override fun onDestroyView() {
        // Sent before super, once per view, as the result's name under "data". A null result, as
        // when the user leaves without saving, sends nothing.
        addOtpResult?.let { AppResourceUtils.setFragmentResult(this, "manual_add_authenticator_data", bundleOf("data" to it.name)) }
        super.onDestroyView()
    }

    override fun AddOtpBinding.initBinding() {
        addOtpViewModel.currentFolder = parentViewModel.currentRoute
        val data = navArgs.value.data
        // Both flags follow whether an account came in. They set the edit mode and the delete
        // action.
        viewModel.isEditMode.value = data != null
        // The delete action shows only for a stored account.
        viewModel.labelVisible.value = data != null
        if (data != null) {
            // In edit mode the title and the add label change, and each field and the icon come
            // from the stored account.
            tvTitle.setText(R.string.authadd_edit_title)
            accountLabel.setText(R.string.authadd_save)
            linkInput.setText(data.issuer)
            accountInput.setText(data.username)
            keyInput.setText(data.secret)
            backupCodeInput.setText(data.backupCode)
            noteInput.setText(data.note)
            showService(SupportedService(data.icon))
        }
        // These listeners sit on the activity's fragment manager, tied to this view's lifecycle.
        // Each one stops when the view is destroyed.
        val activityResults = requireActivity().supportFragmentManager
        // The answer is a DuplicateResult name. A missing string is ignored, and valueOf throws on
        // any string that is not a name.
        activityResults.setFragmentResultListener("bottom_duplicate_result_key-manual_add_authenticator_data", viewLifecycleOwner) { _, bundle ->
            bundle.getString(DUPLICATE_RESULT_KEY_BUNDLE_KEY)?.let { addOtpViewModel.sendUserDecision(DuplicateResult.valueOf(it)) }
        }
        // The confirm sheet's Boolean under "data" goes to the view model; a missing key reads as
        // false.
        activityResults.setFragmentResultListener("bottom_confirm_dialog_key-manual_add_authenticator_data", viewLifecycleOwner) { _, bundle ->
            lifecycleScope.launch { addOtpViewModel.emitConfirmDeleteOtp(bundle.getBoolean("data")) }
        }
        // An icon picked in the icon screen replaces the current service.
        activityResults.setFragmentResultListener("selected_icon_result", viewLifecycleOwner) { _, bundle ->
            bundle.getString("data")?.let { showService(SupportedService(it)) }
        }
    }

    override fun AddOtpBinding.onViewCreated() {
        tvBack.setDebouncedClick(AddOtpManualAction(this@AddOtpManualFragment, 0))
        noteLabel.setDebouncedClick(AddOtpManualAction(this@AddOtpManualFragment, 3))
        keyIcon.setDebouncedClick(AddOtpManualAction(this@AddOtpManualFragment, 2))
        // accountLabel is the add action, relabelled as save in edit mode.
        accountLabel.setDebouncedClick(ManualAddOtpAction(this, this@AddOtpManualFragment))
        linkLabel.setDebouncedClick(ManualAddLogAction(this@AddOtpManualFragment))
        noteIcon.setDebouncedClick(ClearFieldAction(this, 0))
        linkIcon.setDebouncedClick(ClearFieldAction(this, 1))

        // One listener type for all five fields, told apart by the index 0 to 4.
        accountInput.onFocusChangeListener = AddOtpManualFocusListener(this@AddOtpManualFragment, 0)
        keyInput.onFocusChangeListener = AddOtpManualFocusListener(this@AddOtpManualFragment, 1)
        backupCodeInput.onFocusChangeListener = AddOtpManualFocusListener(this@AddOtpManualFragment, 2)
        noteInput.onFocusChangeListener = AddOtpManualFocusListener(this@AddOtpManualFragment, 3)
        linkInput.onFocusChangeListener = AddOtpManualFocusListener(this@AddOtpManualFragment, 4)

        linkInput.addTextChangedListener(IssuerTextWatcher(this, this@AddOtpManualFragment))
        // The account and key setters both feed labelEnabled.
        val accountFilled = NonEmptyLiveDataSetter(viewModel.labelEnabled, viewModel, 1)
        val keyFilled = NonEmptyLiveDataSetter(viewModel.labelEnabled, viewModel, 0)
        val keyTyped = LiveDataBooleanSetter(viewModel.inputActive, 0)
        // The view model gets the text first, then the setter runs on the same string.
        accountInput.doAfterTextChanged {
            viewModel.accountName.value = it.toString()
            accountFilled(it.toString())
        }
        keyInput.doAfterTextChanged {
            viewModel.secretKey.value = it.toString()
            keyFilled(it.toString())
            keyTyped(it.toString().isNotEmpty())
        }
        // addOtpData posts false when the parser refuses the account, which puts the error on the
        // key field; true clears it.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { valid ->
            keyInput.error = if (valid) null else getString(R.string.authadd_invalid_secret)
        }
    }

    /** Shows [service]'s icon as the account's. */
    fun showService(service: SupportedService) {
        // Kept before loading, so an add uses the picked service even if its image fails.
        // defaultService counts as none in addOtpData.
        supportedService = service
        binding.keyIcon.imageTintMode = null
        // The address comes from the service's issuers. If the load fails, the generic service
        // drawable shows.
        Glide.with(requireContext()).asDrawable().load(ImageLoader.getIconUrl(service.issuers))
            .error(R.drawable.ic_authadd_service).into(binding.keyIcon)
    }
}
