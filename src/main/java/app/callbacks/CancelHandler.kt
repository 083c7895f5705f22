package app.callbacks

import android.content.DialogInterface
import app.attribution.CancelableDialog

class CancelHandler(
    val type:Int,
    val owner:Any
) : DialogInterface.OnCancelListener{
    override fun onCancel(dialog: DialogInterface?) {
        when(type){
            // Type 0 finishes the activity on cancel, matching the type 0 click.
            0->{
                (owner as PasswordViewModel).activity.finish()
            }
            else->{
                (owner as CancelableDialog).cancel()
            }
        }
    }
}
