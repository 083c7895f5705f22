/*
 * Click listener bound to a fixed index. Each click forwards that stored index to the callback,
 * whichever view was clicked.
 */
package app.ui.listener;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final int index;
    public final IndexCallback callback;


    public IndexClickListener(IndexCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        callback.onIndexSelected(index);
    }
}
