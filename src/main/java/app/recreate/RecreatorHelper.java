package app.recreate;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The platform hooks AndroidX uses to recreate an activity on API 26 to 27 without the platform's
 * relaunch bugs (AndroidX core's ActivityRecreator, package-private there): the activity's token and
 * main-thread fields, the thread's stop methods and, on API 26 and 27, its relaunch request. Each is
 * null when the platform lacks it.
 */
public final class RecreatorHelper {
    private static final Class<?> activityThreadClass = activityThreadClass();

    /** Activity.mMainThread. */
    public static final Field receiverField = declaredField("mMainThread");

    /** Activity.mToken. */
    public static final Field tokenField = declaredField("mToken");

    /** ActivityThread.performStopActivity(IBinder, boolean, String). */
    public static final Method primaryHook = method("performStopActivity", IBinder.class, boolean.class, String.class);

    /** ActivityThread.performStopActivity(IBinder, boolean). */
    public static final Method fallbackHook = method("performStopActivity", IBinder.class, boolean.class);

    /** ActivityThread.requestRelaunchActivity, used on API 26 and 27 only. */
    public static final Method relaunchMethod = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
            ? method("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class,
                    Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;

    /** The main thread's handler. */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private RecreatorHelper() {
    }

    private static Class<?> activityThreadClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field declaredField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... types) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Queues the stop of the old activity instance that the platform skips while relaunching it;
     * false when the activity is not the one being recreated.
     */
    public static boolean queueOnStop(Object currentlyRecreatingToken, int activityHashCode, Activity activity) {
        try {
            final Object token = tokenField.get(activity);
            if (token != currentlyRecreatingToken || activity.hashCode() != activityHashCode) {
                return false;
            }
            final Object activityThread = receiverField.get(activity);
            handler.postAtFrontOfQueue(() -> {
                try {
                    if (primaryHook != null) {
                        primaryHook.invoke(activityThread, token, false, "AppCompat recreation");
                    } else {
                        fallbackHook.invoke(activityThread, token, false);
                    }
                } catch (RuntimeException e) {
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
            });
            return true;
        } catch (Throwable t) {
            Log.e("ActivityRecreator", "Exception while fetching field values", t);
            return false;
        }
    }
}
