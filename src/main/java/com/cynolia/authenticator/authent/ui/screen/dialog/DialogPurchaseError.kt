package com.cynolia.authenticator.authent.ui.screen.dialog

import android.content.Context
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavArgsLazy
import app.iap.event.FragmentComponentImpl
import app.iap.presenter.MainNavigator
import app.ui.binding.TextPairBinding
import app.ui.hilt.StateViewModel
import base.BaseDialogFragment
import com.cynolia.authenticator.authent.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import extensions.setDebouncedClick
import kotlinx.coroutines.launch

/**
 * The paywalls' error dialog: what went wrong ([DialogErrorType], the "key_type" argument) in a
 * title and a line of help; a tap closes it and leaves the paywall under it as it was.
 */
class DialogPurchaseError : BaseDialogFragment<TextPairBinding, StateViewModel>(), GeneratedComponentManager<Any> {

    /** What the dialog reports. */
    enum class DialogErrorType(val title: Int, val message: Int) {
        NETWORK_ERROR(R.string.iap_error_network_title, R.string.iap_error_network_message),
        RESTORE_ERROR(R.string.iap_error_restore_title, R.string.iap_error_restore_message),
        PURCHASE_ERROR(R.string.iap_error_purchase_title, R.string.iap_error_purchase_message)
    }

    lateinit var mainNavigator: MainNavigator

    private val componentManager by lazy { FragmentComponentManager(this) }
    private val args by NavArgsLazy(DialogPurchaseErrorArgs::class, DialogPurchaseErrorNavArgsProvider(this))
    private val owner: Lazy<Any> = lazy(LazyThreadSafetyMode.NONE, DialogPurchaseErrorStoreOwner(DialogPurchaseErrorFragmentOwner(this)))
    private val stateViewModel by ViewModelLazy(
        StateViewModel::class,
        { DialogPurchaseErrorViewModelStore(owner)() as ViewModelStore },
        DialogPurchaseErrorViewModelFactory(this, owner),
        { DialogPurchaseErrorCreationExtras(owner)() as CreationExtras }
    )

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainNavigator = (generatedComponent() as FragmentComponentImpl).appComponent.mainNavigatorProvider.get() as MainNavigator
    }

    override fun getLayoutId(): Int = R.layout.dialog_purchase_error

    override val viewModel get() = stateViewModel

    override fun getThemeResId(): Int = R.style.IapDialogTheme

    override fun TextPairBinding.bindView() {
        titleText.setText(args.keyType.title)
        subtitleText.setText(args.keyType.message)
        root.setDebouncedClick { closeDialog(completed = true, purchased = false) }
        viewLifecycleOwner.lifecycleScope.launch { observeResumed() }
    }

    /**
     * Closes the dialog; [completed] tells whether the user dismissed it, [purchased] whether a
     * purchase went through meanwhile (the paywall under it reports the purchase itself).
     */
    fun closeDialog(completed: Boolean, purchased: Boolean) {
        if (isAdded) mainNavigator.navigateUp()
    }
}
