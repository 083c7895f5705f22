/*
 * Holds a counter starting at 0, a state value with nothing set, and an event channel, all as
 * final fields.
 */
package app.ui.hilt;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;
import event.EventChannel;

public final class StateViewModel extends BaseViewModel {
    public final MutableLiveData counter = new MutableLiveData(0);
    public final EventChannel store = new EventChannel();
    public final MutableLiveData state = new MutableLiveData();

    public StateViewModel() {
    }
}
