/*
 * Both kinds behave the same: a false argument is ignored, so this setter can only turn the live
 * data true and never back to false.
 */
package app.ui.addotp

import androidx.lifecycle.MutableLiveData
import kotlin.Unit
import kotlin.jvm.functions.Function1

// Forwards only true values to the live data
class LiveDataBooleanSetter(val liveData: MutableLiveData<Boolean>, val kind: Int) : Function1<Boolean, Unit> {
  public override fun invoke(enabled: Boolean) {
    when (kind) {
      0 -> {
        if (enabled) {
          liveData.setValue(enabled)
        }
      }
      else -> {
        if (enabled) {
          liveData.setValue(enabled)
        }
      }
    }
  }
}
