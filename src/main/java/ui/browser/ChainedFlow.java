/*
 * Builds a flow from another flow or from a single value, chosen by kind. For kinds 0, 1 and 2,
 * the downstream collector is wrapped in a MappingCollector and the source flow is collected into
 * it. For any other kind, the source object itself is emitted once. Each path passes the coroutine
 * suspension marker back unchanged so the caller can suspend, and returns unit otherwise.
 */
package ui.browser;

import continuation.ContinuationCallback;

import flow.BiometricQualifyFlow;
import flow.Collector;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ChainedFlow implements BiometricQualifyFlow {
    public final int kind;
    public final Object source;

    public ChainedFlow(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object collect(Collector collector, ContinuationCallback continuation) {
        Unit unit = Unit.a;
        switch (kind) {
            case 0: {
                MappingCollector mapping = new MappingCollector(collector, 0);
                Object result = ((BiometricQualifyFlow) source).collect(mapping, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? unit : result;
            }
            case 1: {
                MappingCollector mapping = new MappingCollector(collector, 1);
                Object result = ((BiometricQualifyFlow) source).collect(mapping, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? unit : result;
            }
            case 2: {
                // Kind 2 passes mode 3 to the collector, not 2, so kind and collector mode differ
                // here.
                MappingCollector mapping = new MappingCollector(collector, 3);
                Object result = ((BiometricQualifyFlow) source).collect(mapping, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? unit : result;
            }
            default: {
                // Emits the held value directly instead of wrapping another flow.
                Object collected = collector.emit(source, continuation);
                return collected != CoroutineSingletons.COROUTINE_SUSPENDED ? unit : collected;
            }
        }
    }
}
