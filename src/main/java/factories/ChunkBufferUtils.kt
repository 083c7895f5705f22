package factories

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.iap.event.FragmentComponentImpl
import dagger.hilt.internal.GeneratedComponentManager

/** The view-model factory of a Hilt-style fragment, as Hilt's getFragmentFactory makes it. */
object ChunkBufferUtils {
    @JvmStatic
    fun wrapFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
        val component = (fragment as GeneratedComponentManager<*>).generatedComponent() as FragmentComponentImpl
        return component.activityComponent.createViewModelFactory().fromFragment(fragment, delegate)
    }
}
