package choosefolder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.iap.event.FragmentComponentImpl
import app.iap.presenter.MainNavigator
import base.BaseViewModel
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.otpchoosefolder.OtpChooseFolderFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import factories.ChunkBufferUtils

/**
 * The folder picker's Hilt-style base: it injects OtpChooseFolderFragment's navigator from the
 * fragment component, inflates [getLayoutId] through data binding with the view model as variable
 * 32, then runs [setupViews] and [setupListeners].
 */
abstract class BaseFragment<B : ViewDataBinding, VM : BaseViewModel> : Fragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var _binding: B? = null
    val binding: B get() = checkNotNull(_binding) { "The binding is read outside the view's life" }

    abstract val viewModel: VM
    abstract fun getLayoutId(): Int
    abstract fun setupViews(binding: B)
    abstract fun setupListeners(binding: B)
    abstract fun navigateBack()

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ChunkBufferUtils.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val app = (generatedComponent() as FragmentComponentImpl).appComponent
        (this as OtpChooseFolderFragment).mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setVariable(32, viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        setupViews(binding)
        setupListeners(binding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
