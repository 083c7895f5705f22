/*
 * Packs several zero-argument callbacks into one class chosen by kind. Kind 0 forwards the item
 * and position to a WifiLogAdapter's onClickItem, kind 1 builds descriptors, and any other kind
 * selects a LanguageItem on a MultiTypeAdapter and notifies its listener.
 */
package app.wifilog.ui

import base.BaseBindingAdapter
import com.cynolia.authenticator.authent.data.model.LanguageItem
import com.cynolia.authenticator.authent.data.roomdb.WifiScanLogDB
import kotlinx.serialization.descriptors.SerialDescriptor as EnumDescriptor
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import search.ui.MultiTypeAdapter

class WifiLogClickAction private constructor(
    val kind: Int,
    val position: Int,
    val target: Any?,
    val item: Any?,
) : Function0<Any> {

    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                (target as WifiLogAdapter).onClickItem.invoke(item as WifiScanLogDB, position)
                Unit
            }
            // Here position is the count: with name Color and elements RED and BLUE, position 2
            // yields Color.RED and Color.BLUE.
            1 -> Array(position) { buildSerialDescriptor("$target.${(item as EnumDescriptor).getElementName(it)}", StructureKind.OBJECT) }
            else -> {
                val adapter = target as MultiTypeAdapter
                val currentItem = item as LanguageItem

                // Set before the listener runs, so a listener reading selectedItem already sees
                // this item.
                adapter.selectedItem = currentItem
                (adapter.listener as Function2<LanguageItem, Int, Unit>).invoke(currentItem, position)

                Unit
            }
        }
    }

    constructor(adapter: BaseBindingAdapter, item: Any, position: Int, kind: Int) : this(kind, position, adapter, item)
    /**
     * Fixes kind 1, storing the name as target and the descriptor as item.
     */
    constructor(position: Int, name: String, descriptor: EnumDescriptor) : this(1, position, name, descriptor)
}
