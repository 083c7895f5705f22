/*
 * Gives Hilt an activity component through the GeneratedComponentManager contract, in one of two
 * modes chosen by the constructor. The Activity constructor wraps a second provider built with the
 * ComponentActivity constructor. That inner provider takes its component from a HiltFactory
 * ViewModel in the activity's ViewModelStore. The outer provider reads the inner one's component
 * through EntryPoints and combines its parts with the activity into a ViewModelComponent. Each
 * provider builds its component on the first generatedComponent() call and caches it in one
 * volatile field, guarded by a private lock.
 */
package app.di.hilt

import android.app.Activity
import android.app.Application
import androidx.activity.ComponentActivity
import app.iap.event.ActivityComponentImpl
import app.iap.event.ViewModelComponent
import app.viewmodel.ViewModelFactory
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.EntryPoints
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import retained.HiltFactory

class HiltComponentProvider : GeneratedComponentManager<Any> {

    private val rawObj: Activity
    private val typeTag: Int
    /**
     * In mode 0 this is the inner provider that createComponent passes to EntryPoints; in mode 1
     * it is the activity itself, given to ViewModelFactory as owner.
     */
    private val ownerRef: Any
    private val mutex = Any()

    /**
     * Volatile together with the double-checked lock in generatedComponent(), so the component is created at most
     * once. A thread that reads a non-null value sees it fully built.
     */
    @Volatile
    private var viewModelHolder: GeneratedComponent? = null

    // typeTag 0 builds the activity component; typeTag 1 keeps its component in a ViewModel
    constructor(activity: Activity) {
        this.typeTag = 0
        this.rawObj = activity
        // The cast needs a ComponentActivity, so any other Activity throws ClassCastException
        // here; the inner provider creates nothing until its own generatedComponent() runs.
        this.ownerRef = HiltComponentProvider(activity as ComponentActivity)
    }

    constructor(componentActivity: ComponentActivity) {
        this.typeTag = 1
        this.rawObj = componentActivity
        this.ownerRef = componentActivity
    }

    /**
     * The unlocked null check returns the cached component without locking; the second check under
     * the lock stops two threads that both saw null from each building one. The final cast fixes
     * the return type for each mode.
     */
    override fun generatedComponent(): Any {
        return when (typeTag) {
            0 -> {
                if (viewModelHolder == null) {
                    synchronized(mutex) {
                        if (viewModelHolder == null) {
                            viewModelHolder = createComponent()
                        }
                    }
                }
                viewModelHolder as ViewModelComponent
            }

            else -> {
                if (viewModelHolder == null) {
                    synchronized(mutex) {
                        if (viewModelHolder == null) {
                            val activity = rawObj as ComponentActivity
                            val owner = ownerRef as ComponentActivity
                            val hiltCompFactory = ViewModelFactory(1, owner)
                            val viewModelProvider = ViewModelProvider(
                                activity.viewModelStore,
                                hiltCompFactory,
                                activity.defaultViewModelCreationExtras
                            )
                            val viewModelClass = HiltFactory::class
                            val keyString = viewModelClass.qualifiedName
                                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                            // Same key form that ViewModelProvider.get(Class) builds itself, so
                            // this lookup and a by-class lookup of HiltFactory share one stored
                            // instance.
                            val fullKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:$keyString"

                            // The ViewModelStore keeps the HiltFactory across configuration
                            // changes, so a recreated activity gets the component already stored
                            // there; the factory is called only when no instance exists under the
                            // key.
                            viewModelHolder = viewModelProvider.get(fullKey, HiltFactory::class.java).component
                        }
                    }
                }
                viewModelHolder as ActivityComponentImpl
            }
        }
    }

    fun createComponent(): ViewModelComponent {
        val activity = rawObj
        // The Application must implement GeneratedComponentManager, otherwise this throws. When the Application is
        // the plain platform class, the message points to a missing android:name in the manifest.
        if (activity.getApplication() !is GeneratedComponentManager<*>) {
            throw IllegalStateException(
                "Hilt Activity must be attached to an @HiltAndroidApp Application. " +
                        if (Application::class.java == activity.getApplication().javaClass)
                            "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?"
                        else "Found: ${activity.getApplication().javaClass}"
            )
        }
        // EntryPoints.get calls generatedComponent() on the inner provider, so the retained
        // component is fetched or created here, under the inner provider's own lock. The outer
        // lock is already held at this point, which is safe because the inner provider never takes
        // it.
        val activityComponentManager = EntryPoints.get(
            ownerRef as HiltComponentProvider,
            RetainedEntryPoint::class.java
        ) as ActivityComponentImpl
        return ViewModelComponent(
            activityComponentManager.appComponent,
            activityComponentManager.self,
            activity
        )
    }
}
