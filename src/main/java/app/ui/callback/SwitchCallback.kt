/*
 * SwitchCallback is one function object that runs a different action depending on the integer
 * branch it was built with. Each branch casts the argument p and the stored target to the types it
 * expects and then drives an ad load, a list selection, a Wi-Fi screen, a fragment result, a
 * billing query or a kotlinx serialization descriptor step. Callers must pair each branch number
 * with a matching target and argument, because a wrong type throws ClassCastException at the cast.
 * Branches 15 and 17 return a String and branch 19 returns the target serializer; every other
 * branch returns Unit.
 */
package app.ui.callback

import android.view.View
import ads.AdCompletionCallback
import app.installation.InstallationTask
import app.iap.event.ActionToAnswerDetail
import app.ui.binding.AddOtpBinding
import app.ui.binding.BrowserInfoBaseBinding
import app.ui.binding.FragmentEditBinding
import app.ui.binding.ItemScannerBinding
import app.ui.binding.MotionScreenBinding
import app.ui.hilt.CtaButtonUpdater
import databinding.DataBindingBase
import adapter.SelectionPayload
import selection.IdleState
import selection.ListStateExport
import selection.ListStateSelected
import selection.SelectionMode
import event.AppEvents
import utils.AppResourceUtils
import wifiresult.WifiScanErrorResult
import wifiresult.WifiSecurityResult
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.AppearanceProperty
import com.cynolia.authenticator.authent.data.TutorialQuestions
import com.cynolia.authenticator.authent.data.WifiScanError
import com.cynolia.authenticator.authent.data.WifiSecurityType
import com.cynolia.authenticator.authent.data.model.SupportedService
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.base.BaseListSelectionFragment
import com.cynolia.authenticator.authent.ui.screen.activity.MainActivity
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.chooseicon.ChooseIconFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.otpchoosefolder.OtpChooseFolderFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.intro.IntroFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.more.MoreFeatFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.more.WifiLayoutState
import com.cynolia.authenticator.authent.ui.screen.fragment.more.wifilog.WifiLogFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwchoosefolder.PwChooseFolderFragment
import androidx.appcompat.app.AppCompatDelegate
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.appear.AppearanceFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.tutorial.TutorialFragment
import com.cynolia.authenticator.authent.ui.screen.iap.BaseInAppFragment
import com.cynolia.authenticator.authent.ui.screen.iap.getBinding
import com.cynolia.authenticator.authent.ui.screen.iap.iap05.BottomDialogIAP05
import com.cynolia.authenticator.authent.ui.screen.iap.iap05.BottomDialogIntroIAP05
import com.cynolia.authenticator.authent.ui.screen.iap.iap07.InApp07Fragment
import com.cynolia.authenticator.authent.ui.screen.viewmodel.LayoutState
import com.simple.ezad.adapter.extension.AdExtensions
import com.simple.ezinapp.BillingCenter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor

