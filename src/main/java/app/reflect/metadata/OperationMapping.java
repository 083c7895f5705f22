/*
 * Holds a table from each Record.Operation ordinal in Kotlin's string-table metadata to a case
 * number from 1 to 3, the form Java uses to switch on enums. Ordinals with no entry stay 0.
 */
package app.reflect.metadata;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;

public abstract class OperationMapping {
    // Maps each record operation's ordinal to its switch case
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$jvm$JvmProtoBuf$StringTableTypes$Record$Operation;

    static {
        int[] mapping = new int[JvmProtoBuf.StringTableTypes.Record.Operation.values().length];
        // Each store has its own try. An enum constant missing at runtime raises NoSuchFieldError,
        // which then leaves only that slot at 0 instead of failing class initialization.
        try {
            mapping[JvmProtoBuf.StringTableTypes.Record.Operation.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[JvmProtoBuf.StringTableTypes.Record.Operation.INTERNAL_TO_CLASS_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[JvmProtoBuf.StringTableTypes.Record.Operation.DESC_TO_CLASS_ID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$jvm$JvmProtoBuf$StringTableTypes$Record$Operation = mapping;
    }
}
