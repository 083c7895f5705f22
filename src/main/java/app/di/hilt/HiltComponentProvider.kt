package app.di.hilt

import O7.a_2
import O7.d_2
import android.app.Activity
import android.app.Application
import androidx.activity.ComponentActivity
import app.iap.event.ActivityComponentImpl
import app.iap.event.ViewModelComponent
import app.viewmodel.ViewModelFactory
import u0.f_2

class HiltComponentProvider : Q7.b_2 {

    private val rawObj: Activity
    private val typeTag: Int
    private val ownerRef: Any
    private val mutex = Any()

    /**
     * Volatile together with the double-checked lock in b(), so the component is created at most
     * once. A thread that reads a non-null value sees it fully built.
     */
    @Volatile
    private var viewModelHolder: Q7.a_2? = null

    // typeTag 0 builds the activity component; typeTag 1 keeps its component in a ViewModel
    constructor(activity: Activity) {
        this.typeTag = 0
        this.rawObj = activity
        // ownerRef is a second provider in mode 1 for the same activity. createComponent passes it
        // on when building the mode 0 component.
        this.ownerRef = HiltComponentProvider(activity as ComponentActivity)
    }

    constructor(componentActivity: ComponentActivity) {
        this.typeTag = 1
        this.rawObj = componentActivity
        this.ownerRef = componentActivity
    }

    override fun b(): Any? {
        return when (typeTag) {
            0 -> {
                if (viewModelHolder == null) {
                    synchronized(mutex) {
                        if (viewModelHolder == null) {
                            viewModelHolder = createComponent()
                        }
                    }
                }
                viewModelHolder as ViewModelComponent?
            }

            else -> {
                if (viewModelHolder == null) {
                    synchronized(mutex) {
                        if (viewModelHolder == null) {
                            val activity = rawObj as ComponentActivity
                            val owner = ownerRef as ComponentActivity
                            val hiltCompFactory = ViewModelFactory(1, owner)
                            val viewModelProvider = f_2(
                                activity.viewModelStore,
                                hiltCompFactory,
                                activity.defaultViewModelCreationExtras
                            )
                            // The key repeats ViewModelProvider's default key format, so the store
                            // returns the same ViewModel instance that a plain get(Class) would.
                            val viewModelClass = P3.a_2.p(d_2::class.java)
                            val keyString = F1.a_2.g(viewModelClass)
                                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                            val fullKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:$keyString"

                            // The component is kept inside a ViewModel in the activity's
                            // ViewModelStore, so it outlives configuration changes.
                            viewModelHolder = (viewModelProvider.b(viewModelClass, fullKey) as d_2).b
                        }
                    }
                }
                viewModelHolder as ActivityComponentImpl?
            }
        }
    }

    fun createComponent(): ViewModelComponent {
        val activity = rawObj
        // The Application must implement Q7.b_2, otherwise this throws. When the Application is
        // the plain platform class, the message points to a missing android:name in the manifest.
        if (activity.getApplication() !is Q7.b_2) {
            throw IllegalStateException(
                "Hilt Activity must be attached to an @HiltAndroidApp Application. " +
                        if (Application::class.java == activity.getApplication().javaClass)
                            "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?"
                        else "Found: ${activity.getApplication().javaClass}"
            )
        }
        val activityComponentManager = F2.b_2.e(
            ownerRef as HiltComponentProvider,
            a_2::class.java
        ) as ActivityComponentImpl
        return ViewModelComponent(
            activityComponentManager.appComponent,
            activityComponentManager.self,
            activity
        )
    }
}
