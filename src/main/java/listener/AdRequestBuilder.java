package listener;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.binding.SearchInputBinding;

/**
 * The web-search binding's watcher on its search field: each text change marks the query dirty in
 * the binding and rebinds it, which shows or hides the clear icon. Holds the binding and the id of
 * the view it listens on.
 */
public final class AdRequestBuilder implements TextWatcher {

    public final int sourceId;
    public final Object binding;

    public AdRequestBuilder(int sourceId, Object binding) {
        this.sourceId = sourceId;
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        SearchInputBinding searchBinding = (SearchInputBinding) binding;
        synchronized (searchBinding) {
            searchBinding.mDirtyFlags |= 1L;
        }
        searchBinding.scheduleRebind();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
