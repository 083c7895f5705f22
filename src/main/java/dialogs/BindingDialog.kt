/*
 * Builds the rate dialog from a data-binding layout and does Hilt's field injection by hand.
 * onAttach injects once, onCreate applies the theme, and onCreateView inflates the layout, binds
 * the view model and lifecycle, then calls setupBinding and bindViews. Injection casts this to
 * DialogRate, so a subclass must be DialogRate.
 */
package dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.iap.event.FragmentComponentImpl
import base.BaseViewModel
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.dialog.ratedialog.DialogRate
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import factories.ChunkBufferUtils

/**
 * The Hilt-style base of the rate dialog: it injects the dialog's preferences, shows
 * [getLayoutRes] in the [getThemeRes] theme with [provideViewModel] bound, then runs
 * [setupBinding] and [bindViews].
 */
abstract class BindingDialog<B : ViewDataBinding, VM : BaseViewModel> : DialogFragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * Keeps injection to one run even if the fragment is attached again later.
     */
    private var injected = false

    abstract fun getThemeRes(): Int

    abstract fun getLayoutRes(): Int

    abstract fun provideViewModel(): VM

    open fun setupBinding(binding: B) {}

    open fun bindViews(binding: B) {}

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ChunkBufferUtils.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            // The fragment component's appComponent supplies the PreferencesCenter provider; the
            // cast expects Hilt to have built a FragmentComponentImpl.
            val app = (generatedComponent() as FragmentComponentImpl).appComponent
            (this as DialogRate).preferencesCenter = app.preferencesCenterProvider.get() as PreferencesCenter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so onCreate is the latest safe point.
        setStyle(STYLE_NORMAL, getThemeRes())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: B = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
        // setVariable returns false and binds nothing if the layout has no variable with this id.
        binding.setVariable(32, provideViewModel())
        // The fragment itself owns the binding's lifecycle, so LiveData in the layout updates
        // while the dialog is started.
        binding.lifecycleOwner = this
        // setupBinding always runs before bindViews, and both run before the root is returned.
        setupBinding(binding)
        bindViews(binding)
        return binding.root
    }
}
