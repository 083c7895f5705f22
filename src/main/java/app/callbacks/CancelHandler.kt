/*
 * Reacts to a dialog cancel by type: 0 finishes the activity hosting the owner fragment, and any
 * other type cancels the owner as a dialog.
 */
package app.callbacks

import android.content.DialogInterface

class CancelHandler(
    val type:Int,
    val owner:Any
) : DialogInterface.OnCancelListener{
    override fun onCancel(dialog: DialogInterface?) {
        when(type){
            0->{
                (owner as androidx.fragment.app.Fragment).requireActivity().finish()
            }
            else->{
                (owner as DialogInterface).cancel()
            }
        }
    }
}
