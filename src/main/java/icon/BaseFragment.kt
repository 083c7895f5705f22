package icon

import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import app.iap.event.AppComponentImpl
import app.iap.event.ViewModelComponent
import base.BaseViewModel
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.chooseicon.ChooseIconFragment
import pinlock.HiltBindingFragment

/**
 * The icon screen's Hilt-style base: it injects ChooseIconFragment's preferences, inflates
 * [getLayoutId] with [viewModel] bound, then runs [bindViews] and [bindData].
 */
abstract class BaseFragment<B : ViewDataBinding, VM : BaseViewModel> : HiltBindingFragment<B>() {

    abstract val viewModel: VM

    abstract fun getLayoutId(): Int

    abstract fun bindViews(binding: B)

    abstract fun bindData(binding: B)

    /** The screen's binding, under the name its Kotlin callers use (the JVM name is the shared getter's). */
    @JvmName("requireIconBinding")
    fun requireBinding(): B = binding

    /** Back to the screen that opened this one. */
    fun navigateUp() = findNavController().navigateUp()

    /** Closes the screen once an icon is picked. */
    fun dismissScreen() {
        navigateUp()
    }

    override val inflatedLayout: Int get() = getLayoutId()

    override fun boundViewModel(): Any? = viewModel

    override fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent) {
        (this as ChooseIconFragment).preferencesCenter = app.preferencesCenterProvider.get() as PreferencesCenter
    }

    override fun onBindingReady(binding: B) {
        bindViews(binding)
        bindData(binding)
    }
}
