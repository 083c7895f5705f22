package app.di.hilt;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * The singleton component's entry-point role: Hilt's fragment bases read the get-context-fix flag
 * through it.
 */
public interface SingletonEntryPoint extends FragmentGetContextFix.FragmentGetContextFixEntryPoint {
}
