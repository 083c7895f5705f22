/*
 * Defers one of four actions until run(), choosing it by kind and casting target and value to what
 * that kind expects. Kind 0 passes a result to a BrowserViewModel's billingCenter, kinds 1 and 2
 * dispatch a result through an activity result registry, and kind 3 selects a language in a
 * LanguageFragment's adapter. The four-argument constructor takes any kind; the three-argument one
 * fixes kind 3.
 */
package app.ui.callback2

import activity.ComponentActivityResultRegistry
import android.content.Intent
import android.content.IntentSender
import com.cynolia.authenticator.authent.data.model.LanguageItem
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.language.LanguageFragment
import resultcontract.ImmediateResult
import java.io.Serializable

class ActionRunnable : Runnable {

    val kind: Int
    val target: Any?
    val index: Int
    val value: Any?

    constructor(target: Any?, index: Int, value: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.index = index
        this.value = value
    }

    override fun run() {
        when (kind) {
            0 -> {
                val vm = target as BrowserViewModel
                vm.billingCenter.onResultReceived(index, value as Serializable)
            }

            1 -> {
                val registry = target as ComponentActivityResultRegistry
                val result = value as ImmediateResult
                registry.dispatchResult(index, result.value)
            }

            // Kind 2 reports a failed IntentSender launch as result code 0, with the
            // SendIntentException carried as an extra of the fill-in intent.
            2 -> {
                val registry = target as ComponentActivityResultRegistry
                val ex = value as IntentSender.SendIntentException
                val fillIn = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", ex)
                registry.dispatchResult(index, 0, fillIn)
            }

            else -> {
                // Every kind other than 0, 1 or 2 lands here, so any other kind needs a
                // LanguageFragment target.
                val fragment = target as LanguageFragment
                val position = index
                val newItem = value as LanguageItem

                fragment.languageAdapter.selectedItem = newItem
                fragment.languageAdapter.selectItem(position, "selection_language")
            }
        }
    }


    constructor(languageFragment: LanguageFragment, newItem: LanguageItem, adapterPosition: Int) {
        kind = 3
        target = languageFragment
        value = newItem
        index = adapterPosition
    }
}