/** Callback that runs one of several actions, chosen by [branch], on [target]. */
class SwitchCallback(
    val branch: Int,
    val target: Any?
) : (Any?) -> Any? {

    /**
     * Needed because several casts, such as target to () -> Unit or p to List<Product>, cannot be
     * checked at runtime for their generic types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // Any branch number outside 0 to 24, including negative ones, falls to the final else and
        // is treated as the InApp07Fragment case.
        return when (branch) {
            // Runs the stored completion only when p is true; false does nothing, and a
            // non-Boolean p throws.
            0 -> {
                val isPurchased = (p as Boolean)
                val onCompletion = target as () -> Unit
                if (isPurchased) onCompletion()
                Unit
            }
            1 -> {
                val isPurchased = (p as Boolean)
                // The nullable cast lets a null target pass, so the invoke is skipped without
                // error; otherwise the action receives the flag whether it is true or false.
                val action = target as ((isPurchased: Boolean) -> Unit)?
                action?.invoke(isPurchased)
                Unit
            }
            2 -> {
                // The cast only checks that p is a Boolean; its value does not affect this branch.
                p as Boolean
                val service = target as IAPFlowCenter
                // Posts Unit to the shared AppEvents.events LiveData before either ad request
                // starts.
                AppEvents.events.postValue(Unit)
                val adAdapter = service.adAdapter
                val onLoadCompletion = AdCompletionCallback(4)
                // The ad is only requested when the adapter is enabled; otherwise the callback reports failure.
                if (adAdapter.canRequestAds()) {
                    AdExtensions.loadAppOpenAd(adAdapter, onLoadCompletion)
                } else {
                    onLoadCompletion.invoke(false)
                }
                val nextAdapter = service.adAdapter
                val onNextCompletion = AdCompletionCallback(5)
                val handleAdPaidEvent = TargetCallback(service, 5)
                // Requests a native ad through NativeAdHelper, passing a second completion
                // callback and a TargetCallback bound to the same service.
                ads.NativeAdHelper.load(0, null, nextAdapter, onNextCompletion, handleAdPaidEvent)
                Unit
            }
            3 -> {
                val state = p as SelectionMode
                val fragment = target as BaseListSelectionFragment<DataBindingBase, *, *>
                // The layout state and selection mode are set before updateSelection and
                // onStateChanged run, so those calls see the new mode.
                when (state) {
                    is ListStateSelected -> {
                        fragment.listViewModel.layoutState.value = LayoutState.EDITING
                        // The selectionMode flag guards the call, so onSelectionModeChanged fires
                        // only when the mode switches from off to on and not on every selection
                        // change.
                        if (!fragment.selectionMode) {
                            fragment.onSelectionModeChanged(fragment.binding, true)
                            fragment.selectionMode = true
                        }
                        fragment.updateSelection(state.position, state.all)
                    }
                    is ListStateExport -> {
                        // Export calls onDataLoaded first and then follows the same selection
                        // steps as the editing case, but with the EXPORTING layout state.
                        fragment.onDataLoaded(fragment.binding)
                        fragment.listViewModel.layoutState.value = LayoutState.EXPORTING
                        if (!fragment.selectionMode) {
                            fragment.onSelectionModeChanged(fragment.binding, true)
                            fragment.selectionMode = true
                        }
                        fragment.updateSelection(state.position, state.all)
                    }
                    IdleState -> {
                        fragment.onContentBound(fragment.binding)
                        fragment.selectionViewModel.clearSelection()
                        // isEmpty is a nullable LiveData value, so only true gives NO_DATA; false
                        // or null gives NORMAL.
                        fragment.listViewModel.layoutState.value = (
                            if (fragment.listViewModel.isEmpty.value == true) LayoutState.NO_DATA
                            else LayoutState.NORMAL
                        )
                        // Turns selection mode off only if it was on, matching the guard used when
                        // entering it.
                        if (fragment.selectionMode) {
                            fragment.onSelectionModeChanged(fragment.binding, false)
                            fragment.selectionMode = false
                        }
                    }
                }
                // Runs for every state, after the layout state and selection mode have been
                // updated.
                fragment.onStateChanged(state)
                Unit
            }
            4 -> {
                val isSuccessful = p as Boolean
                val activity = target as MainActivity
                // Posts an InstallationTask carrying the success flag to the activity's UI thread,
                // so the task runs on the main thread even when the callback arrives on another
                // thread.
                activity.runOnUiThread(
                    InstallationTask(activity, isSuccessful, 1)
                )
                Unit
            }
            5 -> {
                val shouldHide = p as Boolean
                val button = target as ItemScannerBinding
                // Only hides the container. A false value leaves the current visibility as it is,
                // so this branch never makes the container visible again.
                if (shouldHide) button.container.visibility = View.GONE
                Unit
            }
            6 -> {
                val shouldHide = p as Boolean
                val button = target as AddOtpBinding
                if (shouldHide) button.frameLayout.visibility = View.GONE
                Unit
            }
            7 -> {
                // The fragment result carries the selected service's issuers rather than the
                // SupportedService itself.
                val service = (p as SupportedService).issuers
                val fragment = target as ChooseIconFragment
                // Publishes the value under the request key "selected_icon_result" with the bundle
                // key "data" and then dismisses the picker, so whoever listens for the result gets
                // it after the screen closes.
                AppResourceUtils.setFragmentResult(
                    fragment,
                    "selected_icon_result",
                    AppResourceUtils.bundleOf("data" to service)
                )
                fragment.dismissScreen()
                Unit
            }
            8 -> {
                val items = p as List<*>
                val list = target as OtpChooseFolderFragment
                // Replaces the folder adapter's contents with the list received in p.
                list.folderAdapter.submitList(items)
                Unit
            }
            9 -> {
                p as Unit
                val fragment = target as IntroFragment
                // p must be Unit; the branch only navigates to the start destination.
                fragment.mainNavigator.navigateToStart()
                Unit
            }
            10 -> {
                p as Boolean
                val fragment = target as MoreFeatFragment
                val viewModel = fragment.getViewModel()
                val binding = fragment.getBinding() as MotionScreenBinding
                // The Wi-Fi name is set first. The scan result below then decides both the
                // connection LiveData and the secured flag.
                binding.wifiNameText.setText(viewModel.getWifiName())
                val scanResult = viewModel.getScanResult()
                // Only PSK networks count as secured.
                var isSecured = true
                // For example, a WifiSecurityResult with SECURITY_PSK sets isWifiConnected to true
                // and keeps isSecured true. An error of WIFI_NOT_AVAILABLE sets isWifiConnected to
                // false and isSecured to false.
                when (scanResult) {
                    is WifiScanErrorResult -> {
                        // Errors other than WIFI_NOT_AVAILABLE leave isWifiConnected unchanged but
                        // still mark the network as unsecured.
                        if (scanResult.error == WifiScanError.WIFI_NOT_AVAILABLE) {
                            fragment.getViewModel().isWifiConnected.value = false
                        }
                        isSecured = false
                    }
                    is WifiSecurityResult -> {
                        fragment.getViewModel().isWifiConnected.value = true
                        when (scanResult.value as WifiSecurityType) {
                            WifiSecurityType.SECURITY_PSK -> {}
                            else -> isSecured = false
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Passes the final flag to the binding; any result type other than the two handled
                // ones throws before this line.
                binding.setSecured(isSecured)
                Unit
            }
            11 -> {
                val layoutState = p as WifiLayoutState
                val motionLayout = target as MotionScreenBinding
                // Moves the motion layout to the constraint set id that the given WifiLayoutState
                // reports.
                motionLayout.motionLayout.transitionToState(layoutState.getStateId())
                Unit
            }
            12 -> {
                val state = p as SelectionMode
                val browser = target as WifiLogFragment
                when (state) {
                    is ListStateSelected -> {
                        (browser.getBinding() as BrowserInfoBaseBinding)
                            .motionLayout.transitionToState(R.id.selectedScreenSet)
                        browser.setSelectionMode(true)
                        // A negative position means the whole list was toggled.
                        if (state.position < 0) {
                            // With a negative position, all decides between selecting everything and
                            // clearing the selection.
                            if (state.all)
                                browser.getSelectionViewModel().selectAll()
                            else
                                browser.getSelectionViewModel().clearSelection()
                        }
                        // Copies the view model's selection into the adapter after any select-all
                        // or clear, dropping null entries, so rows are redrawn from the updated
                        // list.
                        val selection = browser.getSelectionViewModel().selectedItems
                        browser.wifiLogAdapter.selectedItems = selection.filterNotNull()
                        // A negative position refreshes every row from 0 to itemCount; otherwise
                        // only the row at that position is refreshed. Both pass a SelectionPayload
                        // to the adapter.
                        if (state.position < 0) {
                            val adapter = browser.wifiLogAdapter
                            val itemCount = browser.wifiLogAdapter.itemCount
                            adapter.notifyItemRangeChanged(0, itemCount, SelectionPayload())
                        } else {
                            browser.wifiLogAdapter.notifyItemChanged(state.position, SelectionPayload())
                        }
                    }
                    else -> {
                        (browser.getBinding() as BrowserInfoBaseBinding)
                            .motionLayout.transitionToState(R.id.unselectedScreenSet)
                        // Every state other than ListStateSelected, including an export state,
                        // resets here: the view model selection is cleared, the adapter gets an
                        // empty list and selection mode is turned off.
                        browser.getSelectionViewModel().clearSelection()
                        browser.wifiLogAdapter.selectedItems = ArrayList()
                        browser.setSelectionMode(false)
                    }
                }
                Unit
            }
            13 -> {
                val shouldHide = p as Boolean
                val progressBar = target as FragmentEditBinding
                // Same one-way hide as branch 5: true sets GONE and false changes nothing.
                if (shouldHide) progressBar.container.visibility = View.GONE
                Unit
            }
            14 -> {
                val items = p as List<*>
                val list = target as PwChooseFolderFragment
                // Same as branch 8, but for the password folder chooser's adapter.
                list.folderAdapter.submitList(items)
                Unit
            }
            15 -> {
                // Builds "elementName: serialName" for the element at index p. For example, index
                // 0 named "id" with an int descriptor gives "id: kotlin.Int".
                val sectionName = p as Int
                val name = target as SerialDescriptor
                name.getElementName(sectionName) + ": " + name.getElementDescriptor(sectionName).serialName
            }
            16 -> {
                val buttonView = p as ClassSerialDescriptorBuilder
                // Copies the target serializer's descriptor annotations onto the class descriptor
                // being built.
                buttonView.annotations = (target as KSerializer<*>).descriptor.annotations
            }
            17 -> {
                val sectionName = p as Int
                val name = target as SerialDescriptor
                name.getElementName(sectionName) + ": " + name.getElementDescriptor(sectionName).serialName
            }
            // Adds every element of the target's descriptor to the builder in index order, from 0
            // to elementsCount - 1, keeping each name and element descriptor.
            18 -> {
                val buttonView = p as ClassSerialDescriptorBuilder
                (target as KSerializer<*>).descriptor.let { d -> for (i in 0 until d.elementsCount) buttonView.element(d.getElementName(i), d.getElementDescriptor(i)) }
            }
            19 -> {
                // p is only checked to be a List; the branch returns the target serializer as it
                // is.
                val moduleName = p as List<*>
                val function = target as KSerializer<*>
                function
            }
            20 -> {
                val newValue = p as AppearanceProperty
                val property = target as AppearanceFragment
                // The new property is stored on the fragment before the rows are refreshed, so
                // rebinding reads the new value.
                property.appearanceProperty = newValue
                // Refreshes rows 0 to 2 with the "selection_appearance" payload.
                property.appearAdapter.notifyItemRangeChanged(0, 3, "selection_appearance")
                // The choice is saved to preferences before the night mode is applied, so a
                // restart caused by setDefaultNightMode still finds the new value.
                property.pref.put(PreferencesCenter.Companion.AppearPref.CURRENT_DISPLAY_MODE, newValue)
                AppCompatDelegate.setDefaultNightMode(newValue.systemMode)
                Unit
            }
            21 -> {
                val question = p as TutorialQuestions
                val fragment = target as TutorialFragment
                // Navigates to the answer detail for the chosen tutorial question.
                fragment.adapter.navigateToDirections(
                    ActionToAnswerDetail(question)
                )
                Unit
            }
            22 -> {
                val value = p as List<app.billing.products.Product>
                val list = target as BaseInAppFragment<*, *>
                // Offers are stored and bound only while the fragment is added and has a context;
                // otherwise the product list is dropped.
                if (list.isAdded && list.context != null) {
                    list.requireContext()
                    list.offers = value
                    list.bindContent(list.getBinding(), value)
                }
                Unit
            }
            23 -> {
                val ctaButtonId = (p as Int)
                val button = target as BottomDialogIAP05
                // The product id list comes from the dialog's lazy source through an unchecked
                // cast.
                val valueList = button.lazyProductSource.value as List<String>
                // The CtaButtonUpdater receives the id from p, the dialog and a fixed number. It
                // is the callback for the product detail query, so the buttons are updated only
                // after billing answers.
                val updater = CtaButtonUpdater(ctaButtonId, button, 0)
                BillingCenter.queryProductDetails(
                    productIds = valueList, callback = updater
                )
                Unit
            }
            24 -> {
                val ctaButtonId = (p as Int)
                val button = target as BottomDialogIntroIAP05
                val valueList = button.lazyProductSource.value as List<String>
                // Same flow as branch 23, but for the intro dialog and with a different fixed
                // number passed to CtaButtonUpdater.
                val updater = CtaButtonUpdater(ctaButtonId, button, 1)
                BillingCenter.queryProductDetails(
                    productIds = valueList, callback = updater
                )
                Unit
            }
            else -> {
                val ctaButtonId = (p as Int)
                val button = target as InApp07Fragment
                val valueList = button.lazyProductSource.value as List<String>
                // Same query flow as branches 23 and 24, here for InApp07Fragment.
                val updater = CtaButtonUpdater(ctaButtonId, button, 2)
                BillingCenter.queryProductDetails(
                    productIds = valueList, callback = updater
                )
                Unit
            }
        }
    }
}
