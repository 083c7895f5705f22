/*
 * Forwards SurfaceHolder lifecycle events to one of two owners. Type 0 records the surface size on
 * a SelectionModeInactive and refreshes it, then clears the size when the surface is destroyed.
 * Any other type starts the camera source of an AddOtpDataFragment on creation and on every
 * change, and releases the camera on destruction. An IOException from starting the camera is
 * printed and not rethrown, so the callback always returns normally to the SurfaceHolder.
 */
package app.callbacks

import android.util.Log
import android.view.SurfaceHolder
import com.journeyapps.barcodescanner.Size as PreviewSize
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.AddOtpDataFragment
import java.io.IOException

// type selects which owner the surface events are forwarded to
class SurfaceCallback(
    val type: Int,
    val owner: Any
) : SurfaceHolder.Callback{
    private fun handleSurface(holder: SurfaceHolder?){
    }
    override fun surfaceCreated(holder: SurfaceHolder) {
        when(type){
            0->{
            }
            else->{
                val addOtpDataFragment = owner as AddOtpDataFragment
                try {
                    // cameraSource may be null, in which case nothing starts and no exception is
                    // raised.
                    addOtpDataFragment.cameraSource?.start(holder)
                }catch (e:IOException){
                    e.printStackTrace()
                }
            }
        }
    }
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        when(type){
            0->{
                if (holder == null) {
                    Log.e("h", "*** WARNING *** surfaceChanged() gave us a null surface!")
                } else {
                    val selectionMode = owner as SelectionModeInactive
                    // The size is stored before refresh so refresh reads the new value; a 1080 by
                    // 1920 change stores PreviewSize(1080, 1920).
                    selectionMode.surfaceSize = PreviewSize(width, height)
                    selectionMode.refresh()
                }
            }
            else->{
                val addOtpDataFragment = owner as AddOtpDataFragment
                try {
                    // start is called again on every format or size change, not only when the
                    // surface is first created.
                    addOtpDataFragment.cameraSource?.start(holder)
                }catch (e:IOException){
                    e.printStackTrace()
                }
            }
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        when(type){
            0->{
                val selectionModeInactive = owner as SelectionModeInactive
                // A null size records that no surface is available until surfaceChanged sets one
                // again.
                selectionModeInactive.surfaceSize = null
            }
            else->{
                val addOtpDataFragment = owner as AddOtpDataFragment
                addOtpDataFragment.releaseCamera()
            }
        }
    }
}
