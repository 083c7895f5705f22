package measurement;

/**
 * The measurement SDK's event-name tables and lookup (obfuscated in the library as {@code zzjf}
 * and {@code zzle}) under the names the analytics listener calls.
 */
public final class EventNameMapper {
    /** Internal event names ("_e", ...). */
    public static final String[] sourceNames = com.google.android.gms.measurement.internal.zzjf.zzc;
    /** The public event names at the same indices. */
    public static final String[] targetNames = com.google.android.gms.measurement.internal.zzjf.zza;

    /** The entry of {@code to} at the index of {@code name} in {@code from}, or null when absent. */
    public static String map(String name, String[] from, String[] to) {
        return com.google.android.gms.measurement.internal.zzle.zza(name, from, to);
    }
}
