package app.common;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Map;

import app.viewmodel.ViewModelFactory;

/**
 * One class in two roles, picked by the tag. Tag 4 is the builder of a view-model component: it
 * holds the singleton and activity-retained components the view-model component is made from.
 * Tag 19 is the factory of the screens' view-model factories: it holds the names of the view
 * models the component provides and the tag-4 builder, and sends those classes to the project's
 * view-model factory and every other class to the screen's default factory.
 */
public final class TaggedHolder {
    private final Object first;
    private final int tag;
    private final Object second;

    public TaggedHolder(Object first, int tag, Object second) {
        this.first = first;
        this.tag = tag;
        this.second = second;
    }

    public Object getAppComponent() {
        return first;
    }

    public Object getActivityComponent() {
        return second;
    }

    public ViewModelProvider.Factory fromActivity(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return factory(delegate);
    }

    public ViewModelProvider.Factory fromFragment(Fragment fragment, ViewModelProvider.Factory delegate) {
        return factory(delegate);
    }

    @SuppressWarnings("unchecked")
    private ViewModelProvider.Factory factory(ViewModelProvider.Factory delegate) {
        if (tag != 19) {
            throw new IllegalStateException("Only the factory factory (tag 19) makes factories, not tag " + tag);
        }
        Map<Class<?>, Boolean> keys = (Map<Class<?>, Boolean>) first;
        ViewModelFactory hiltFactory = new ViewModelFactory(0, second);
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
                return keys.containsKey(modelClass)
                        ? hiltFactory.create(modelClass, extras)
                        : delegate.create(modelClass, extras);
            }
        };
    }
}
