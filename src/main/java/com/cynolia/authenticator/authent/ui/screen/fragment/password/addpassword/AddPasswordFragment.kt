/*
 * Runs a Hilt-injected screen for adding a password entry, or for editing the entry passed in as a
 * navigation argument. bindListeners connects each control to a small action object that gets this
 * fragment, the binding or both, plus an integer that picks its behaviour. populateFields fills
 * the form from the argument, then registers result listeners for icon choice and for the confirm
 * and duplicate dialogs. The passwordKeeper and sharedViewModel getters give those action objects
 * the entry and the store.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword

import action.BindingUpdateAction
import app.password.addpassword.AddPasswordCallback
import addpassword.AddPasswordFormViewModel
import app.password.addpassword.AddPasswordFragmentArgs
import addpassword.BaseFragment
import app.password.addpassword.ClearFieldAction
import app.password.addpassword.EditingStateFocusListener
import addpassword.PasswordTextWatcher
import app.password.addpassword.PasswordVisibilityAction
import android.view.WindowManager
import androidx.fragment.app.viewModels
import addpassword.IconResultListener
import androidx.navigation.fragment.navArgs
import app.ui.callback.SwitchCallback
import com.bumptech.glide.Glide
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.model.SupportedService
import com.cynolia.authenticator.authent.data.model.iap.ScreenIdentify
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.viewmodel.PasswordCrudViewModel
import com.simple.ezinapp.BillingCenter
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentEditBinding
import app.ui.dialog.FolderNameAndIssuerWatcher
import dialogresult.DialogResultHandler
import app.image.ImageLoader
import javax.inject.Inject
import app.iap.presenter.MainNavigator
import result.FragmentResultHandler
import services.ServiceDefaults
import app.di.executor.BindingAdapters
import app.ui.hilt.LiveDataObserverAdapter

@AndroidEntryPoint
class AddPasswordFragment : BaseFragment<FragmentEditBinding, AddPasswordFormViewModel>() {

    override val viewModel: AddPasswordFormViewModel by viewModels()
    private val navArgs: AddPasswordFragmentArgs by navArgs()
    /**
     * Set from the navigation argument in populateFields; it stays null when the argument carries
     * no entry.
     */
    var passwordData: PasswordKeeperDB? = null
    /**
     * A second fragment-scoped view model, separate from the form's, that does the store work;
     * AddPasswordSaveAction collects addPassword from it.
     */
    val viewModelPassword: PasswordCrudViewModel by viewModels()

    // Set when the passed-in entry has an empty user name or password
    var isMissingCredentials = false

    @Inject
    lateinit var mainNavigator: MainNavigator
    var hasSubmitted = false

    @Inject
    lateinit var iapFlowCenter: IAPFlowCenter
    /**
     * Starts as the default service and is replaced by one built from the entry's icon when a
     * complete entry is loaded.
     */
    var selectedService: SupportedService = ServiceDefaults.defaultService

    /** The password shows in clear text (the eye button switches it). */
    var pendingDialog = false

    /** The entry being edited, under the name the form's actions use. */
    val passwordKeeper: PasswordKeeperDB? get() = passwordData

    /** The password store, under the name the form's actions use. */
    val sharedViewModel: PasswordCrudViewModel get() = viewModelPassword

    override fun onStart() {
        super.onStart()
        iapFlowCenter.showNativeAd(binding.adsFrame, ScreenIdentify.SCAN_CODE_SCREEN, null)
    }

    override fun FragmentEditBinding.bindListeners() {
        // Every click goes through setSafeClick, and the integer given to each action picks its
        // behaviour, so one action class serves several buttons.
        BindingAdapters.setSafeClick(tvCancel, AddPasswordCallback(this@AddPasswordFragment, 0))
        BindingAdapters.setSafeClick(bgIcon, AddPasswordCallback(this@AddPasswordFragment, 5))
        BindingAdapters.setSafeClick(ivClearDomain, ClearFieldAction(this, 0))
        BindingAdapters.setSafeClick(ivClearAccount, ClearFieldAction(this, 1))
        BindingAdapters.setSafeClick(ivClearNote, ClearFieldAction(this, 2))
        BindingAdapters.setSafeClick(tvDelete, AddPasswordCallback(this@AddPasswordFragment, 6))
        BindingAdapters.setSafeClick(ivCopy, PasswordVisibilityAction(this@AddPasswordFragment, this, 0))
        BindingAdapters.setSafeClick(tvDone, AddPasswordCallback(this@AddPasswordFragment, 1))
        BindingAdapters.setSafeClick(ivSeePassword, PasswordVisibilityAction(this@AddPasswordFragment, this, 1))

        // As populateFields shows, secondEditText holds the domain, firstEditText the user name,
        // fourthEditText the password and thirdEditText the note.
        secondEditText.setOnFocusChangeListener(EditingStateFocusListener(this@AddPasswordFragment, 0))
        secondEditText.addTextChangedListener(FolderNameAndIssuerWatcher(this@AddPasswordFragment, this, 1))

        firstEditText.setOnFocusChangeListener(EditingStateFocusListener(this@AddPasswordFragment, 1))
        firstEditText.addTextChangedListener(PasswordTextWatcher(this@AddPasswordFragment, 0))

        fourthEditText.addTextChangedListener(PasswordTextWatcher(this@AddPasswordFragment, 1))
        fourthEditText.setOnFocusChangeListener(EditingStateFocusListener(this@AddPasswordFragment, 2))

        // The note field gets a focus listener but no text watcher.
        thirdEditText.setOnFocusChangeListener(EditingStateFocusListener(this@AddPasswordFragment, 3))

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed.
        BillingCenter.purchasedState.observe(viewLifecycleOwner, LiveDataObserverAdapter(SwitchCallback(0, BindingUpdateAction(13, this))))
    }

    override fun getLayoutId(): Int = R.layout.fragment_add_password

    override fun onBackPressed() {
        mainNavigator.navigateUp()
    }

    override fun FragmentEditBinding.populateFields() {
        val data = navArgs.data
        passwordData = data
        if (data != null) {
            // An incomplete entry only sets the flag, and this method fills no fields. For
            // example, an entry with an empty userName but a non-empty password sets
            // isMissingCredentials and leaves the form blank.
            if (data.userName.isEmpty() || data.password.isEmpty()) {
                isMissingCredentials = true
            } else {
                // Loading is switched on before the fields are filled, and this method does not
                // switch it off.
                viewModel.loadingState.value = true
                navArgs.data?.let {
                    secondEditText.setText(it.domain)
                    selectedService = SupportedService(it.icon)
                    // Glide fetches the icon from the URL that ImageLoader builds for the entry
                    // and shows icon_default while it loads.
                    Glide.with(requireContext()).asDrawable().load(ImageLoader.getIconUrl(it.icon))
                        .placeholder(R.drawable.icon_default).into(fifthIcon)
                    firstEditText.setText(it.userName)
                    fourthEditText.setText(it.password)
                    thirdEditText.setText(it.note)
                }
                viewModel.domainState.value = "editing"
                viewModel.accountState.value = "editing"
            }
        }
        // Each listener is removed with the view and only gets results set under the same key on
        // the activity's fragment manager; when activity is null, registration is skipped.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "selected_icon_result",
            viewLifecycleOwner,
            IconResultListener(this@AddPasswordFragment, this@AddPasswordFragment, this, 13)
        )
        activity?.supportFragmentManager?.setFragmentResultListener(
            "bottom_confirm_dialog_key-add_password_data",
            viewLifecycleOwner,
            FragmentResultHandler(this@AddPasswordFragment, 16, this@AddPasswordFragment)
        )
        activity?.supportFragmentManager?.setFragmentResultListener(
            "bottom_duplicate_result_key-add_password_data",
            viewLifecycleOwner,
            DialogResultHandler(this@AddPasswordFragment, 13, this@AddPasswordFragment)
        )

        // The window resizes when the keyboard opens, which keeps the lower fields reachable; this
        // changes the whole activity window and is not undone here.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }
}
