/*
 * Adapts the hooks of BaseListSelectionFragment to abstract methods named as PasswordFragment
 * implements them. Each final override forwards its arguments unchanged, except
 * onSelectionModeChanged, which calls two methods. The fragment is also its own component manager:
 * a lazily built FragmentComponentManager supplies the generated component. On the first attach,
 * the navigator, the preferences and the swipe helper are taken from the app component's
 * providers. View models come from the base's default factory wrapped by
 * ChunkBufferUtils.wrapFactory.
 */
package password.list

import android.content.Context
import android.widget.PopupWindow
import androidx.lifecycle.ViewModelProvider
import app.decoration.ItemDecorationFactory
import app.iap.event.FragmentComponentImpl
import app.iap.presenter.MainNavigator
import app.ui.dialog.OptionsPopupWindow
import base.BaseViewModel
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.base.BaseListSelectionFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.password.PasswordFragment
import com.cynolia.authenticator.authent.ui.screen.viewmodel.LayoutState
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import databinding.DataBindingBase
import factories.ChunkBufferUtils
import selection.SelectionMode

/**
 * The password tab's Hilt-style base: a list-selection screen whose hooks go by the names
 * PasswordFragment gives them. It injects the fragment's fields from the fragment component.
 */
abstract class BaseFragment<B : DataBindingBase, VM : BaseViewModel, T> :
    BaseListSelectionFragment<B, VM, T>(), GeneratedComponentManager<Any> {

    /**
     * This is created on the first generatedComponent call, which onAttach makes, so the manager
     * sees an attached fragment.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * This guards against a second injection when the fragment is attached again after a detach,
     * which would replace the fields already in use.
     */
    private var injected = false

    abstract val popupWindow: OptionsPopupWindow

    abstract fun updateItems(binding: B, currentPosition: Int, list: ArrayList<PasswordDataItem>)
    abstract fun updateSelectable(binding: B, isSelectable: Boolean)
    abstract fun applySelectionMode(binding: B, isInSelectionMode: Boolean)
    abstract fun setSelectionMode(mode: SelectionMode)
    abstract fun updateSelection(binding: B, selectedCount: Int)
    abstract fun showWarning(remove: Boolean)
    abstract fun applyLayoutState(binding: B, state: LayoutState)
    abstract fun releaseResources()
    abstract fun registerResultListeners(binding: B)
    abstract fun setupRecyclerView(binding: B)
    abstract fun onBindingReleased(binding: B)
    abstract fun observeState(viewModel: VM)
    abstract fun setupListeners(binding: B)
    abstract fun onBindingInitialized(binding: B)

    final override fun getPopupWindow(): PopupWindow = popupWindow

    @Suppress("UNCHECKED_CAST")
    final override fun onAdapterAttached(viewModel: BaseViewModel) = observeState(viewModel as VM)

    final override fun onPrepareFooter(binding: B) = registerResultListeners(binding)

    final override fun onDataLoaded(binding: B) = onBindingInitialized(binding)

    final override fun onStateChanged(state: SelectionMode) = setSelectionMode(state)

    final override fun onPrepareList(binding: B) = setupRecyclerView(binding)

    final override fun onPrepareToolbar(binding: B) = setupListeners(binding)

    final override fun onLayoutStateChanged(binding: B, state: LayoutState) = applyLayoutState(binding, state)

    @Suppress("UNCHECKED_CAST")
    final override fun onItemsChanged(binding: B, position: Int, selectedItems: ArrayList<Any?>) =
        updateItems(binding, position, selectedItems as ArrayList<PasswordDataItem>)

    final override fun onItemSelectionChanged(binding: B, selected: Boolean) = updateSelectable(binding, selected)

    final override fun onItemBound(binding: B, position: Int) = updateSelection(binding, position)

    /** Entering or leaving selection also switches the header's Select / Cancel toggle. */
    final override fun onSelectionModeChanged(binding: B, selected: Boolean) {
        // The header's toggle is switched first, and the rows' selectable look follows with the
        // same flag.
        applySelectionMode(binding, selected)
        updateSelectable(binding, selected)
    }

    final override fun onContentBound(binding: B) = onBindingReleased(binding)

    override fun showLoadingDialog(show: Boolean) = showWarning(show)

    override fun onDestroyView() {
        // releaseResources runs after the base has torn the view down, so it must not rely on the
        // binding still being usable.
        super.onDestroyView()
        releaseResources()
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ChunkBufferUtils.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        // super.onAttach runs first so the context and host are set before the component is
        // requested.
        super.onAttach(context)
        inject(context)
    }

    private fun inject(context: Context) {
        if (injected) return
        injected = true
        // The generated component must be a FragmentComponentImpl, whose appComponent holds the
        // providers read below.
        val app = (generatedComponent() as FragmentComponentImpl).appComponent
        // Only PasswordFragment can extend this base; any other subclass fails this cast on
        // attach.
        val fragment = this as PasswordFragment
        fragment.mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
        fragment.preferencesCenter = app.preferencesCenterProvider.get() as PreferencesCenter
        // This uses the attach context, because requireContext is not needed before the view
        // exists.
        fragment.swipeItemTouchHelper = ItemDecorationFactory.createSwipeHelper(context, 0, LinkedHashSet())
    }
}
