package app.ui.hilt;

import androidx.lifecycle.I_2;

import base.BaseViewModel;
import events.EventChannel;

public final class StateViewModel extends BaseViewModel {
    /**
     * counter starts at 0, while state is built with no initial value.
     */
    public final I_2 counter = new I_2(0);
    public final EventChannel store = new EventChannel();
    public final I_2 state = new I_2();

    public StateViewModel() {
    }
}
