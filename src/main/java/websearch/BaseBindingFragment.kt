package websearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import base.BaseViewModel
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import factories.ChunkBufferUtils

/**
 * The web search screen's Hilt-style base: its view models come from the app's view-model
 * factory; it inflates [getLayoutId] through data binding with the view model as variable 32,
 * then runs [setupViews] and [setupListeners] on the binding.
 */
abstract class BaseBindingFragment<B : ViewDataBinding, VM : BaseViewModel> : Fragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var _binding: B? = null
    val binding: B get() = checkNotNull(_binding) { "The binding is read outside the view's life" }

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): BaseViewModel

    open fun B.setupViews() {}

    open fun B.setupListeners() {}

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ChunkBufferUtils.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setVariable(32, getViewModel())
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setupViews()
        binding.setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Back to the screen below. */
    fun navigateBack() {
        findNavController().navigateUp()
    }
}
