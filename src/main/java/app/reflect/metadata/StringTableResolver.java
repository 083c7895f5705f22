/*
 * Concrete resolver that passes the strings, the set and the mapping list unchanged to
 * StringTableResolverBase and adds no behavior.
 */
package app.reflect.metadata;

import java.util.ArrayList;
import java.util.Set;

public final class StringTableResolver extends StringTableResolverBase {
    public StringTableResolver(String[] strings, Set totalSet, ArrayList mappings) {
        super(strings, totalSet, mappings);
    }
}
