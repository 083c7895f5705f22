package paywall

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.AppsFlyerCenter
import app.iap.event.FragmentComponentImpl
import app.iap.presenter.MainNavigator
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.data.model.iap.IAPModel
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.iap.BaseInAppDialogFragment
import com.cynolia.authenticator.authent.ui.screen.iap.iap07.InApp07Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import databinding.DataBindingBase
import factories.ChunkBufferUtils
import inapp.InApp07Callback
import modules.GsonProvider
import repository.DataRepository

/**
 * The IAP07 paywall's base (InApp07Fragment): the in-app dialog base under the names its screen
 * uses (layout, view model, flow, position, bundled content, the IAP model's texts and the
 * buttons' actions, which run through [InApp07Callback]), and the Hilt-style part: the dialog's
 * fields come from the fragment component as it attaches.
 */
abstract class BasePaywallFragment<B : DataBindingBase, VM : ViewModel> :
    BaseInAppDialogFragment<B, VM>(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    abstract fun layoutId(): Int

    abstract fun viewModel(): VM

    abstract fun iapFlow(): IAPFlowModel

    abstract fun position(): RemoteConfigCenter.Position

    /** The raw resource of the paywall's bundled IAP model. */
    abstract fun themeId(): Int

    /** Binds the paywall's listeners and observers, after [initViews]. */
    open fun initListeners(binding: B) {}

    final override fun getLayoutId(): Int = layoutId()

    override val viewModel: VM get() = viewModel()

    override fun getFlowModel(): IAPFlowModel = iapFlow()

    override fun getPosition(): RemoteConfigCenter.Position = position()

    override fun getLayoutResId(): Int = themeId()

    override fun bindView(viewBinding: B) = initListeners(viewBinding)

    val remoteConfig: DataRepository get() = dataRepository

    fun creative(): IAPModel.Creative? = getCreative()

    /** The IAP model's title, remote first. */
    val headline: String? get() = lazyTitle.value as String?

    /** The three benefits the paywall lists. */
    @Suppress("UNCHECKED_CAST")
    val descriptions: List<String> get() = lazyFooter.value as List<String>

    /** The plan selected at the start (the IAP model's focus index). */
    val defaultProductIndex: Int get() = lazyBody.value as Int

    /** Seconds before the paywall's "no thanks" shows. */
    val contentDelaySeconds: Int get() = lazyBadge.value as Int

    /** The benefits' lines (the layout's labels). */
    fun setDescriptions(labels: Array<String>) {
        binding.setVariable(21, labels)
    }

    /** Shows or hides the content that waits [contentDelaySeconds] (the layout's visible flag). */
    fun setShowContent(show: Boolean) {
        binding.setVariable(3, show)
    }

    fun onCtaClicked() {
        InApp07Callback(this as InApp07Fragment, 7).invoke()
    }

    fun onRestoreClicked() {
        InApp07Callback(this as InApp07Fragment, 8).invoke()
    }

    fun onTermClicked() {
        InApp07Callback(this as InApp07Fragment, 9).invoke()
    }

    fun onPolicyClicked() {
        InApp07Callback(this as InApp07Fragment, 10).invoke()
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ChunkBufferUtils.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (injected) return
        injected = true
        val app = (generatedComponent() as FragmentComponentImpl).appComponent
        gson = GsonProvider.create()
        iapFlowCenter = app.iapFlowCenterProvider.get() as IAPFlowCenter
        dataRepository = app.dataRepositoryProvider.get() as DataRepository
        appsFlyerCenter = app.appsFlyerCenterProvider.get() as AppsFlyerCenter
        mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
        preferencesCenter = app.preferencesCenterProvider.get() as PreferencesCenter
    }
}
