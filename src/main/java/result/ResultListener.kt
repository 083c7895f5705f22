package result

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/** A fragment-result listener in the form the screens' result handlers take it: the result first. */
interface ResultListener : FragmentResultListener {
    fun onResult(bundle: Bundle, requestKey: String)

    override fun onFragmentResult(requestKey: String, result: Bundle) = onResult(result, requestKey)
}
