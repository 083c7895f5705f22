/*
 * Runs one of several UI or serialization callbacks, chosen by an integer index. Each branch first
 * casts its two captured values to the types it expects, so a caller must pair each index with
 * matching values or get a ClassCastException. UI branches act through fragments, adapters,
 * bindings and view models and return Unit. Indexes 5 to 9 instead return a serial descriptor, a
 * names map or an array of JSON element names.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.ui.actions

import search.ui.MultiTypeAdapter
import android.os.Bundle
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.AppearanceProperty
import com.cynolia.authenticator.authent.data.TutorialQuestions
import com.cynolia.authenticator.authent.data.roomdb.WifiScanLogDB
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import com.cynolia.authenticator.authent.ui.screen.dialog.ratedialog.DialogRate
import com.cynolia.authenticator.authent.ui.screen.fragment.home.HomeFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.home.HomePagerScreen
import com.cynolia.authenticator.authent.ui.screen.fragment.more.wifilog.WifiLogFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.more.wifiscan.ScanWifiFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.SettingsFragment
import app.ui.binding.ButtonsFormBinding as DialogRateBinding
import app.ui.binding.AbstractProgressBinding as FragmentScanWifiBinding
import app.ui.binding.SwitchGroupsBinding as FragmentSettingsBinding
import app.ui.binding.BrowserInfoBaseBinding as FragmentWifiLogBinding
import app.wifilog.ui.WifiLogAdapter
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.deserializationNamesMap
import settings.SettingsAction
import tutorial.TutorialAdapter as SelectionModeInactive
import selection.ListStateSelected
import kotlin.math.abs

/**
 * Shared callback runner; [index] selects the action, [params] and [param] are its two captured values.
 */
class CallbackRunner(val params: Any, val index: Int, val param: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val dialog = params as DialogRate
                val edit = param as DialogRateBinding
                // The rated flag is stored on every submit, whatever the star count, before the
                // count is checked.
                dialog.preferencesCenter.put(PreferencesCenter.Companion.BooleanPref.USER_RATED_APP, true)
                edit.feedbackInput.text.trim()

                // Per the AddEventsAction mapping, variant 3 gives stepIndex 4 and sends rateOk,
                // while variant 2 gives 3 and sends nothing; a null index counts as 0 and sends
                // nothing.
                if((edit.stepIndex ?: 0) >= 4) {
                    // The result carries an empty Bundle, so only the key tells a listener a high
                    // rating was given; nothing is posted when the activity is null.
                    dialog.activity?.supportFragmentManager?.setFragmentResult("rateOk", Bundle(0))
                }

                dialog.dismiss()
                Unit
            }
            1 -> {
                val fragment = params as HomeFragment
                val pair = param as HomePagerScreen
                val fromState = fragment.viewModel.state.value?.pos ?: 0
                fragment.viewModel.state.value = pair
                val page = pair.pos
                // Only adjacent pages animate: from page 0, moving to 1 gives abs 1 and a smooth
                // scroll, while moving to 2 gives abs 2 and an instant switch.
                val smooth = abs(fromState - pair.pos) <= 1
                fragment.binding.pager.setCurrentItem(page, smooth)
                Unit
            }
            2 -> {
                val adapter = params as WifiLogAdapter
                val log = param as WifiScanLogDB
                adapter.onDelete(log)
                Unit
            }

            3 -> {
                val binding = params as FragmentWifiLogBinding
                val fragment = param as WifiLogFragment
                val checkBox = binding.icon
                // The new select-all value is the opposite of the icon's current activated state;
                // the icon itself is not changed here.
                val newState = !checkBox.isActivated
                val currentState = fragment.selectionViewModel.selectionState.value

                // Only a ListStateSelected state is replaced, with position -1, count 0 and all
                // set to the new value; any other state is written back unchanged.
                fragment.selectionViewModel.selectionState.value = when (currentState) {
                    is ListStateSelected -> ListStateSelected(
                        position = -1,
                        count = 0,
                        all = newState
                    )
                    else -> currentState
                }

                Unit
            }

            4 -> {
                val binding = params as FragmentScanWifiBinding
                val fragment = param as ScanWifiFragment
                val isWifiEnabled = binding.flag

                // A null flag counts as not enabled and takes the else path.
                if (isWifiEnabled == true) {
                    fragment.mainNavigator.navigateTo(R.id.scanWifiFragment)
                } else {
                    fragment.getViewModel().let { builder ->
                        if (builder.isScanning) {
                            builder.isStopped = true
                        }
                    }

                    fragment.mainNavigator.navigateWithKey("scan_wifi_fragment")
                }
                Unit
            }

            5 -> {
                val name = params as String
                val serializer = param as SealedClassSerializer<*>
                serializer.descriptor
            }

            6 -> {
                val enumSerializer = params as EnumSerializer<*>
                val name = param as String
                enumSerializer.descriptor
            }

            7 -> {
                val query = params as String
                val objectSerializer = param as ObjectSerializer<*>
                objectSerializer.descriptor
            }

            8 -> {
                val desc = params as SerialDescriptor
                val json = param as Json
                // Returns the names map the given Json instance builds for this descriptor.
                json.deserializationNamesMap(desc)
            }

            9 -> {
                val desc = params as SerialDescriptor
                // The strategy must be non-null, because the array builder dereferences it with
                // !!. The result holds one JSON name per element index, each derived from that
                // element's declared name; a descriptor with 3 elements gives 3 names.
                val strategy = param as JsonNamingStrategy?
                Array(desc.elementsCount) { strategy!!.serialNameForJson(desc, it, desc.getElementName(it)) }
            }

            10 -> {
                val fragment = params as SettingsFragment
                val binding = param as FragmentSettingsBinding

                // A PIN counts as set when the stored string is non-empty, so disabling it means
                // storing an empty string.
                val hasPin = fragment.preferencesCenter.get(PreferencesCenter.Companion.StringPref.PIN_CODE).isNotEmpty()

                if (hasPin) {
                    // Disable PIN
                    fragment.preferencesCenter.put(PreferencesCenter.Companion.StringPref.PIN_CODE, "")
                    binding.switchSecond.isChecked = false
                    fragment.updateSecurityLabels(binding, false)
                } else {
                    // Enable PIN flow
                    val iapFlowCenter = fragment.iapFlowCenter
                    // Enabling goes through the IAP flow for the PIN settings position, with
                    // SettingsAction(fragment, 3) as the callback handed to it.
                    iapFlowCenter.showIfAllowed(
                        RemoteConfigCenter.Position.PINCODE_SETTINGS,
                        SettingsAction(fragment, 3)
                    )
                }
                Unit
            }
            //appearance
            11 -> {
                val adapter = params as MultiTypeAdapter
                val item = param as AppearanceProperty
                // The selection is stored before the listener runs, so the listener already sees
                // the new item as selected.
                adapter.selectedItem = item
                val listener = adapter.onClickItem
                listener.invoke(item)
                Unit
            }
            else -> {
                // Every index not matched above, including negative ones, lands here.
                val instructionsAdapter = params as SelectionModeInactive
                val question = param as TutorialQuestions
                instructionsAdapter.onSelect(question)
                Unit
            }
        }
    }
}
