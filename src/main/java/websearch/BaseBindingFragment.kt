package websearch

import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import app.iap.event.AppComponentImpl
import app.iap.event.ViewModelComponent
import base.BaseViewModel
import pinlock.HiltBindingFragment

/**
 * The web search screen's Hilt-style base: it has no fields to inject and its view models come
 * from the app's view-model factory; it inflates [getLayoutId] with [getViewModel] bound, then
 * runs [setupViews] and [setupListeners] on the binding.
 */
abstract class BaseBindingFragment<B : ViewDataBinding, VM : BaseViewModel> : HiltBindingFragment<B>() {

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): BaseViewModel

    open fun B.setupViews() {}

    open fun B.setupListeners() {}

    override val inflatedLayout: Int get() = getLayoutId()

    override fun boundViewModel(): Any? = getViewModel()

    override fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent) {}

    override fun onBindingReady(binding: B) {
        binding.setupViews()
        binding.setupListeners()
    }

    /** Back to the screen below. */
    fun navigateBack() {
        findNavController().navigateUp()
    }
}
