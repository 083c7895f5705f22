package folderpicker

import androidx.databinding.ViewDataBinding
import app.iap.event.ActionShowDialogNewFolder
import app.iap.event.AppComponentImpl
import app.iap.event.ViewModelComponent
import app.iap.presenter.MainNavigator
import base.BaseViewModel
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwchoosefolder.PwChooseFolderFragment
import pinlock.HiltBindingFragment

/**
 * The password folder picker's Hilt-style base: it injects PwChooseFolderFragment's navigator,
 * inflates [getLayoutId] (binding no view model), builds the screen ([initComponents]) before its
 * listeners ([setListeners]), and opens the new-folder dialog for it.
 */
abstract class BaseFolderFragment<B : ViewDataBinding, VM : BaseViewModel> : HiltBindingFragment<B>() {

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): BaseViewModel

    abstract fun setListeners(binding: B)

    abstract fun initComponents(binding: B)

    abstract fun navigateBack()

    /** Closes the picker. */
    fun dismiss() = navigateBack()

    /** Opens the new-folder dialog, whose answer comes back to the picker. */
    fun createNewFolder() {
        (this as PwChooseFolderFragment).mainNavigator.navigateToDirections(ActionShowDialogNewFolder("PASSWORD_CHOOSE_FOLDER"))
    }

    override val inflatedLayout: Int get() = getLayoutId()

    /** No view model is bound, as before: variable 32 set to null changes nothing in its layout. */
    override fun boundViewModel(): Any? = null

    override fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent) {
        (this as PwChooseFolderFragment).mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
    }

    override fun onBindingReady(binding: B) {
        initComponents(binding)
        setListeners(binding)
    }
}
