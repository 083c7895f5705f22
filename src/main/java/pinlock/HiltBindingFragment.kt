package pinlock

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.iap.event.AppComponentImpl
import app.iap.event.FragmentComponentImpl
import app.iap.event.ViewModelComponent
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import factories.ChunkBufferUtils

/**
 * The Hilt-style part the screens' bases share: the fragment component, the default view-model
 * factory, the injection of the subclass's fields in onAttach, and the data-binding inflation of
 * [inflatedLayout] with the view model as variable 32. Each named base maps its screens' hooks
 * and injections onto it.
 */
abstract class HiltBindingFragment<B : ViewDataBinding> : Fragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false
    private var _binding: B? = null

    /** The binding of the last view created (kept after the view goes, as a lateinit binding would be). */
    @get:JvmName("requireBinding")
    val binding: B get() = checkNotNull(_binding) { "The binding is read before the view is created" }

    fun getBinding(): B = binding

    /** The layout to inflate, under the name the subclass gives it. */
    protected abstract val inflatedLayout: Int

    /** The view model bound as layout variable 32. */
    protected abstract fun boundViewModel(): Any?

    /** Sets the subclass's injected fields from the singleton and activity components. */
    protected abstract fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent)

    /** Runs once the binding is ready, with the view model and lifecycle owner set. */
    protected abstract fun onBindingReady(binding: B)

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ChunkBufferUtils.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            val component = generatedComponent() as FragmentComponentImpl
            injectMembers(component.appComponent, component.activityComponent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, inflatedLayout, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setVariable(32, boundViewModel())
        binding.lifecycleOwner = viewLifecycleOwner
        onBindingReady(binding)
    }

}
