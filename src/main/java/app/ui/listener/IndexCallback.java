/*
 * Callback that receives the index of a selected item, as forwarded by IndexClickListener.
 */
package app.ui.listener;

public interface IndexCallback {
    void onIndexSelected(int index);
}
