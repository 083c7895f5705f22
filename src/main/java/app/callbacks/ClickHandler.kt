/*
 * Handles a dialog button click by type. Type 0 finishes the activity of the owner
 * PasswordViewModel, and any other type drives the owner DeviceAuthDialog through its h0, F0, U0
 * and o0 members.
 */
package app.callbacks

import android.content.DialogInterface
import android.view.View
import com.facebook.login.DeviceAuthDialog

class ClickHandler(
    val type:Int,
    val owner:Any
) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(type){
            0->{
                (owner as PasswordViewModel).activity.finish()
            }
            else->{
                (owner as DeviceAuthDialog).apply {
                    // The view comes from h0(false). It is set on F0 only when F0 is non-null, and
                    // U0 is passed to o0 only when U0 is non-null.
                    val contentDeviceAuthView: View = h0(false)
                    val authDialog = F0
                    if (authDialog != null) {
                        authDialog.setContentView(contentDeviceAuthView)
                    }
                    val request = U0
                    if (request != null) {
                        o0(request)
                    }
                }
            }
        }
    }
}
