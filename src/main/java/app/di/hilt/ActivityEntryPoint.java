package app.di.hilt;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The activity component's entry point: Hilt's fragment component manager builds from it. */
public interface ActivityEntryPoint extends FragmentComponentManager.FragmentComponentBuilderEntryPoint {
}
