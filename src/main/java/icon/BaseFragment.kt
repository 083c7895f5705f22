package icon

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.iap.event.FragmentComponentImpl
import base.BaseViewModel
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.chooseicon.ChooseIconFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import factories.ChunkBufferUtils

/**
 * The icon screen's Hilt-style base: it injects ChooseIconFragment's fields from the fragment
 * component, inflates [getLayoutId] through data binding with the view model as variable 32, then
 * runs [bindViews] and [bindData].
 */
abstract class BaseFragment<B : ViewDataBinding, VM : BaseViewModel> : Fragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false
    private var _binding: B? = null

    abstract val viewModel: VM

    abstract fun getLayoutId(): Int

    abstract fun bindViews(binding: B)

    abstract fun bindData(binding: B)

    /** The screen's binding while its view lives. */
    fun requireBinding(): B = checkNotNull(_binding) { "The binding is read outside the view's life" }

    /** Back to the screen that opened this one. */
    fun navigateUp() = findNavController().navigateUp()

    /** Closes the screen once an icon is picked. */
    fun dismissScreen() {
        navigateUp()
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ChunkBufferUtils.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (injected) return
        injected = true
        val app = (generatedComponent() as FragmentComponentImpl).appComponent
        (this as ChooseIconFragment).preferencesCenter = app.preferencesCenterProvider.get() as PreferencesCenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = requireBinding()
        binding.setVariable(32, viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        bindViews(binding)
        bindData(binding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
