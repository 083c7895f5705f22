package folderpicker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.iap.event.ActionShowDialogNewFolder
import app.iap.event.FragmentComponentImpl
import app.iap.presenter.MainNavigator
import base.BaseViewModel
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwchoosefolder.PwChooseFolderFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import factories.ChunkBufferUtils

/**
 * The password folder picker's Hilt-style base: it injects PwChooseFolderFragment's navigator,
 * inflates [getLayoutId] through data binding, builds the screen ([initComponents]) before its
 * listeners ([setListeners]), and opens the new-folder dialog for it.
 */
abstract class BaseFolderFragment<B : ViewDataBinding, VM : BaseViewModel> : Fragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false
    private var _binding: B? = null
    val binding: B get() = checkNotNull(_binding) { "The binding is read outside the view's life" }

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

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ChunkBufferUtils.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            val app = (generatedComponent() as FragmentComponentImpl).appComponent
            (this as PwChooseFolderFragment).mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner
        initComponents(binding)
        setListeners(binding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
