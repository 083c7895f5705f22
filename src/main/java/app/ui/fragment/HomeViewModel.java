package app.ui.fragment;

import base.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import com.cynolia.authenticator.authent.data.roomdb.OtpFolder;
import com.cynolia.authenticator.authent.ui.screen.fragment.home.HomePagerScreen;

import java.util.ArrayList;
import java.util.List;

import event.EventChannel;

public final class HomeViewModel extends BaseViewModel {
    /**
     * Two export kinds, one for authenticator codes and one for passwords.
     */
    public enum ExportType {
        AUTHENTICATOR_CODE, PASSWORD
    }

    public OtpFolder selectedFolder;
    public List items;
    public List selectedItems;
    public ExportType exportType;
    /** The name the exported images are saved under (the exported folder's). */
    public String fileNameToExport;

    /**
     * The screen starts on AUTHENTICATOR.
     */
    public final MutableLiveData<HomePagerScreen> screenLiveData = new MutableLiveData<>(HomePagerScreen.AUTHENTICATOR);
    public final MutableLiveData<HomePagerScreen> messageLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public final EventChannel<kotlin.Unit> eventChannel = new EventChannel<>();
    /**
     * The route starts as "home".
     */
    public String currentRoute = "home";

    // Authenticator tab
    /** The Authenticator list's selection state, which the home screen around it follows. */
    public final MutableLiveData<selection.SelectionMode> selectionMode = new MutableLiveData<>();
    /** Set when an account was added from the tab; cleared once the tab has shown it. */
    public final MutableLiveData<Object> addOtpEvent = new MutableLiveData<>();

    {
        // The lists start empty rather than null and the export type defaults to
        // AUTHENTICATOR_CODE. selectedFolder stays null until it is set.
        this.exportType = ExportType.AUTHENTICATOR_CODE;
        this.selectedItems = new ArrayList();
        this.items = new ArrayList();
    }
}
