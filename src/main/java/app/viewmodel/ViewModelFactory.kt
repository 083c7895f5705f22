/*
 * Creates view models in one of three ways chosen by type, with any holding the input that way
 * needs. Type 0 reads app and activity components from a TaggedHolder and looks up a provider by
 * the requested class name in a table built from ViewModelKeys. It also ties the view model's
 * clearing to a retained-lifecycle registry. Type 1 treats any as a Context and returns a
 * HiltFactory over a new activity component and the creation extras. Every other type, including
 * the 2 set by the vararg constructor, treats any as an array of initializers matched by exact
 * class.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import com.google.common.collect.ImmutableMap
import app.common.TaggedHolder
import app.iap.event.ActivityComponentImpl
import app.iap.event.AppComponentImpl
import app.iap.event.ServiceComponentImpl
import app.di.entry.ApplicationEntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import javax.inject.Provider
import retained.HiltFactory
import state.ExtrasHolder
import java.io.Closeable
import kotlin.jvm.functions.Function1

/**
 * View-model factory: type 0 resolves Hilt view models, type 1 builds the activity-retained holder,
 * any other type uses the given initializers.
 */
class ViewModelFactory(val type: Int, val any: Any) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when(type){
            1->{
                val holder = ExtrasHolder(15, false)
                holder.extras = extras
                // Here any must be a Context. The application entry point is cast to the concrete
                // component, and its self reference becomes the parent of a new activity
                // component.
                val appComponentImpl = (EntryPointAccessors.fromApplication(any as Context, ApplicationEntryPoint::class.java) as AppComponentImpl).self
                return HiltFactory(ActivityComponentImpl(appComponentImpl), holder) as T
            }
            0->{
                // A fresh registry is made for each created view model; its onCleared is
                // dispatched through the closeable added below.
                val registry = RetainedLifecycleImpl()

                val holder = any as TaggedHolder
                extras.createSavedStateHandle()
                val componentImpl = ServiceComponentImpl(
                    holder.appComponent as AppComponentImpl,
                    holder.activityComponent as ActivityComponentImpl
                )

                // The entry point is cast to the concrete component so its indexed provider method
                // can be reached for each key.
                val entryPoint = EntryPoints.get(componentImpl, ViewModelEntryPoint::class.java) as ServiceComponentImpl

                // Keys are compared with modelClass.name: the view models of the one key table,
                // each with the view-model component's provider for it.
                val assistedFactoriesMap = ViewModelKeys.NAMES.withIndex()
                    .associate { (index, name) -> name to entryPoint.provider(ViewModelKeys.providerIndex(index)) as Provider<ViewModel> }

                require(modelClass is Class<*>) { "Key must be a class" }
                // Null when the requested class name is not in the key table.
                var provider = assistedFactoriesMap[modelClass.name]

                val creationCallback = extras.get(HiltViewModelFactory.CREATION_CALLBACK_KEY) as Function1<Any, ViewModel>?

                EntryPoints.get(componentImpl, ViewModelEntryPoint::class.java)
                val assistedFactory = ImmutableMap.of<Class<*>, Any>()[modelClass]

                val viewModel = when {
                    assistedFactory == null -> {
                        // A creation callback is only valid for assisted view models, so one
                        // present here fails with IllegalStateException.
                        check(creationCallback == null) {
                            "Found creation callback but class ${modelClass.name} does not have an assisted factory specified in @HiltViewModel."
                        }
                        // An unlisted class also fails with IllegalStateException rather than
                        // yielding null.
                        check(provider != null) {
                            "Expected the @HiltViewModel-annotated class ${modelClass.name} to be" +
                                    " available in the multi-binding of @HiltViewModelMap but none was found."
                        }
                        provider.get()
                    }

                    else -> {
                        if (provider != null) {
                            throw AssertionError(
                                "Found the @HiltViewModel-annotated class ${modelClass.name} in both the " +
                                        "multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                            )
                        }
                        checkNotNull(creationCallback) {
                            "Found @HiltViewModel-annotated class ${modelClass.name} using @AssistedInject" +
                                    " but no creation callback was provided in CreationExtras."
                        }
                        creationCallback.invoke(assistedFactory)
                    }
                }

                // When the view model is cleared, the closeable dispatches onCleared to the
                // registry made for it.
                viewModel.addCloseable(Closeable { registry.dispatchOnCleared() })

                return viewModel as T
            }
            else->{
                val actualClass = modelClass
                val inits = any as Array<ViewModelInitializer<*>>

                // Matching uses class equality, so an initializer for a superclass does not serve
                // a subclass, and the first match wins when a class repeats.
                @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
                val initializerWithRightType = inits.find { it.clazz == actualClass }

                // The matched initializer receives these creation extras; when nothing matches,
                // creator stays null.
                @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
                val creator: ViewModel? = initializerWithRightType?.initializer?.invoke(extras) as ViewModel?

                if (creator != null) {
                    @Suppress("UNCHECKED_CAST")
                    return creator as T
                } else {
                    // Raised both when no initializer matches and when the matching one returns
                    // null.
                    throw IllegalArgumentException("No initializer set for given class ${actualClass.name}")
                }
            }

        }
    }

    /**
     * Passes the vararg array as any with type 2, which selects the initializer branch; for
     * example, two initializers give a two-element array searched in order.
     */
    constructor(vararg initializers: ViewModelInitializer<*>) : this(2, initializers)
}
