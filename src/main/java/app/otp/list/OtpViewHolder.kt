/*
 * Holds one account row: its constructor wires five clickable views to ItemAction codes 0 to 4,
 * bindSelection switches the row between selection and normal layout, and bindCode writes a fresh
 * token into a binding.
 */
package app.otp.list

import app.ui.binding.ProgressSectionBinding
import extensions.setDebouncedClick as setOnClick
import extensions.setDebouncedClick as setOnGroupClick
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.cynolia.authenticator.authent.data.roomdb.Code
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import kotlin.math.roundToInt

class OtpViewHolder(val owner: AuthenticatorListAdapter, val binding: ProgressSectionBinding) : ViewHolder(binding.root) {

    init {
        // Both imported names are the same debounced click helper; these codes must match
        // ItemAction's constants, with 4 reaching its edit branch.
        binding.groupTokenInfo.setOnGroupClick(ItemAction(owner,this,0))
        binding.rootClicker.setOnClick(ItemAction(owner,this,1))
        binding.ivCopy.setOnClick(ItemAction(owner,this,2))
        binding.btnDelete.setOnClick(ItemAction(owner,this,3))
        binding.btnEdit.setOnClick(ItemAction(owner,this,4))
    }

    fun bindSelection(binding: ProgressSectionBinding, item: OtpAuthDB, isMultiSelectEnable: Boolean) {
        binding.apply {
            // moves this holder's layout to the selection or the normal constraint set
            this@OtpViewHolder.binding.motionLayout.run {
                if (isMultiSelectEnable) transitionToState(2131362610)
                else transitionToState(2131362609)
            }
            // The check mark shows whether the adapter's items collection contains this account.
            setChecked(owner.items.contains(item))
        }
    }

    companion object {
        @JvmStatic
        fun bindCode(binding: ProgressSectionBinding, code: Code) {
            binding.run {
                // The code is split at half its length, rounding down: 123456 shows as 123 456 and
                // 12345 as 12 345; this spaced label is also what ItemAction copies.
                val region = code.current.length / 2
                setLabel("${code.current.substring(0, region)} ${code.current.substring(region)}")
                footerText.text = code.timer.toString().trim()
                setLevel(code.timer)
                // Progress is multiplied by 100 and rounded, so 0.426 becomes 43.
                setProgress(code.progress.times(100F).roundToInt())
            }
        }
    }
}
