package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import com.google.common.collect.ImmutableMap
import component.ComponentHolder
import app.iap.event.ActivityComponentImpl
import app.iap.event.AppComponentImpl
import app.iap.event.ServiceComponentImpl
import entrypoint.ComponentEntryPoints
import lookup.ContextEntryPoints
import naming.ClassNames
import providers.InstanceProvider
import retained.ActivityEntryPoint
import retained.HiltFactory
import state.ExtrasHolder
import java.io.Closeable
import kotlin.jvm.functions.Function1

/**
 * View-model factory: type 0 resolves Hilt view models, type 1 builds the activity-retained holder,
 * any other type uses the given initializers.
 */
class ViewModelFactory(val type: Int, val any: Any) : ViewModelProvider.Factory {
    /**
     * The type is fixed at construction and decides how any is read: a Context for 1, a
     * ComponentHolder for 0, otherwise an initializer array.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when(type){
            1->{
                // The holder carries the creation extras into the retained component.
                val holder = ExtrasHolder(15, false)
                holder.extras = extras
                // The entry point found for the Context must be an AppComponentImpl, or the cast
                // throws.
                val appComponentImpl = (ContextEntryPoints.get(any as Context, ActivityEntryPoint::class.java) as AppComponentImpl).appComponent
                return HiltFactory(ActivityComponentImpl(appComponentImpl), holder) as T
            }
            0->{
                // This registry is closed when the view model is cleared, through the closeable
                // added below.
                val registry = ClosableRegistry()

                val holder = any as ComponentHolder
                extras.createSavedStateHandle()
                val componentImpl = ServiceComponentImpl(
                    holder.appComponent as AppComponentImpl,
                    holder.activityComponent as ActivityComponentImpl
                )

                val entryPoint = ComponentEntryPoints.get(componentImpl, ViewModelEntryPoint::class.java) as ServiceComponentImpl

                // Keys are compared with modelClass.name; there are 28 entries, matching the
                // expected size.
                val assistedFactoriesMap = ImmutableMap.builderWithExpectedSize<String, InstanceProvider<ViewModel>>(28)
                    .put("L6.a", entryPoint.l6aProvider)
                    .put("Q6.n", entryPoint.q6nProvider)
                    .put("i7.j", entryPoint.i7jProvider)
                    .put("O6.p", entryPoint.o6pProvider)
                    .put("com.cynolia.authenticator.authent.ui.screen.fragment.browser.b", entryPoint.browserBProvider)
                    .put("R6.d", entryPoint.r6dProvider)
                    .put("Z6.c", entryPoint.z6cProvider)
                    .put("K6.l", entryPoint.k6lProvider)
                    .put("b7.d", entryPoint.b7dProvider)
                    .put("S6.k", entryPoint.s6kProvider)
                    .put("c7.g", entryPoint.c7gProvider)
                    .put("W6.c", entryPoint.w6cProvider)
                    .put("s7.q", entryPoint.s7qProvider)
                    .put("t7.e", entryPoint.t7eProvider)
                    .put("u7.f", entryPoint.u7fProvider)
                    .put("d7.f", entryPoint.d7fProvider)
                    .put("v7.d", entryPoint.v7dProvider)
                    .put("com.cynolia.authenticator.authent.ui.screen.fragment.more.a", entryPoint.moreAProvider)
                    .put("T6.e", entryPoint.t6eProvider)
                    .put("com.cynolia.authenticator.authent.ui.screen.viewmodel.a", entryPoint.viewModelAProvider)
                    .put("com.cynolia.authenticator.authent.ui.screen.viewmodel.b", entryPoint.viewModelBProvider)
                    .put("h7.m", entryPoint.h7mProvider)
                    .put("j7.e", entryPoint.j7eProvider)
                    .put("k7.g", entryPoint.k7gProvider)
                    .put("N6.e", entryPoint.n6eProvider)
                    .put("q7.f", entryPoint.q7fProvider)
                    .put("X6.i", entryPoint.x6iProvider)
                    .put("f7.g", entryPoint.f7gProvider)
                    .build()

                require(modelClass is Class<*>) { "Key must be a class" }
                // A class missing from the map gives a null provider, which the checks below
                // reject.
                var provider = assistedFactoriesMap[modelClass.name]

                // The creation callback is optional and is read from the extras.
                val creationCallback = extras.get(CreationCallbackKey.KEY) as Function1<Any, ViewModel>?

                ComponentEntryPoints.get(componentImpl, ViewModelEntryPoint::class.java)
                val assistedFactory = ImmutableMap.of<Class<*>, Any>()[modelClass]

                val viewModel = when {
                    assistedFactory == null -> {
                        // Without an assisted factory, a creation callback is an error, and the
                        // class must have a provider.
                        check(creationCallback == null) {
                            "Found creation callback but class ${modelClass.name} does not have an assisted factory specified in @HiltViewModel."
                        }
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

                // The registry lives as long as the view model, because closeables run when the
                // view model is cleared.
                viewModel.addCloseable(Closeable { registry.close() })

                return viewModel as T
            }
            else->{
                val actualClass = modelClass.kotlin
                val inits = any as Array<ViewModelInitializer<*>>

                // The first initializer with exactly the same class wins; subclasses do not match.
                val initializerWithRightType = inits.find { it.clazz == actualClass }

                val creator: ViewModel? = initializerWithRightType?.initializer?.invoke(extras) as ViewModel?

                if (creator != null) {
                    @Suppress("UNCHECKED_CAST")
                    return creator as T
                } else {
                    // A missing initializer and one that returns null both end here.
                    throw IllegalArgumentException("No initializer set for given class ${ClassNames.displayName(actualClass)}")
                }
            }

        }
    }

    /**
     * The vararg constructor selects type 2, so create() uses the initializer branch.
     */
    constructor(vararg initializers: ViewModelInitializer<*>) : this(2, initializers)
}
