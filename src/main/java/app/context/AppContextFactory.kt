/*
 * Acts as a data-fetcher factory, a model loader that opens raw resources as streams, a background
 * initializer and a builder of a provider graph, with the integer kind choosing which behaviour
 * runs. Each constructor sets kind and context once, and the other methods read them later. Raw
 * resources come back from loadResource as InputStream, matching getDataClass, and go back through
 * closeStream. buildComponent and getAnalytics both depend on context, and buildComponent throws
 * when it is null.
 */
package app.context

import android.content.Context
import android.content.res.Resources
import com.bumptech.glide.d_2
import app.init.InitTask
import common.check.ContextValidator
import loader.model.AssetFetcher
import loader.model.DataFetcher
import loader.model.DataFetcherFactory
import loader.model.DataRequest
import loader.model.ModelLoader
import loader.model.StreamFetcher
import provider.factory.ProviderFactory
import provider.factory.SingleProviderFactory
import provider.scope.DoubleCheckProvider
import provider.context.ContextProvider
import provider.context.ObserverFactory
import provider.registry.ListenerRegistry
import measurement.service.AnalyticsService
import measurement.service.AppMeasurementHelper
import emoji.loader.Initializer
import emoji.loader.NamedThreadFactory
import java.io.InputStream
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AppContextFactory : DataFetcherFactory, ModelLoader, Initializer {
	// Selects which of the shared behaviours this instance uses.
	val kind: Int
	/**
	 * Stays null after the no-argument constructor, and may be null through the three-argument
	 * one, in which case buildComponent throws IllegalStateException.
	 */
	var context: Context? = null

	constructor() {
		kind = 0
	}

	/**
	 * Stores context exactly as given, with no validation and no conversion to the application
	 * context.
	 */
	constructor(context: Context?, kind: Int, flag: Boolean) {
		this.kind = kind
		this.context = context
	}

	constructor(context: Context, kind: Int) {
		this.kind = kind

		// Kind 5 keeps the application context, kind 6 stores the given context unchanged, and
		// every other kind runs it through ContextValidator first.
		when (kind) {
			5 -> {
				this.context = context.applicationContext
			}

			6 -> {
				this.context = context
			}

			else -> {
				ContextValidator.checkNotNull(context)
				this.context = context
			}
		}
	}

	override fun createFetcher(dataRequest: DataRequest): DataFetcher {
		// Kind 2 yields a StreamFetcher that also receives this factory; any other kind, including
		// 0 from the no-argument constructor, yields an AssetFetcher built with 2.
		val fetcher = when (kind) {
			2 -> StreamFetcher(context, this)
			else -> AssetFetcher(context, 2)
		}
		return fetcher
	}

	override fun getDataClass(): Class<*> {
		return InputStream::class.java
	}

	override fun loadResource(resources: Resources, resId: Int, theme: Resources.Theme?): Any? {
		return resources.openRawResource(resId)
	}

	override fun initialize(context: d_2) {
		val spawner: NamedThreadFactory = NamedThreadFactory("EmojiCompatInitializer")
		// Core size 0, maximum 1 and an unbounded deque mean queued tasks run one at a time on at
		// most one worker thread, which ends after 15 seconds idle.
		val threadPoolExecutor: ThreadPoolExecutor = ThreadPoolExecutor(
			0,
			1,
			15L,
			TimeUnit.SECONDS,
			LinkedBlockingDeque<Runnable>(),
			spawner
		)

		threadPoolExecutor.allowCoreThreadTimeOut(true)
		// The task is handed the executor as well as this factory and the context passed to
		// initialize.
		threadPoolExecutor.execute(InitTask(this, context, threadPoolExecutor, 7))
	}

	fun buildComponent(): ComponentGraph {
		val context1 = this.context;

		if (context1 == null) {
			val name = Context::class.java.canonicalName;
			throw IllegalStateException("$name must be set");
		}

		val component = ComponentGraph();
		component.defaults = DoubleCheckProvider.provider(ApplicationDefaults.instance);
		val contextProvider = ContextProvider(2, context1);
		component.contextProvider = contextProvider;
		val providerFactory = ProviderFactory(contextProvider, 0);

		component.factoryProvider = DoubleCheckProvider.provider(
			SingleProviderFactory(contextProvider, providerFactory)
		);

		// Later steps read providers back from component fields rather than locals, so each field
		// must be assigned before the step that reads it.
		val sharedContext = component.contextProvider;
		component.secondaryFactory = ProviderFactory(sharedContext, 1);
		val contextProvider2 = ContextProvider(1, sharedContext);
		val contextSingleton = DoubleCheckProvider.provider(contextProvider2);
		val secondaryFactory = component.secondaryFactory;
		val combinedProvider = DoubleCheckProvider.provider(ProviderCombiner(secondaryFactory, contextSingleton));
		component.combinedProvider = combinedProvider;
		val anonymousContext = ContextProvider();
		val contextProvider3 = component.contextProvider;
		val observerFactory = ObserverFactory(contextProvider3, combinedProvider, anonymousContext);
		val defaults = component.defaults;
		val factoryProvider = component.factoryProvider;
		val combiner = ProviderCombiner(defaults, factoryProvider, observerFactory, combinedProvider, combinedProvider);
		val registry = ListenerRegistry(contextProvider3, factoryProvider, combinedProvider, observerFactory, defaults, combinedProvider, combinedProvider);
		val secondObserverFactory = ObserverFactory(defaults, combinedProvider, observerFactory, combinedProvider);

		// Only the root provider combines the defaults, factory, observer and registry wiring
		// built above.
		component.rootProvider = DoubleCheckProvider.provider(ProviderCombiner(combiner, registry, secondObserverFactory));
		return component;
	}

	override fun closeStream(data: Any?) {
		// Throws if data is null or is not an InputStream.
		val stream: InputStream = data as InputStream
		stream.close()
	}

	fun startAppService() {
		val service = getAnalytics();
		service.infoLog.log("Local AppMeasurementService is starting up");
	}

	fun getAnalytics(): AnalyticsService {
		// Passes context as it stands, possibly null.
		val component = AppMeasurementHelper.getInstance(context, null, null);
		val service = component.analyticsService;
		AppMeasurementHelper.checkInitialized(service);
		return service;
	}
}
