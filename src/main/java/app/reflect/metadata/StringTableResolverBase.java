package app.reflect.metadata;

import java.util.List;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmNameResolverBase;

/**
 * The string-table name resolver of Kotlin metadata: kotlin-reflect's {@code JvmNameResolverBase}
 * under the name its subclass uses.
 */
public class StringTableResolverBase extends JvmNameResolverBase {
    public StringTableResolverBase(String[] strings, Set<Integer> localNameIndices, List<JvmProtoBuf.StringTableTypes.Record> records) {
        super(strings, localNameIndices, records);
    }
}
