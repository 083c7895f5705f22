package app.ui.fragment;

import base.BaseViewModel;

import androidx.lifecycle.I_2;

import com.cynolia.authenticator.authent.data.roomdb.OtpFolder;
import com.cynolia.authenticator.authent.ui.screen.fragment.home.HomePagerScreen;
import com.cynolia.authenticator.authent.ui.screen.fragment.home.HomeViewModel$ExportType;

import java.util.ArrayList;
import java.util.List;

import event.EventChannel;

public final class HomeViewModel extends BaseViewModel {
    public OtpFolder selectedFolder;
    public List items;
    public List selectedItems;
    public HomeViewModel$ExportType exportType;

    /**
     * The screen starts on AUTHENTICATOR.
     */
    public final I_2 screenLiveData = new I_2(HomePagerScreen.AUTHENTICATOR);
    public final I_2 messageLiveData = new I_2();
    public final I_2 errorLiveData = new I_2();
    public final EventChannel eventChannel = new EventChannel();
    /**
     * The route starts as "home".
     */
    public String currentRoute = "home";

    {
        // The lists start empty rather than null and the export type defaults to
        // AUTHENTICATOR_CODE. selectedFolder stays null until it is set.
        this.exportType = HomeViewModel$ExportType.AUTHENTICATOR_CODE;
        this.selectedItems = new ArrayList();
        this.items = new ArrayList();
    }
}
