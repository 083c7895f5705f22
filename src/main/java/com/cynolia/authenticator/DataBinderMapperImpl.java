/*
 * Turns the root view of an inflated layout into the matching data-binding object for each of the
 * app's 68 layouts, and also works out which layout a root tag names. getDataBinder looks up the
 * layout resource id in the static INTERNAL_LAYOUT_ID_LOOKUP table to get a dense local id from 1
 * to 68. It then requires the root to carry a tag, sends ids 1 to 50 to createBinding, and sends
 * ids 51 to 68 to one private factory each. Every factory accepts only the single tag string
 * written for its layout and throws IllegalArgumentException for any other tag. The static
 * initializer fills the table once, and after that the code here only reads it.
 */
package com.cynolia.authenticator;

import app.ui.binding.ProgressBinding;
import app.ui.binding.ToggleImagesBinding;
import app.ui.binding.WebViewBinding;
import app.ui.binding.ToggleItemBinding;
import app.ui.binding.LargeFormBinding;
import app.ui.binding.RecyclerListBinding;
import app.ui.binding.SingleViewBinding;
import app.ui.binding.SearchBinding;
import app.ui.binding.MotionSingleBinding;
import app.ui.binding.SwitchCardBinding;
import app.ui.binding.BrowserListBinding;
import app.ui.binding.BrowserToolbarBinding;
import app.ui.binding.SearchInputBinding;
import app.ui.binding.BrowserPanelBinding;
import app.ui.binding.SimpleFrameBinding;
import app.ui.binding.BrowserInfoBinding;
import binding.FragmentChangePinCodeBindingImpl;
import binding.ItemAppearanceBindingImpl;
import binding.FragmentChooseFolderBindingImpl;
import binding.ItemExportPhotoBindingImpl;
import binding.ItemFolderNameBindingImpl;
import binding.FragmentChooseIconBindingImpl;
import app.ui.binding.ImageTextItemBinding;
import app.ui.binding.ControlPanelBinding;
import app.ui.binding.FlowStatusBinding;
import app.ui.binding.DetailPanelBinding;
import app.ui.binding.LinearStatusBinding;
import app.ui.binding.RecyclerListBinding2;
import app.ui.binding.ImageOverlayBinding;
import app.ui.binding.MainContentBindingImpl;
import app.ui.binding.ProgressSectionBindingImpl;
import app.ui.binding.FragmentHostBinding;
import app.ui.binding.HomePagerBinding;
import app.ui.binding.OtpCardBindingImpl;
import app.ui.binding.IapPricesBindingImpl;
import app.ui.binding.IapBottomBinding;
import app.ui.binding.ToggleTextBinding;
import app.ui.binding.PurchaseHeaderBinding;
import app.ui.binding.PriceItemBinding;
import app.ui.binding.SimpleItemBinding;
import app.ui.binding.MotionFragmentBinding;
import app.ui.binding.MainFragmentBinding;
import app.ui.binding.ServiceIconBindingImpl;
import app.ui.binding.SubscriptionScreenBindingImpl;
import app.ui.binding.FormScreenBindingImpl;
import app.ui.binding.EmptyStateBindingImpl;
import app.ui.binding.HomeScreenBindingImpl;
import app.ui.binding.LoadingOverlayBindingImpl;
import app.ui.binding.StatusRowBindingImpl;
import app.ui.binding.DialogRowBindingImpl;
import app.ui.binding.ProgressOverlayBindingImpl;
import app.ui.binding.ImageTextBinding2;
import app.ui.binding.ShapeableImageBinding;
import app.ui.binding.RecyclerFrameBinding;
import app.ui.binding.BooleanToggleBinding;
import app.ui.binding.AddOtpScreenBinding;
import app.ui.binding.IconTextItemBinding;
import app.ui.binding.ShimmerPlaceholderBinding;
import app.ui.binding.SettingsFragmentBindingImpl;
import app.ui.binding.DialogPinBindingImpl;
import app.ui.binding.ItemStatsBindingImpl;
import app.ui.binding.FragmentHomeBindingImpl;
import binding.NativeAdSmallBindingImpl;
import app.ui.binding.ItemScannerBindingImpl;
import app.ui.binding.FragmentWebBindingImpl;
import app.ui.binding.SettingsToggleBinding;
import app.ui.binding.AddPasswordBinding;

import mainNavigator.MessageFormatter;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.DataBindingBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper so the data-binding runtime can ask it for bindings. A
 * layout it does not know gives null from getDataBinder and 0 from getLayoutId, which leaves the
 * request to other mappers, such as the one returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids run densely from 1 to 68 in the same order as the puts below. No layout gets 0,
     * because SparseIntArray.get returns 0 for a missing key, and getDataBinder, the view-array
     * overload and getLayoutId all read 0 as "not one of ours".
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;
    private static final int LAYOUT_BOTTOMDIALOGIAP05 = 2;
    private static final int LAYOUT_DIALOGADDTOKENSUCCESS = 3;
    private static final int LAYOUT_DIALOGBOTTOMCONFIRM = 4;
    private static final int LAYOUT_DIALOGBOTTOMDUPLICATE = 5;
    private static final int LAYOUT_DIALOGCREATENEWFOLDER = 6;
    private static final int LAYOUT_DIALOGLOADING = 7;
    private static final int LAYOUT_DIALOGLOADINGFULLSCREEN = 8;
    private static final int LAYOUT_DIALOGPURCHASEERROR = 9;
    private static final int LAYOUT_DIALOGPUSHUPDATE = 10;
    private static final int LAYOUT_DIALOGRATE = 11;
    private static final int LAYOUT_FRAGMENTADDAUTHENTDATA = 12;
    private static final int LAYOUT_FRAGMENTADDPASSWORD = 13;
    private static final int LAYOUT_FRAGMENTANSWERDETAIL = 14;
    private static final int LAYOUT_FRAGMENTAPPEARANCE = 15;
    private static final int LAYOUT_FRAGMENTAUTHENTICATOR = 16;
    private static final int LAYOUT_FRAGMENTBIOMETRIC = 17;
    private static final int LAYOUT_FRAGMENTBROWSER = 18;
    private static final int LAYOUT_FRAGMENTBROWSERHOMEPAGE = 19;
    private static final int LAYOUT_FRAGMENTBROWSERWEBVIEW = 20;
    private static final int LAYOUT_FRAGMENTCHANGEPINCODE = 21;
    private static final int LAYOUT_FRAGMENTCHOOSEFOLDER = 22;
    private static final int LAYOUT_FRAGMENTCHOOSEICON = 23;
    private static final int LAYOUT_FRAGMENTCREATEPINCODE = 24;
    private static final int LAYOUT_FRAGMENTENTERPINCODE = 25;
    private static final int LAYOUT_FRAGMENTEXPORTQR = 26;
    private static final int LAYOUT_FRAGMENTFOLDERDETAIL = 27;
    private static final int LAYOUT_FRAGMENTHOME = 28;
    private static final int LAYOUT_FRAGMENTIN05 = 29;
    private static final int LAYOUT_FRAGMENTIN05INTRO = 30;
    private static final int LAYOUT_FRAGMENTIN07 = 31;
    private static final int LAYOUT_FRAGMENTIN08 = 32;
    private static final int LAYOUT_FRAGMENTINTRO = 33;
    private static final int LAYOUT_FRAGMENTINTROELEMENT = 34;
    private static final int LAYOUT_FRAGMENTLANGUAGE = 35;
    private static final int LAYOUT_FRAGMENTMANUALADDOTP = 36;
    private static final int LAYOUT_FRAGMENTMORE = 37;
    private static final int LAYOUT_FRAGMENTPASSWORD = 38;
    private static final int LAYOUT_FRAGMENTPRIVACYPOLICY = 39;
    private static final int LAYOUT_FRAGMENTSCANWIFI = 40;
    private static final int LAYOUT_FRAGMENTSETTINGS = 41;
    private static final int LAYOUT_FRAGMENTSPLASH = 42;
    private static final int LAYOUT_FRAGMENTTOPBAR = 43;
    private static final int LAYOUT_FRAGMENTTUTORIAL = 44;
    private static final int LAYOUT_FRAGMENTWEBSEARCH = 45;
    private static final int LAYOUT_FRAGMENTWIFILOG = 46;
    private static final int LAYOUT_ITEMAPPEARANCE = 47;
    private static final int LAYOUT_ITEMEXPORTPHOTO = 48;
    private static final int LAYOUT_ITEMFOLDERNAME = 49;
    /**
     * Id 50 is the last id createBinding handles: (50 - 1) / 50 = 0 routes it there. Id 51 gives
     * (51 - 1) / 50 = 1 and goes to the second switch in getDataBinder.
     */
    private static final int LAYOUT_ITEMGUIDEWEBBROWSER = 50;
    /**
     * First id of the second block. Ids 51 to 68 are built by the private per-layout factories
     * further down, and getDataBinder is the only way to reach those factories.
     */
    private static final int LAYOUT_ITEMIAP05PRICE = 51;
    private static final int LAYOUT_ITEMIAP07PRICE = 52;
    private static final int LAYOUT_ITEMLANGUAGE = 53;
    private static final int LAYOUT_ITEMOTPAUTH = 54;
    private static final int LAYOUT_ITEMOTPAUTHDETAILFOLDER = 55;
    private static final int LAYOUT_ITEMOTPFOLDER = 56;
    private static final int LAYOUT_ITEMPASSWORD = 57;
    private static final int LAYOUT_ITEMTOKENICON = 58;
    private static final int LAYOUT_ITEMTUTORIALQS = 59;
    private static final int LAYOUT_ITEMWEBSEARCHSUGGESTION = 60;
    private static final int LAYOUT_ITEMWEBSHORTCUT = 61;
    private static final int LAYOUT_ITEMWIFILOG = 62;
    private static final int LAYOUT_LAYOUTADLOADINGHOLDER = 63;
    private static final int LAYOUT_LAYOUTBOTTOMIAP = 64;
    private static final int LAYOUT_NATIVEADSMALL = 65;
    private static final int LAYOUT_POPUPMOREOPTIONS = 66;
    private static final int LAYOUT_POPUPSMALLMENU = 67;
    /**
     * Highest local id. A new layout needs a constant, a put in the static block and a case in the
     * block that (id - 1) / 50 selects. Without the case, getDataBinder returns null for it; for
     * example, id 69 gives index 1 but matches no case in the second switch.
     */
    private static final int LAYOUT_POPUPTEXTMESSAGE = 68;

    /**
     * Keys are R.layout resource ids and values are the local ids above. The initial capacity of
     * 68 equals the number of entries the static block puts. Lookups of any other key return 0.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(68);

    static {
        // The static block runs once when the class is initialised, before any static method here
        // can read the table, so getDataBinder and getLayoutId see every entry from their first
        // call. Each resource id appears once, so no put overwrites another.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_dialog_iap_05, LAYOUT_BOTTOMDIALOGIAP05);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_token_success, LAYOUT_DIALOGADDTOKENSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_confirm, LAYOUT_DIALOGBOTTOMCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_duplicate, LAYOUT_DIALOGBOTTOMDUPLICATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_new_folder, LAYOUT_DIALOGCREATENEWFOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading_full_screen, LAYOUT_DIALOGLOADINGFULLSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_purchase_error, LAYOUT_DIALOGPURCHASEERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_push_update, LAYOUT_DIALOGPUSHUPDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate, LAYOUT_DIALOGRATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_authent_data, LAYOUT_FRAGMENTADDAUTHENTDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_password, LAYOUT_FRAGMENTADDPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_detail, LAYOUT_FRAGMENTANSWERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appearance, LAYOUT_FRAGMENTAPPEARANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authenticator, LAYOUT_FRAGMENTAUTHENTICATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_biometric, LAYOUT_FRAGMENTBIOMETRIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browser, LAYOUT_FRAGMENTBROWSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browser_homepage, LAYOUT_FRAGMENTBROWSERHOMEPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browser_webview, LAYOUT_FRAGMENTBROWSERWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_pin_code, LAYOUT_FRAGMENTCHANGEPINCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_folder, LAYOUT_FRAGMENTCHOOSEFOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_icon, LAYOUT_FRAGMENTCHOOSEICON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_pin_code, LAYOUT_FRAGMENTCREATEPINCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_pin_code, LAYOUT_FRAGMENTENTERPINCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_export_qr, LAYOUT_FRAGMENTEXPORTQR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_folder_detail, LAYOUT_FRAGMENTFOLDERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_app_05, LAYOUT_FRAGMENTIN05);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_app_05_intro, LAYOUT_FRAGMENTIN05INTRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_app_07, LAYOUT_FRAGMENTIN07);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_app_08, LAYOUT_FRAGMENTIN08);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro_element, LAYOUT_FRAGMENTINTROELEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manual_add_otp, LAYOUT_FRAGMENTMANUALADDOTP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password, LAYOUT_FRAGMENTPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_policy, LAYOUT_FRAGMENTPRIVACYPOLICY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_wifi, LAYOUT_FRAGMENTSCANWIFI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_top_bar, LAYOUT_FRAGMENTTOPBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorial, LAYOUT_FRAGMENTTUTORIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_search, LAYOUT_FRAGMENTWEBSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wifi_log, LAYOUT_FRAGMENTWIFILOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_appearance, LAYOUT_ITEMAPPEARANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_export_photo, LAYOUT_ITEMEXPORTPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder_name, LAYOUT_ITEMFOLDERNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guide_web_browser, LAYOUT_ITEMGUIDEWEBBROWSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_iap_05_price, LAYOUT_ITEMIAP05PRICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_iap_07_price, LAYOUT_ITEMIAP07PRICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_otp_auth, LAYOUT_ITEMOTPAUTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_otp_auth_detail_folder, LAYOUT_ITEMOTPAUTHDETAILFOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_otp_folder, LAYOUT_ITEMOTPFOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pass_word, LAYOUT_ITEMPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_token_icon, LAYOUT_ITEMTOKENICON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tutorial_qs, LAYOUT_ITEMTUTORIALQS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_web_search_suggestion, LAYOUT_ITEMWEBSEARCHSUGGESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_web_shortcut, LAYOUT_ITEMWEBSHORTCUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wifi_log, LAYOUT_ITEMWIFILOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ad_loading_holder, LAYOUT_LAYOUTADLOADINGHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_iap, LAYOUT_LAYOUTBOTTOMIAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_small, LAYOUT_NATIVEADSMALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_more_options, LAYOUT_POPUPMOREOPTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_small_menu, LAYOUT_POPUPSMALLMENU);
        // Last entry, local id 68. Its place in the second block means createBinding never sees it
        // and only getDataBinder's second switch can build it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_text_message, LAYOUT_POPUPTEXTMESSAGE);
    }

    /**
     * Builds the binding for local ids 1 to 50. Each case compares the root tag with the one
     * spelling written for that layout, builds the binding on a match, and otherwise throws
     * IllegalArgumentException naming the layout. An id outside 1 to 50 matches no case and falls
     * through to the final return null. The method is public and static, so callers can skip
     * getDataBinder's null-tag check; a null tag then fails every equals test and ends in the
     * exception.
     */
    public static ViewDataBinding createBinding(int layoutId, View view, Object tag) {
        switch (layoutId) {
            // Local id 1, activity_main. The whole root view is handed to the FragmentHostBinding
            // constructor, and this method maps no individual views for it.
            case LAYOUT_ACTIVITYMAIN: {
                // The literal is the receiver of equals, so a null tag or a tag that is not a
                // String just fails the test instead of throwing NullPointerException.
                if ("layout/activity_main_0".equals(tag)) {
                    return new FragmentHostBinding(view);
                }
                // Reached for any other tag, for example "layout/activity_main_1" or a tag written
                // for a different layout. The rejected tag and a prefix naming activity_main go to
                // MessageFormatter, and its result becomes the exception text.
                String message = MessageFormatter.format(tag, "The tag for activity_main is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 2, bottom_dialog_iap_05. The match builds IapPricesBindingImpl straight
            // from the root view, with no slot mapping in this method.
            case LAYOUT_BOTTOMDIALOGIAP05: {
                if ("layout/bottom_dialog_iap_05_0".equals(tag)) {
                    return new IapPricesBindingImpl(view);
                }
                String message = MessageFormatter.format(tag, "The tag for bottom_dialog_iap_05 is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 3, dialog_add_token_success. This layout is mapped here: one slot is read
            // and its TextView goes to the ToggleTextBinding constructor together with the root.
            case LAYOUT_DIALOGADDTOKENSUCCESS: {
                if ("layout/dialog_add_token_success_0".equals(tag)) {
                    // The count of 1 covers the single index 0 read below. The last argument is
                    // null, so no id table from a binding class takes part in the mapping.
                    Object[] bindings = DataBindingBase.mapBindings(view, 1, null, null);
                    // If a layout edit made slot 0 something other than a TextView, this cast
                    // would throw ClassCastException while the dialog inflates.
                    final TextView view0 = (TextView) bindings[0];
                    ToggleTextBinding view_ = new ToggleTextBinding(null, view, view0);
                    // ~(0) is the int -1 with every bit set, so each dirty flag of the new binding
                    // starts out set and no expression counts as already current.
                    view_.dirtyFlags = ~(0);
                    // The located TextView's tag is dropped once the view has been captured in the
                    // binding.
                    view_.textView.setTag(null);
                    // setRootTag records the binding on the root view, so code that holds only the
                    // view can find its binding again.
                    view_.setRootTag(view);
                    // Runs only after every field and tag above is set, so whatever it starts
                    // works on a finished binding.
                    view_.invalidateAll();
                    return view_;
                }
                // Any tag other than the exact one above, including one naming a different layout,
                // ends here with an IllegalArgumentException that names dialog_add_token_success.
                String message = MessageFormatter.format(tag, "The tag for dialog_add_token_success is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 4, dialog_bottom_confirm. The match builds SimpleItemBinding from the root
            // view alone.
            case LAYOUT_DIALOGBOTTOMCONFIRM: {
                if ("layout/dialog_bottom_confirm_0".equals(tag)) {
                    return new SimpleItemBinding(view);
                }
                String message = MessageFormatter.format(tag, "The tag for dialog_bottom_confirm is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 5, dialog_bottom_duplicate. This is the one case that names its binding
            // class by full package path, app.ui.binding.ServiceItemBindingImpl, because that
            // class is not in the imports.
            case LAYOUT_DIALOGBOTTOMDUPLICATE: {
                if ("layout/dialog_bottom_duplicate_0".equals(tag)) {
                    return new app.ui.binding.ServiceItemBindingImpl(view);
                }
                String message = MessageFormatter.format(tag, "The tag for dialog_bottom_duplicate is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 6, dialog_create_new_folder. The match builds FormScreenBindingImpl from
            // the root view.
            case LAYOUT_DIALOGCREATENEWFOLDER: {
                if ("layout/dialog_create_new_folder_0".equals(tag)) {
                    return new FormScreenBindingImpl(view);
                }
                String message = MessageFormatter.format(tag, "The tag for dialog_create_new_folder is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 7, dialog_loading. Two slots are mapped. Slot 1 goes to the constructor;
            // slot 0, cast to ConstraintLayout, only has its tag cleared.
            case LAYOUT_DIALOGLOADING: {
                if ("layout/dialog_loading_0".equals(tag)) {
                    // The id table comes from LoadingOverlayBindingImpl itself, so slot numbering
                    // here must stay in step with that class. The count of 2 covers indices 0 and
                    // 1.
                    Object[] bindings = DataBindingBase.mapBindings(view, 2, null, LoadingOverlayBindingImpl.viewsWithIds);
                    // Slot 1 is cast only to View, so any widget type there passes this line.
                    final View view0 = (View) bindings[1];
                    LoadingOverlayBindingImpl view_ = new LoadingOverlayBindingImpl(null, view, view0);
                    // ~(0) is the int -1. If the field is a long it widens to -1L, so all bits end
                    // up set either way.
                    view_.mDirtyFlags = ~(0);
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    // The binding is recorded on the root passed in; the ConstraintLayout from
                    // slot 0 only had its tag cleared two lines up.
                    view_.setRootTag(view);
                    view_.invalidateAll();
                    return view_;
                }
                String message = MessageFormatter.format(tag, "The tag for dialog_loading is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 8, dialog_loading_full_screen. The match builds ProgressOverlayBindingImpl
            // from the root view.
            case LAYOUT_DIALOGLOADINGFULLSCREEN: {
                if ("layout/dialog_loading_full_screen_0".equals(tag)) {
                    return new ProgressOverlayBindingImpl(view);
                }
                String message = MessageFormatter.format(tag, "The tag for dialog_loading_full_screen is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 9, dialog_purchase_error. The match builds ShapeableImageBinding from the
            // root view.
            case LAYOUT_DIALOGPURCHASEERROR: {
                if ("layout/dialog_purchase_error_0".equals(tag)) {
                    return new ShapeableImageBinding(view);
                }
                String message = MessageFormatter.format(tag, "The tag for dialog_purchase_error is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 10, dialog_push_update. The match builds IconTextItemBinding from the root
            // view.
            case LAYOUT_DIALOGPUSHUPDATE: {
                if ("layout/dialog_push_update_0".equals(tag)) {
                    return new IconTextItemBinding(view);
                }
                String message = MessageFormatter.format(tag, "The tag for dialog_push_update is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 11, dialog_rate. The match builds DialogPinBindingImpl from the root view.
            case LAYOUT_DIALOGRATE: {
                if ("layout/dialog_rate_0".equals(tag)) {
                    return new DialogPinBindingImpl(view);
                }
                String message = MessageFormatter.format(tag, "The tag for dialog_rate is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 12, fragment_add_authent_data. The match builds ItemScannerBindingImpl from
            // the root view.
            case LAYOUT_FRAGMENTADDAUTHENTDATA: {
                if ("layout/fragment_add_authent_data_0".equals(tag)) {
                    return new ItemScannerBindingImpl(view);
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_add_authent_data is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 13, fragment_add_password. The match builds AddPasswordBinding from the
            // root view.
            case LAYOUT_FRAGMENTADDPASSWORD: {
                if ("layout/fragment_add_password_0".equals(tag)) {
                    return new AddPasswordBinding(view);
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_add_password is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 14, fragment_answer_detail. The match builds WebViewBinding from the root
            // view.
            case LAYOUT_FRAGMENTANSWERDETAIL: {
                if ("layout/fragment_answer_detail_0".equals(tag)) {
                    return new WebViewBinding(view);
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_answer_detail is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 15, fragment_appearance. The match builds RecyclerListBinding from the root
            // view.
            case LAYOUT_FRAGMENTAPPEARANCE: {
                if ("layout/fragment_appearance_0".equals(tag)) {
                    return new RecyclerListBinding(view);
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_appearance is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 16, fragment_authenticator. Twenty-four slots are mapped and cast, and a
            // SearchBinding is built from the root and a selection of those views.
            case LAYOUT_FRAGMENTAUTHENTICATOR: {
                if ("layout/fragment_authenticator_0".equals(tag)) {
                    // 24 is one more than the highest index read below (23). The id table comes
                    // from SearchBinding.viewsWithIds, and slot 0 holds the tree's root
                    // MotionLayout.
                    Object[] bindings = DataBindingBase.mapBindings(view, 24, null, SearchBinding.viewsWithIds);
                    final View view0 = (View) bindings[3];
                    final View view1 = (View) bindings[21];
                    final ImageView view2 = (ImageView) bindings[1];
                    // Each cast checks the layout against this code. If a layout edit left slot 15
                    // no longer an EditText, this line would throw ClassCastException while the
                    // fragment inflates.
                    final EditText editText = (EditText) bindings[15];
                    final ImageView view3 = (ImageView) bindings[22];
                    final ImageView view4 = (ImageView) bindings[16];
                    final ImageView view5 = (ImageView) bindings[7];
                    final ImageView view6 = (ImageView) bindings[8];
                    final ImageView view7 = (ImageView) bindings[12];
                    final ImageView view8 = (ImageView) bindings[9];
                    final ImageView view9 = (ImageView) bindings[6];
                    // Slot 0 is the top of the mapped tree and is typed as MotionLayout here, so
                    // the layout's root element must be a MotionLayout or a subclass of it.
                    final MotionLayout view10 = (MotionLayout) bindings[0];
                    final RecyclerView view11 = (RecyclerView) bindings[20];
                    final TextView view12 = (TextView) bindings[17];
                    final TextView view13 = (TextView) bindings[13];
                    final TextView view14 = (TextView) bindings[10];
                    final TextView view15 = (TextView) bindings[4];
                    final TextView view16 = (TextView) bindings[14];
                    final TextView view17 = (TextView) bindings[5];
                    final TextView view18 = (TextView) bindings[18];
                    final TextView view19 = (TextView) bindings[19];
                    final TextView view20 = (TextView) bindings[2];
                    final TextView view21 = (TextView) bindings[23];
                    final TextView view22 = (TextView) bindings[11];
                    // The constructor takes views by position, and many share a type (ImageView,
                    // TextView). Swapping two of them would still compile but would bind
                    // expressions to the wrong widget.
                    SearchBinding view23 = new SearchBinding(null, view, view0, view1, view2, editText, view4, view5, view6, view8, view9, view10, view11, view12, view14, view15, view16, view17, view19, view20, view21);
                    // Every dirty flag starts set, matching the other mapped cases in this method.
                    view23.dirtyFlags = ~(0);
                    // Only the eight views listed have their tags cleared here; the other views
                    // passed to the constructor keep whatever tag they carried.
                    view23.motionLayout.setTag(null);
                    view23.icon.setTag(null);
                    view23.labelSeventh.setTag(null);
                    view23.clearButtonContainer.setTag(null);
                    view23.labelThird.setTag(null);
                    view23.labelFifth.setTag(null);
                    view23.endImage.setTag(null);
                    view23.sortPlaceholderBegin.setTag(null);
                    // The binding is stored on the root only after the tags above have been
                    // cleared.
                    view23.setRootTag(view);
                    view23.invalidateAll();
                    return view23;
                }
                // Reached for any tag other than "layout/fragment_authenticator_0", for example an
                // empty string or a tag for another layout; the exception message names
                // fragment_authenticator.
                String message = MessageFormatter.format(tag, "The tag for fragment_authenticator is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 17, fragment_biometric. The match builds SwitchCardBinding from the root
            // view.
            case LAYOUT_FRAGMENTBIOMETRIC: {
                if ("layout/fragment_biometric_0".equals(tag)) {
                    return new SwitchCardBinding(view);
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_biometric is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 18, fragment_browser. Eleven slots are mapped into a BrowserToolbarBinding
            // whose root is a MotionLayout in slot 0.
            case LAYOUT_FRAGMENTBROWSER: {
                if ("layout/fragment_browser_0".equals(tag)) {
                    // The count 11 covers indices 0 to 10, and the id table is
                    // BrowserToolbarBinding.sViewsWithIds.
                    Object[] bindings = DataBindingBase.mapBindings(view, 11, null, BrowserToolbarBinding.sViewsWithIds);
                    final FrameLayout view0 = (FrameLayout) bindings[9];
                    final ImageButton view1 = (ImageButton) bindings[1];
                    final ImageButton view2 = (ImageButton) bindings[2];
                    // Slot 10 holds a FragmentContainerView, so the layout must keep a fragment
                    // container at that slot or this cast fails.
                    final FragmentContainerView view3 = (FragmentContainerView) bindings[10];
                    final ImageView view4 = (ImageView) bindings[6];
                    final ImageView view5 = (ImageView) bindings[7];
                    final ImageView view6 = (ImageView) bindings[8];
                    final MotionLayout view7 = (MotionLayout) bindings[0];
                    // The progress view in slot 4 is a material LinearProgressIndicator, not an
                    // android ProgressBar, so the cast names that class.
                    final LinearProgressIndicator view8 = (LinearProgressIndicator) bindings[4];
                    final TextView view9 = (TextView) bindings[3];
                    final View view10 = (View) bindings[5];
                    // Views are passed by position. The two ImageButtons and the ImageViews must
                    // keep this order to land on the right constructor parameters.
                    BrowserToolbarBinding view11 = new BrowserToolbarBinding(null, view, view0, view1, view2, view4, view5, view7, view8, view9, view10);
                    // -1L sets all 64 bits directly. The cases that write ~(0) get the same -1L
                    // for a long field through widening.
                    view11.mDirtyFlags = -1L;
                    // Five views lose their tag here: the two buttons, the favicon view, the
                    // progress indicator and the title.
                    view11.backButton.setTag(null);
                    view11.forwardButton.setTag(null);
                    view11.faviconView.setTag(null);
                    view11.progressBar.setTag(null);
                    view11.titleView.setTag(null);
                    view11.setRootTag(view);
                    view11.invalidateAll();
                    return view11;
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_browser is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 19, fragment_browser_homepage. The match builds BrowserPanelBinding from
            // the root view.
            case LAYOUT_FRAGMENTBROWSERHOMEPAGE: {
                if ("layout/fragment_browser_homepage_0".equals(tag)) {
                    return new BrowserPanelBinding(view);
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_browser_homepage is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 20, fragment_browser_webview. A single slot, the FrameLayout at index 0, is
            // mapped and passed to SimpleFrameBinding.
            case LAYOUT_FRAGMENTBROWSERWEBVIEW: {
                if ("layout/fragment_browser_webview_0".equals(tag)) {
                    // No id table is passed and only index 0 is read, so the count of 1 is exactly
                    // enough.
                    Object[] bindings = DataBindingBase.mapBindings(view, 1, null, null);
                    final FrameLayout view0 = (FrameLayout) bindings[0];
                    SimpleFrameBinding view_ = new SimpleFrameBinding(null, view, view0);
                    // The flag field of this class is written as mDirtyFlags; each binding class
                    // names its own flag field, so the name must match the class being built.
                    view_.mDirtyFlags = -1L;
                    view_.container.setTag(null);
                    view_.setRootTag(view);
                    view_.invalidateAll();
                    return view_;
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_browser_webview is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 21, fragment_change_pin_code. FragmentChangePinCodeBindingImpl, from the
            // binding package rather than app.ui.binding, is built from the root view.
            case LAYOUT_FRAGMENTCHANGEPINCODE: {
                if ("layout/fragment_change_pin_code_0".equals(tag)) {
                    return new FragmentChangePinCodeBindingImpl(view);
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_change_pin_code is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 22, fragment_choose_folder. FragmentChooseFolderBindingImpl, from the
            // binding package, is built from the root view.
            case LAYOUT_FRAGMENTCHOOSEFOLDER: {
                if ("layout/fragment_choose_folder_0".equals(tag)) {
                    return new FragmentChooseFolderBindingImpl(view);
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_choose_folder is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 23, fragment_choose_icon. FragmentChooseIconBindingImpl, from the binding
            // package, is built from the root view.
            case LAYOUT_FRAGMENTCHOOSEICON: {
                if ("layout/fragment_choose_icon_0".equals(tag)) {
                    return new FragmentChooseIconBindingImpl(view);
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_choose_icon is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 24, fragment_create_pin_code. The match builds ControlPanelBinding from the
            // root view.
            case LAYOUT_FRAGMENTCREATEPINCODE: {
                if ("layout/fragment_create_pin_code_0".equals(tag)) {
                    return new ControlPanelBinding(view);
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_create_pin_code is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 25, fragment_enter_pin_code. The match builds DetailPanelBinding from the
            // root view.
            case LAYOUT_FRAGMENTENTERPINCODE: {
                if ("layout/fragment_enter_pin_code_0".equals(tag)) {
                    return new DetailPanelBinding(view);
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_enter_pin_code is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 26, fragment_export_qr. The match builds RecyclerListBinding2 from the root
            // view.
            case LAYOUT_FRAGMENTEXPORTQR: {
                if ("layout/fragment_export_qr_0".equals(tag)) {
                    return new RecyclerListBinding2(view);
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_export_qr is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 27, fragment_folder_detail. Twenty-seven slots are mapped into a
            // MainContentBindingImpl, with a MotionLayout root in slot 0 and a FrameLayout in the
            // last slot, 26.
            case LAYOUT_FRAGMENTFOLDERDETAIL: {
                if ("layout/fragment_folder_detail_0".equals(tag)) {
                    // The count 27 is one more than the highest index read, 26. The id table is
                    // MainContentBindingImpl.sViewsWithIds.
                    Object[] bindings = DataBindingBase.mapBindings(view, 27, null, MainContentBindingImpl.sViewsWithIds);
                    final FrameLayout view0 = (FrameLayout) bindings[26];
                    final View view1 = (View) bindings[3];
                    final View view2 = (View) bindings[15];
                    final View view3 = (View) bindings[23];
                    final ImageView view4 = (ImageView) bindings[1];
                    // The search field in slot 17 must stay an EditText; any other widget there
                    // throws ClassCastException at this line.
                    final EditText editText = (EditText) bindings[17];
                    final ImageView view5 = (ImageView) bindings[24];
                    final ImageView view6 = (ImageView) bindings[18];
                    final ImageView view7 = (ImageView) bindings[7];
                    final ImageView view8 = (ImageView) bindings[8];
                    final ImageView view9 = (ImageView) bindings[13];
                    final ImageView view10 = (ImageView) bindings[9];
                    final ImageView view11 = (ImageView) bindings[6];
                    final MotionLayout view12 = (MotionLayout) bindings[0];
                    final RecyclerView view13 = (RecyclerView) bindings[22];
                    final TextView view14 = (TextView) bindings[16];
                    final TextView view15 = (TextView) bindings[19];
                    final TextView view16 = (TextView) bindings[14];
                    final TextView view17 = (TextView) bindings[10];
                    final TextView view18 = (TextView) bindings[4];
                    final TextView view19 = (TextView) bindings[12];
                    final TextView view20 = (TextView) bindings[11];
                    final TextView view21 = (TextView) bindings[5];
                    final TextView view22 = (TextView) bindings[20];
                    final TextView view23 = (TextView) bindings[21];
                    final TextView view24 = (TextView) bindings[2];
                    final TextView view25 = (TextView) bindings[25];
                    // The constructor takes the views positionally, and its argument list is
                    // longer than most here, so a new slot must be inserted at the matching
                    // parameter position.
                    MainContentBindingImpl view_ = new MainContentBindingImpl(null, view, view0, view1, view2, view3, view4, editText, view6, view7, view8, view9, view10, view11, view12, view13, view14, view15, view16, view17, view18, view19, view20, view21, view23, view24, view25);
                    // All 64 flag bits are set, so every expression of the binding starts out
                    // dirty.
                    view_.mDirtyFlags = -1L;
                    // Eight views lose their tags: container, motion root, icon, overlay, close,
                    // input, play and next.
                    view_.container.setTag(null);
                    view_.motionRoot.setTag(null);
                    view_.icon.setTag(null);
                    view_.overlay.setTag(null);
                    view_.closeButton.setTag(null);
                    view_.input.setTag(null);
                    view_.playButton.setTag(null);
                    view_.nextButton.setTag(null);
                    view_.setRootTag(view);
                    view_.invalidateAll();
                    return view_;
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_folder_detail is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 28, fragment_home. The match builds HomePagerBinding;
            // FragmentHomeBindingImpl in this file belongs to fragment_password instead.
            case LAYOUT_FRAGMENTHOME: {
                if ("layout/fragment_home_0".equals(tag)) {
                    return new HomePagerBinding(view);
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_home is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 29, fragment_in_app_05. The match builds IapBottomBinding from the root
            // view.
            case LAYOUT_FRAGMENTIN05: {
                if ("layout/fragment_in_app_05_0".equals(tag)) {
                    return new IapBottomBinding(view);
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_in_app_05 is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 30, fragment_in_app_05_intro. The match builds PriceItemBinding from the
            // root view.
            case LAYOUT_FRAGMENTIN05INTRO: {
                if ("layout/fragment_in_app_05_intro_0".equals(tag)) {
                    return new PriceItemBinding(view);
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_in_app_05_intro is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 31, fragment_in_app_07. The match builds MainFragmentBinding from the root
            // view.
            case LAYOUT_FRAGMENTIN07: {
                if ("layout/fragment_in_app_07_0".equals(tag)) {
                    return new MainFragmentBinding(view);
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_in_app_07 is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 32, fragment_in_app_08. The match builds SubscriptionScreenBindingImpl from
            // the root view.
            case LAYOUT_FRAGMENTIN08: {
                if ("layout/fragment_in_app_08_0".equals(tag)) {
                    return new SubscriptionScreenBindingImpl(view);
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_in_app_08 is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 33, fragment_intro. The match builds HomeScreenBindingImpl from the root
            // view.
            case LAYOUT_FRAGMENTINTRO: {
                if ("layout/fragment_intro_0".equals(tag)) {
                    return new HomeScreenBindingImpl(view);
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_intro is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 34, fragment_intro_element. The match builds DialogRowBindingImpl from the
            // root view.
            case LAYOUT_FRAGMENTINTROELEMENT: {
                if ("layout/fragment_intro_element_0".equals(tag)) {
                    return new DialogRowBindingImpl(view);
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_intro_element is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 35, fragment_language. The match builds RecyclerFrameBinding from the root
            // view.
            case LAYOUT_FRAGMENTLANGUAGE: {
                if ("layout/fragment_language_0".equals(tag)) {
                    return new RecyclerFrameBinding(view);
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_language is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 36, fragment_manual_add_otp. Thirty-three slots are mapped into an
            // AddOtpScreenBinding, including five EditTexts at slots 24, 29, 7, 17 and 31.
            case LAYOUT_FRAGMENTMANUALADDOTP: {
                if ("layout/fragment_manual_add_otp_0".equals(tag)) {
                    // The count 33 covers indices 0 to 32. The id table is
                    // AddOtpScreenBinding.viewIdMap.
                    Object[] bindings = DataBindingBase.mapBindings(view, 33, null, AddOtpScreenBinding.viewIdMap);
                    final FrameLayout view0 = (FrameLayout) bindings[32];
                    final View view1 = (View) bindings[4];
                    final View view2 = (View) bindings[10];
                    final View view3 = (View) bindings[20];
                    final View view4 = (View) bindings[18];
                    final View view5 = (View) bindings[6];
                    final View view6 = (View) bindings[2];
                    final View view7 = (View) bindings[11];
                    // Five EditText casts follow in a row. Each of slots 24, 29, 7, 17 and 31 must
                    // hold an EditText or inflation stops with ClassCastException.
                    final EditText editText = (EditText) bindings[24];
                    final EditText editText1 = (EditText) bindings[29];
                    final EditText editText2 = (EditText) bindings[7];
                    final EditText editText3 = (EditText) bindings[17];
                    final EditText editText4 = (EditText) bindings[31];
                    final ImageView view8 = (ImageView) bindings[5];
                    final ImageView view9 = (ImageView) bindings[8];
                    final ImageView view10 = (ImageView) bindings[3];
                    final ImageView view11 = (ImageView) bindings[19];
                    final ImageView view12 = (ImageView) bindings[27];
                    final ImageView view13 = (ImageView) bindings[23];
                    final ImageView view14 = (ImageView) bindings[16];
                    final TextView view15 = (TextView) bindings[21];
                    final TextView view16 = (TextView) bindings[28];
                    final TextView view17 = (TextView) bindings[13];
                    final TextView view18 = (TextView) bindings[12];
                    final TextView view19 = (TextView) bindings[1];
                    final TextView view20 = (TextView) bindings[25];
                    final TextView view21 = (TextView) bindings[15];
                    final TextView view22 = (TextView) bindings[30];
                    final TextView view23 = (TextView) bindings[22];
                    final TextView view24 = (TextView) bindings[26];
                    final TextView view25 = (TextView) bindings[14];
                    final TextView view26 = (TextView) bindings[9];
                    // The five EditTexts are passed in the order editText to editText4, which does
                    // not follow slot order (24, 29, 7, 17, 31). Moving a field in the layout
                    // means checking which parameter its slot feeds.
                    AddOtpScreenBinding view_ = new AddOtpScreenBinding(null, view, view0, view1, view2, view3, view4, view5, view6, view7, editText, editText1, editText2, editText3, editText4, view8, view9, view10, view11, view17, view18, view19, view26);
                    // -1L marks every flag as dirty before invalidateAll runs.
                    view_.dirtyFlags = -1L;
                    // Tags are cleared on the divider and the four separators first, then on the
                    // inputs, the root LinearLayout and the icons.
                    view_.topDivider.setTag(null);
                    view_.separatorOne.setTag(null);
                    view_.separatorTwo.setTag(null);
                    view_.separatorThree.setTag(null);
                    view_.separatorFour.setTag(null);
                    view_.noteInput.setTag(null);
                    view_.linkInput.setTag(null);
                    view_.accountInput.setTag(null);
                    view_.keyInput.setTag(null);
                    ((LinearLayout) bindings[0]).setTag(null);
                    // The icon tags are cleared after the root LinearLayout's tag; the order of
                    // these setTag(null) calls does not feed into anything else in this method.
                    view_.noteIcon.setTag(null);
                    view_.linkIcon.setTag(null);
                    view_.accountIcon.setTag(null);
                    // setRootTag is called only after every tag in this tree has been handled.
                    view_.setRootTag(view);
                    view_.invalidateAll();
                    return view_;
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_manual_add_otp is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 37, fragment_more. Nineteen slots are mapped into a
            // SettingsFragmentBindingImpl, with three constraint Flow helpers at slots 7, 5 and
            // 16.
            case LAYOUT_FRAGMENTMORE: {
                if ("layout/fragment_more_0".equals(tag)) {
                    // The count 19 covers indices 0 to 18. The id table is
                    // SettingsFragmentBindingImpl.VIEW_IDS.
                    Object[] bindings = DataBindingBase.mapBindings(view, 19, null, SettingsFragmentBindingImpl.VIEW_IDS);
                    final FrameLayout view0 = (FrameLayout) bindings[18];
                    final View view1 = (View) bindings[11];
                    // Flow is a ConstraintLayout helper class, so the layout must keep a Flow
                    // element at slot 7 for this cast to pass.
                    final Flow view2 = (Flow) bindings[7];
                    final Flow view3 = (Flow) bindings[5];
                    final Flow view4 = (Flow) bindings[16];
                    final ImageView view5 = (ImageView) bindings[8];
                    final ImageView view6 = (ImageView) bindings[6];
                    final MotionLayout view7 = (MotionLayout) bindings[0];
                    final TextView view8 = (TextView) bindings[13];
                    final TextView view9 = (TextView) bindings[12];
                    final TextView view10 = (TextView) bindings[2];
                    final TextView view11 = (TextView) bindings[10];
                    final TextView view12 = (TextView) bindings[1];
                    final TextView view13 = (TextView) bindings[9];
                    final TextView view14 = (TextView) bindings[4];
                    final TextView view15 = (TextView) bindings[17];
                    final TextView view16 = (TextView) bindings[3];
                    final TextView view17 = (TextView) bindings[15];
                    final View view18 = (View) bindings[14];
                    // The MotionLayout from slot 0 is passed as the third view argument, after the
                    // FrameLayout and the plain View.
                    SettingsFragmentBindingImpl view_ = new SettingsFragmentBindingImpl(null, view, view0, view1, view7, view10, view12, view14, view15, view16, view18);
                    // All flag bits are set on the new binding.
                    view_.dirtyFlags = -1L;
                    // Four views lose their tags: the title, subtitle and action texts and the
                    // MotionLayout.
                    view_.titleText.setTag(null);
                    view_.subtitleText.setTag(null);
                    view_.actionText.setTag(null);
                    view_.motionLayout.setTag(null);
                    view_.setRootTag(view);
                    view_.invalidateAll();
                    return view_;
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_more is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 38, fragment_password. It is built as FragmentHomeBindingImpl; the class
            // name does not follow the layout name, which is why fragment_home uses
            // HomePagerBinding above.
            case LAYOUT_FRAGMENTPASSWORD: {
                if ("layout/fragment_password_0".equals(tag)) {
                    // The count 24 covers indices 0 to 23. The id table is
                    // FragmentHomeBindingImpl.VIEW_IDS.
                    Object[] bindings = DataBindingBase.mapBindings(view, 24, null, FragmentHomeBindingImpl.VIEW_IDS);
                    final FrameLayout view0 = (FrameLayout) bindings[23];
                    final View view1 = (View) bindings[3];
                    final View view2 = (View) bindings[19];
                    final ImageView view3 = (ImageView) bindings[1];
                    // Slot 13 must be an EditText for this cast to succeed.
                    final EditText editText = (EditText) bindings[13];
                    final ImageView view4 = (ImageView) bindings[20];
                    final ImageView view5 = (ImageView) bindings[14];
                    final ImageView view6 = (ImageView) bindings[6];
                    final ImageView view7 = (ImageView) bindings[7];
                    final ImageView view8 = (ImageView) bindings[11];
                    final ImageView view9 = (ImageView) bindings[8];
                    final ImageView view10 = (ImageView) bindings[5];
                    final MotionLayout view11 = (MotionLayout) bindings[0];
                    final RecyclerView view12 = (RecyclerView) bindings[18];
                    final TextView view13 = (TextView) bindings[15];
                    final TextView view14 = (TextView) bindings[12];
                    final TextView view15 = (TextView) bindings[9];
                    final TextView view16 = (TextView) bindings[22];
                    final TextView view17 = (TextView) bindings[4];
                    final TextView view18 = (TextView) bindings[16];
                    final TextView view19 = (TextView) bindings[17];
                    final TextView view20 = (TextView) bindings[2];
                    final TextView view21 = (TextView) bindings[21];
                    final TextView view22 = (TextView) bindings[10];
                    // Arguments follow the constructor's parameter order, not slot order. For
                    // example, the MotionLayout from slot 0 sits after eleven earlier view
                    // arguments.
                    FragmentHomeBindingImpl view_ = new FragmentHomeBindingImpl(null, view, view0, view1, view2, view3, editText, view4, view5, view6, view7, view9, view10, view11, view12, view13, view15, view17, view19, view20);
                    // Every bit of dirtyFlags is set before the tags are cleared.
                    view_.dirtyFlags = -1L;
                    // Seven views lose their tags, from titleText through toggleButton.
                    view_.titleText.setTag(null);
                    view_.subtitleText.setTag(null);
                    view_.motionLayout.setTag(null);
                    view_.iconView.setTag(null);
                    view_.statusText.setTag(null);
                    view_.hintText.setTag(null);
                    view_.toggleButton.setTag(null);
                    view_.setRootTag(view);
                    view_.invalidateAll();
                    return view_;
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_password is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 39, fragment_privacy_policy. Five slots are mapped, and a WebView in slot 3
            // is handed to FragmentWebBindingImpl.
            case LAYOUT_FRAGMENTPRIVACYPOLICY: {
                if ("layout/fragment_privacy_policy_0".equals(tag)) {
                    // The count 5 covers indices 0 to 4. The id table is
                    // FragmentWebBindingImpl.VIEW_IDS.
                    Object[] bindings = DataBindingBase.mapBindings(view, 5, null, FragmentWebBindingImpl.VIEW_IDS);
                    final FrameLayout view0 = (FrameLayout) bindings[4];
                    final ImageView view1 = (ImageView) bindings[2];
                    final TextView view2 = (TextView) bindings[1];
                    // The WebView in slot 3 is cast to android.webkit.WebView, so a custom web
                    // view class in the layout must extend it.
                    final WebView view3 = (WebView) bindings[3];
                    // The four non-root views go in as FrameLayout, ImageView, TextView and
                    // WebView; the root ConstraintLayout in slot 0 is not passed.
                    FragmentWebBindingImpl view_ = new FragmentWebBindingImpl(null, view, view0, view1, view2, view3);
                    view_.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    // Apart from the root in slot 0, only the title text has its tag cleared.
                    view_.titleText.setTag(null);
                    view_.setRootTag(view);
                    view_.invalidateAll();
                    return view_;
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_privacy_policy is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 40, fragment_scan_wifi. Fourteen slots are mapped into a ProgressBinding,
            // with a ProgressBar in slot 3 and a Flow in slot 5.
            case LAYOUT_FRAGMENTSCANWIFI: {
                if ("layout/fragment_scan_wifi_0".equals(tag)) {
                    // The count 14 covers indices 0 to 13. The id table is
                    // ProgressBinding.viewsWithIds.
                    Object[] bindings = DataBindingBase.mapBindings(view, 14, null, ProgressBinding.viewsWithIds);
                    final FrameLayout view0 = (FrameLayout) bindings[13];
                    // Slot 3 is cast to the framework ProgressBar. fragment_browser uses a
                    // material LinearProgressIndicator instead, so the two layouts need different
                    // casts.
                    final ProgressBar view1 = (ProgressBar) bindings[3];
                    final Flow view2 = (Flow) bindings[5];
                    final ImageView view3 = (ImageView) bindings[6];
                    final TextView view4 = (TextView) bindings[1];
                    final TextView view5 = (TextView) bindings[4];
                    final TextView view6 = (TextView) bindings[8];
                    final TextView view7 = (TextView) bindings[7];
                    final TextView view8 = (TextView) bindings[2];
                    final TextView view9 = (TextView) bindings[11];
                    final TextView view10 = (TextView) bindings[12];
                    final TextView view11 = (TextView) bindings[10];
                    final View view12 = (View) bindings[9];
                    // Thirteen arguments follow the null first argument and the root view, in the
                    // constructor's own order.
                    ProgressBinding view_ = new ProgressBinding(null, view, view0, view1, view3, view4, view5, view6, view7, view8, view9, view10, view12);
                    // All flag bits are set.
                    view_.dirtyFlags = -1L;
                    // The title, subtitle, footer and progress bar lose their tags, along with the
                    // ConstraintLayout root in slot 0.
                    view_.titleView.setTag(null);
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    view_.subtitleView.setTag(null);
                    view_.footerText.setTag(null);
                    view_.progressBar.setTag(null);
                    view_.setRootTag(view);
                    view_.invalidateAll();
                    return view_;
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_scan_wifi is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 41, fragment_settings. At 67 slots this is the largest mapping in the file,
            // and its root LinearLayout in slot 0 is the only view whose tag is cleared here.
            case LAYOUT_FRAGMENTSETTINGS: {
                if ("layout/fragment_settings_0".equals(tag)) {
                    // The count 67 is one more than the highest index read, 66, which holds a
                    // FrameLayout. The id table is LargeFormBinding.viewsWithIds.
                    Object[] bindings = DataBindingBase.mapBindings(view, 67, null, LargeFormBinding.viewsWithIds);
                    final FrameLayout view0 = (FrameLayout) bindings[66];
                    final ImageView view1 = (ImageView) bindings[41];
                    final ImageView view2 = (ImageView) bindings[58];
                    final ImageView view3 = (ImageView) bindings[20];
                    final ImageView view4 = (ImageView) bindings[50];
                    final ImageView view5 = (ImageView) bindings[63];
                    final ImageView view6 = (ImageView) bindings[46];
                    final ImageView view7 = (ImageView) bindings[34];
                    // Ten constraint Group helpers are cast in this block. A Group holds no
                    // widgets of its own, but each must still stay a Group at its slot.
                    final Group view8 = (Group) bindings[36];
                    final Group view9 = (Group) bindings[21];
                    final Group view10 = (Group) bindings[54];
                    final Group view11 = (Group) bindings[10];
                    final Group view12 = (Group) bindings[16];
                    final View view13 = (View) bindings[26];
                    final Group view14 = (Group) bindings[47];
                    final Group view15 = (Group) bindings[60];
                    final Group view16 = (Group) bindings[42];
                    final Group view17 = (Group) bindings[30];
                    final ImageView view18 = (ImageView) bindings[15];
                    final ImageView view19 = (ImageView) bindings[39];
                    final ImageView view20 = (ImageView) bindings[59];
                    final ImageView view21 = (ImageView) bindings[19];
                    final ImageView view22 = (ImageView) bindings[45];
                    final ImageView view23 = (ImageView) bindings[35];
                    final Group view24 = (Group) bindings[3];
                    final ImageView view25 = (ImageView) bindings[37];
                    final ImageView view26 = (ImageView) bindings[22];
                    final ImageView view27 = (ImageView) bindings[55];
                    final ImageView view28 = (ImageView) bindings[11];
                    final ImageView view29 = (ImageView) bindings[17];
                    final ImageView view30 = (ImageView) bindings[48];
                    final ImageView view31 = (ImageView) bindings[61];
                    final ImageView view32 = (ImageView) bindings[7];
                    final ImageView view33 = (ImageView) bindings[43];
                    final ImageView view34 = (ImageView) bindings[31];
                    final View view35 = (View) bindings[4];
                    // Three Space views at slots 64, 51 and 27 are cast to android.widget.Space.
                    final Space view36 = (Space) bindings[64];
                    final Space view37 = (Space) bindings[51];
                    final Space view38 = (Space) bindings[27];
                    final View view39 = (View) bindings[53];
                    final View view40 = (View) bindings[29];
                    final View view41 = (View) bindings[9];
                    // The switches at slots 13 and 25 are appcompat SwitchCompat, not the
                    // framework Switch, so the layout must use that class.
                    final SwitchCompat view42 = (SwitchCompat) bindings[13];
                    final View view43 = (View) bindings[14];
                    final SwitchCompat view44 = (SwitchCompat) bindings[25];
                    final TextView view45 = (TextView) bindings[38];
                    final TextView view46 = (TextView) bindings[40];
                    final TextView view47 = (TextView) bindings[23];
                    final TextView view48 = (TextView) bindings[56];
                    final TextView view49 = (TextView) bindings[57];
                    final TextView view50 = (TextView) bindings[6];
                    final TextView view51 = (TextView) bindings[24];
                    final TextView view52 = (TextView) bindings[33];
                    final TextView view53 = (TextView) bindings[12];
                    final TextView view54 = (TextView) bindings[1];
                    final TextView view55 = (TextView) bindings[18];
                    final TextView view56 = (TextView) bindings[49];
                    final TextView view57 = (TextView) bindings[62];
                    final TextView view58 = (TextView) bindings[52];
                    final TextView view59 = (TextView) bindings[28];
                    final TextView view60 = (TextView) bindings[8];
                    final TextView view61 = (TextView) bindings[44];
                    final TextView view62 = (TextView) bindings[2];
                    final TextView view63 = (TextView) bindings[5];
                    final TextView view64 = (TextView) bindings[32];
                    final TextView view65 = (TextView) bindings[65];
                    // Twenty-three views follow the null first argument and the root. Their order
                    // (the FrameLayout, then Groups, Views, switches and TextViews) must match the
                    // constructor's parameters.
                    LargeFormBinding view_ = new LargeFormBinding(null, view, view0, view8, view9, view10, view12, view13, view14, view15, view16, view17, view24, view35, view39, view40, view41, view42, view43, view44, view46, view47, view51, view54, view65);
                    // All flag bits are set before the root's tag is cleared.
                    view_.dirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    // With the LinearLayout's tag cleared, setRootTag now records the binding on
                    // the root view passed in.
                    view_.setRootTag(view);
                    view_.invalidateAll();
                    return view_;
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_settings is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 42, fragment_splash. Two slots are mapped, and the SingleViewBinding
            // constructor receives 0, the root view and null.
            case LAYOUT_FRAGMENTSPLASH: {
                if ("layout/fragment_splash_0".equals(tag)) {
                    // The count 2 covers indices 0 and 1. The id table is
                    // SingleViewBinding.viewsWithIds.
                    Object[] bindings = DataBindingBase.mapBindings(view, 2, null, SingleViewBinding.viewsWithIds);
                    final ImageView view0 = (ImageView) bindings[1];
                    SingleViewBinding view_ = new SingleViewBinding(0, view, null);
                    // ~(0) sets every bit of the flag field.
                    view_.dirtyFlags = ~(0);
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    // The binding is recorded on the root after the ConstraintLayout's tag has
                    // been cleared.
                    view_.setRootTag(view);
                    view_.invalidateAll();
                    return view_;
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_splash is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 43, fragment_top_bar. Two slots are mapped: a MotionLayout root in slot 0
            // and a plain View in slot 1, both passed to MotionSingleBinding.
            case LAYOUT_FRAGMENTTOPBAR: {
                if ("layout/fragment_top_bar_0".equals(tag)) {
                    // The count 2 covers indices 0 and 1. The id table is
                    // MotionSingleBinding.viewsWithIds.
                    Object[] bindings = DataBindingBase.mapBindings(view, 2, null, MotionSingleBinding.viewsWithIds);
                    final MotionLayout view0 = (MotionLayout) bindings[0];
                    final View view1 = (View) bindings[1];
                    MotionSingleBinding view_ = new MotionSingleBinding(null, view, view0, view1);
                    // ~(0) sets every bit of the flag field.
                    view_.dirtyFlags = ~(0);
                    // Only the MotionLayout loses its tag; the View from slot 1 keeps its own.
                    view_.motionLayout.setTag(null);
                    view_.setRootTag(view);
                    view_.invalidateAll();
                    return view_;
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_top_bar is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 44, fragment_tutorial. Six slots are mapped into a BrowserListBinding, with
            // a RecyclerView in slot 4.
            case LAYOUT_FRAGMENTTUTORIAL: {
                if ("layout/fragment_tutorial_0".equals(tag)) {
                    // The count 6 covers indices 0 to 5. The id table is
                    // BrowserListBinding.sViewsWithIds.
                    Object[] bindings = DataBindingBase.mapBindings(view, 6, null, BrowserListBinding.sViewsWithIds);
                    final FrameLayout view0 = (FrameLayout) bindings[5];
                    final RecyclerView view1 = (RecyclerView) bindings[4];
                    final TextView view2 = (TextView) bindings[1];
                    final TextView view3 = (TextView) bindings[3];
                    final TextView view4 = (TextView) bindings[2];
                    // The FrameLayout, RecyclerView and the TextView from slot 1 are passed in
                    // that order.
                    BrowserListBinding view_ = new BrowserListBinding(null, view, view0, view1, view2);
                    // -1L sets every bit of mDirtyFlags.
                    view_.mDirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    view_.setRootTag(view);
                    view_.invalidateAll();
                    return view_;
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_tutorial is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 45, fragment_web_search. Ten slots are mapped into a SearchInputBinding
            // whose root, a ConstraintLayout in slot 0, is also passed as a constructor argument.
            case LAYOUT_FRAGMENTWEBSEARCH: {
                if ("layout/fragment_web_search_0".equals(tag)) {
                    // The count 10 covers indices 0 to 9. The id table is
                    // SearchInputBinding.sViewsWithIds.
                    Object[] bindings = DataBindingBase.mapBindings(view, 10, null, SearchInputBinding.sViewsWithIds);
                    // Slot 5 must be a framework Button (or a subclass) for this cast to pass.
                    final Button view0 = (Button) bindings[5];
                    final EditText editText = (EditText) bindings[4];
                    final Group view1 = (Group) bindings[9];
                    final ImageView view2 = (ImageView) bindings[2];
                    final ImageView view3 = (ImageView) bindings[3];
                    final ConstraintLayout view4 = (ConstraintLayout) bindings[0];
                    final RecyclerView view5 = (RecyclerView) bindings[8];
                    final TextView view6 = (TextView) bindings[7];
                    final View view7 = (View) bindings[1];
                    final View view8 = (View) bindings[6];
                    // The ConstraintLayout root from slot 0 is the fifth view argument, between
                    // the second ImageView and the RecyclerView.
                    SearchInputBinding view_ = new SearchInputBinding(null, view, view0, editText, view1, view2, view4, view5, view7, view8);
                    // This is the only factory that fills an extra field before the flags. The
                    // AdRequestBuilder is given 2 and the binding itself, so it can only be
                    // created after the constructor returns.
                    view_.viewModel = new listener.AdRequestBuilder(2, view_);
                    // Flags are set after viewModel, so the flags are fully set when invalidateAll
                    // runs.
                    view_.mDirtyFlags = -1L;
                    // The clear icon, result list and loading indicator lose their tags.
                    view_.clearIcon.setTag(null);
                    view_.results.setTag(null);
                    view_.loadingIndicator.setTag(null);
                    view_.setRootTag(view);
                    view_.invalidateAll();
                    return view_;
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_web_search is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 46, fragment_wifi_log. Thirteen slots are mapped into a BrowserInfoBinding
            // with a MotionLayout root in slot 0 and a RecyclerView in slot 3.
            case LAYOUT_FRAGMENTWIFILOG: {
                if ("layout/fragment_wifi_log_0".equals(tag)) {
                    // The count 13 covers indices 0 to 12. The id table is
                    // BrowserInfoBinding.sViewsWithIds.
                    Object[] bindings = DataBindingBase.mapBindings(view, 13, null, BrowserInfoBinding.sViewsWithIds);
                    final TextView view0 = (TextView) bindings[5];
                    final TextView view1 = (TextView) bindings[4];
                    final ImageView view2 = (ImageView) bindings[1];
                    final Flow view3 = (Flow) bindings[8];
                    final MotionLayout view4 = (MotionLayout) bindings[0];
                    final RecyclerView view5 = (RecyclerView) bindings[3];
                    final TextView view6 = (TextView) bindings[12];
                    final TextView view7 = (TextView) bindings[6];
                    final TextView view8 = (TextView) bindings[11];
                    final TextView view9 = (TextView) bindings[2];
                    final TextView view10 = (TextView) bindings[10];
                    final TextView view11 = (TextView) bindings[7];
                    final TextView view12 = (TextView) bindings[9];
                    // Unlike most cases here, the first two views passed are the TextViews from
                    // slots 5 and 4, ahead of the ImageView and the root MotionLayout.
                    BrowserInfoBinding view_ = new BrowserInfoBinding(null, view, view0, view1, view2, view4, view5, view6, view7, view8, view9);
                    // -1L sets every bit of mDirtyFlags.
                    view_.mDirtyFlags = -1L;
                    // The MotionLayout, RecyclerView, icon and footer lose their tags.
                    view_.motionLayout.setTag(null);
                    view_.recyclerView.setTag(null);
                    view_.icon.setTag(null);
                    view_.footer.setTag(null);
                    view_.setRootTag(view);
                    view_.invalidateAll();
                    return view_;
                }
                String message = MessageFormatter.format(tag, "The tag for fragment_wifi_log is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 47, item_appearance. Six slots are mapped into an ItemAppearanceBindingImpl
            // for a row whose root is a ConstraintLayout.
            case LAYOUT_ITEMAPPEARANCE: {
                if ("layout/item_appearance_0".equals(tag)) {
                    // The count 6 covers indices 0 to 5. The id table is
                    // ItemAppearanceBindingImpl.viewIds.
                    Object[] bindings = DataBindingBase.mapBindings(view, 6, null, ItemAppearanceBindingImpl.viewIds);
                    final ImageView view0 = (ImageView) bindings[5];
                    final ImageView view1 = (ImageView) bindings[4];
                    final ImageView view2 = (ImageView) bindings[1];
                    final TextView view3 = (TextView) bindings[3];
                    final TextView view4 = (TextView) bindings[2];
                    // Four views are passed: the ImageViews from slots 4 and 1, then the TextViews
                    // from slots 3 and 2.
                    ItemAppearanceBindingImpl view_ = new ItemAppearanceBindingImpl(null, view, view1, view2, view3, view4);
                    // ~(0) sets every bit of the flag field.
                    view_.dirtyFlags = ~(0);
                    // The right icon, subtitle and label lose their tags, as does the root
                    // ConstraintLayout.
                    view_.rightIcon.setTag(null);
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    view_.subtitle.setTag(null);
                    view_.label.setTag(null);
                    view_.setRootTag(view);
                    view_.invalidateAll();
                    return view_;
                }
                String message = MessageFormatter.format(tag, "The tag for item_appearance is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 48, item_export_photo. Two slots are mapped and the ImageView in slot 1
            // goes to ItemExportPhotoBindingImpl.
            case LAYOUT_ITEMEXPORTPHOTO: {
                if ("layout/item_export_photo_0".equals(tag)) {
                    // The count 2 covers indices 0 and 1. The id table is
                    // ItemExportPhotoBindingImpl.viewIds.
                    Object[] bindings = DataBindingBase.mapBindings(view, 2, null, ItemExportPhotoBindingImpl.viewIds);
                    final ImageView view0 = (ImageView) bindings[1];
                    ItemExportPhotoBindingImpl view_ = new ItemExportPhotoBindingImpl(null, view, view0);
                    // ~(0) sets every bit of the flag field.
                    view_.dirtyFlags = ~(0);
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    view_.setRootTag(view);
                    view_.invalidateAll();
                    return view_;
                }
                String message = MessageFormatter.format(tag, "The tag for item_export_photo is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 49, item_folder_name. Three slots are mapped: the root ConstraintLayout, a
            // TextView in slot 1 and an ImageView in slot 2.
            case LAYOUT_ITEMFOLDERNAME: {
                if ("layout/item_folder_name_0".equals(tag)) {
                    // The count 3 covers indices 0 to 2. The id table is
                    // ItemFolderNameBindingImpl.viewIds.
                    Object[] bindings = DataBindingBase.mapBindings(view, 3, null, ItemFolderNameBindingImpl.viewIds);
                    final ImageView view0 = (ImageView) bindings[2];
                    final TextView view1 = (TextView) bindings[1];
                    // The ImageView from slot 2 comes before the TextView from slot 1 in the
                    // argument list.
                    ItemFolderNameBindingImpl view_ = new ItemFolderNameBindingImpl(null, view, view0, view1);
                    view_.dirtyFlags = ~(0);
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    view_.setRootTag(view);
                    view_.invalidateAll();
                    return view_;
                }
                String message = MessageFormatter.format(tag, "The tag for item_folder_name is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Local id 50, item_guide_web_browser, the last id in the first block. The match
            // builds ImageTextItemBinding from the root view.
            case LAYOUT_ITEMGUIDEWEBBROWSER: {
                if ("layout/item_guide_web_browser_0".equals(tag)) {
                    return new ImageTextItemBinding(view);
                }
                String message = MessageFormatter.format(tag, "The tag for item_guide_web_browser is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
        }
        // Reached only for an id outside 1 to 50, since every id in that range has a case above
        // that returns or throws.
        return null;
    }

    /**
     * Local id 51, reached only from getDataBinder's second switch. The match builds
     * FlowStatusBinding from the root view.
     */
    private static ViewDataBinding createItemIap05PriceBinding(View view, Object tag, int layoutId) {
        if ("layout/item_iap_05_price_0".equals(tag)) {
            return new FlowStatusBinding(view);
        } else {
            // Every factory in the second block rejects a mismatched tag the same way as
            // createBinding, with the layout's name in the message.
            String message = MessageFormatter.format(tag, "The tag for item_iap_05_price is invalid. Received: ");
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Local id 52. The match builds LinearStatusBinding for item_iap_07_price from the root view.
     */
    private static ViewDataBinding createItemIap07PriceBinding(View view, Object tag, int layoutId) {
        if ("layout/item_iap_07_price_0".equals(tag)) {
            return new LinearStatusBinding(view);
        } else {
            String message = MessageFormatter.format(tag, "The tag for item_iap_07_price is invalid. Received: ");
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Local id 53, item_language. Six slots are mapped, with a CardView in slot 2, and an
     * ImageOverlayBinding is built from two ImageViews and the TextView.
     */
    private static ViewDataBinding createItemLanguageBinding(View view, Object tag, int layoutId) {
        if ("layout/item_language_0".equals(tag)) {
            // The count 6 covers indices 0 to 5. The id table is
            // ImageOverlayBinding.sViewsWithIds.
            Object[] bindings = DataBindingBase.mapBindings(view, 6, null, ImageOverlayBinding.sViewsWithIds);
            // Slot 2 must be an androidx CardView for this cast to pass.
            CardView cardView = (CardView) bindings[2];
            ImageView imageView1 = (ImageView) bindings[5];
            ImageView imageView2 = (ImageView) bindings[3];
            ImageView imageView3 = (ImageView) bindings[1];
            TextView textView = (TextView) bindings[4];
            // The ImageViews from slots 3 and 1 are passed before the TextView from slot 4.
            ImageOverlayBinding binding = new ImageOverlayBinding(null, view, imageView2, imageView3, textView);
            // -1 is an int literal; for a long field it widens to -1L, so every bit ends up set.
            binding.mDirtyFlags = -1;
            binding.rightIcon.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            // The binding is stored with setRootTag here, while items 54 to 57 write it under an
            // integer key.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
        } else {
            String message = MessageFormatter.format(tag, "The tag for item_language is invalid. Received: ");
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Local id 54, item_otp_auth. Seventeen slots are mapped into a ProgressSectionBindingImpl
     * whose root is a MotionLayout in slot 0.
     */
    private static ViewDataBinding createItemOtpAuthBinding(View view, Object tag, int layoutId) {
        if ("layout/item_otp_auth_0".equals(tag)) {
            // The count 17 covers indices 0 to 16. The id table is
            // ProgressSectionBindingImpl.sViewsWithIds.
            Object[] bindings = DataBindingBase.mapBindings(view, 17, null, ProgressSectionBindingImpl.sViewsWithIds);
            View view1 = (View) bindings[13];
            View view2 = (View) bindings[15];
            CardView cardView = (CardView) bindings[7];
            ProgressBar progressBar = (ProgressBar) bindings[3];
            ImageView imageView1 = (ImageView) bindings[11];
            // Slot 6 holds a constraint Group, so that element must stay a Group for the cast.
            Group group = (Group) bindings[6];
            ImageView imageView2 = (ImageView) bindings[10];
            ImageView imageView3 = (ImageView) bindings[8];
            ImageView imageView4 = (ImageView) bindings[12];
            ImageView imageView5 = (ImageView) bindings[1];
            MotionLayout motionLayout = (MotionLayout) bindings[0];
            View view3 = (View) bindings[5];
            TextView textView1 = (TextView) bindings[2];
            TextView textView2 = (TextView) bindings[14];
            TextView textView3 = (TextView) bindings[16];
            TextView textView4 = (TextView) bindings[9];
            TextView textView5 = (TextView) bindings[4];
            // Thirteen views follow the root, among them the ProgressBar, the Group and the
            // MotionLayout, in constructor order rather than slot order.
            ProgressSectionBindingImpl binding = new ProgressSectionBindingImpl(null, view, view1, view2, progressBar, group, imageView2, imageView3, imageView5, motionLayout, view3, textView1, textView4, textView5);
            // ~(0) sets every bit of mDirtyFlags.
            binding.mDirtyFlags = ~(0);
            // Five views lose their tags: top bar, third image, title, progress bar and footer.
            binding.topBar.setTag(null);
            binding.imageThird.setTag(null);
            binding.titleText.setTag(null);
            binding.progressBar.setTag(null);
            binding.footerText.setTag(null);
            // root view tag pointing back to the binding
            view.setTag(2131362055, binding);
            // The binding is written to the root under the integer key just above, not through
            // setRootTag. A lookup that reads the root for its binding must use that same key.
            binding.invalidateAll();
            return binding;
        } else {
            String message = MessageFormatter.format(tag, "The tag for item_otp_auth is invalid. Received: ");
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Local id 55, item_otp_auth_detail_folder. Fifteen slots are mapped into an
     * OtpCardBindingImpl with a MotionLayout root in slot 0.
     */
    private static ViewDataBinding createItemOtpAuthDetailFolderBinding(View view, Object tag, int layoutId) {
        if ("layout/item_otp_auth_detail_folder_0".equals(tag)) {
            // The count 15 covers indices 0 to 14. The id table is
            // OtpCardBindingImpl.sViewsWithIds.
            Object[] bindings = DataBindingBase.mapBindings(view, 15, null, OtpCardBindingImpl.sViewsWithIds);
            View view1 = (View) bindings[11];
            View view2 = (View) bindings[13];
            CardView cardView = (CardView) bindings[6];
            ProgressBar progressBar = (ProgressBar) bindings[3];
            ImageView imageView1 = (ImageView) bindings[10];
            ImageView imageView2 = (ImageView) bindings[9];
            ImageView imageView3 = (ImageView) bindings[7];
            ImageView imageView4 = (ImageView) bindings[1];
            MotionLayout motionLayout = (MotionLayout) bindings[0];
            View view3 = (View) bindings[5];
            TextView textView1 = (TextView) bindings[2];
            TextView textView2 = (TextView) bindings[12];
            TextView textView3 = (TextView) bindings[14];
            TextView textView4 = (TextView) bindings[8];
            TextView textView5 = (TextView) bindings[4];
            // Eight views follow the root: two Views, the ProgressBar, an ImageView, the
            // MotionLayout, a View and two TextViews.
            OtpCardBindingImpl binding = new OtpCardBindingImpl(null, view, view1, view2, progressBar, imageView4, motionLayout, view3, textView1, textView5);
            // ~(0) sets every bit of mDirtyFlags.
            binding.mDirtyFlags = ~(0);
            binding.motionLayout.setTag(null);
            binding.icon.setTag(null);
            binding.titleText.setTag(null);
            binding.progressBar.setTag(null);
            binding.subtitleText.setTag(null);
            // This uses the same integer key as createItemOtpAuthBinding and the other item
            // factories that call view.setTag with a key. The binding is stored on the root view
            // passed in.
            view.setTag(2131362055, binding);
            binding.invalidateAll();
            return binding;
        } else {
            String message = MessageFormatter.format(tag, "The tag for item_otp_auth_detail_folder is invalid. Received: ");
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Local id 56, item_otp_folder. Six slots are mapped, and the root ConstraintLayout in slot 0
     * is itself passed to PurchaseHeaderBinding.
     */
    private static ViewDataBinding createItemOtpFolderBinding(View view, Object tag, int layoutId) {
        if ("layout/item_otp_folder_0".equals(tag)) {
            // The count 6 covers indices 0 to 5. The id table is
            // PurchaseHeaderBinding.sViewsWithIds.
            Object[] bindings = DataBindingBase.mapBindings(view, 6, null, PurchaseHeaderBinding.sViewsWithIds);
            ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
            ImageView imageView1 = (ImageView) bindings[5];
            ImageView imageView2 = (ImageView) bindings[2];
            View view1 = (View) bindings[1];
            TextView textView1 = (TextView) bindings[3];
            TextView textView2 = (TextView) bindings[4];
            PurchaseHeaderBinding binding = new PurchaseHeaderBinding(null, view, constraintLayout, view1, textView1, textView2);
            // ~(0) sets every bit of mDirtyFlags.
            binding.mDirtyFlags = ~(0);
            binding.container.setTag(null);
            // The binding is stored under the shared integer key after the container's tag is
            // cleared.
            view.setTag(2131362055, binding);
            binding.invalidateAll();
            return binding;
        } else {
            String message = MessageFormatter.format(tag, "The tag for item_otp_folder is invalid. Received: ");
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Local id 57, item_pass_word. Fourteen slots are mapped into a MotionFragmentBinding with a
     * MotionLayout root in slot 0.
     */
    private static ViewDataBinding createItemPassWordBinding(View view, Object tag, int layoutId) {
        if ("layout/item_pass_word_0".equals(tag)) {
            // The count 14 covers indices 0 to 13. The id table is
            // MotionFragmentBinding.sViewsWithIds.
            Object[] bindings = DataBindingBase.mapBindings(view, 14, null, MotionFragmentBinding.sViewsWithIds);
            View view1 = (View) bindings[10];
            View view2 = (View) bindings[12];
            CardView cardView = (CardView) bindings[3];
            ImageView imageView1 = (ImageView) bindings[9];
            ImageView imageView2 = (ImageView) bindings[7];
            ImageView imageView3 = (ImageView) bindings[4];
            ImageView imageView4 = (ImageView) bindings[8];
            ImageView imageView5 = (ImageView) bindings[1];
            MotionLayout motionLayout = (MotionLayout) bindings[0];
            View view3 = (View) bindings[2];
            TextView textView1 = (TextView) bindings[6];
            TextView textView2 = (TextView) bindings[11];
            TextView textView3 = (TextView) bindings[5];
            TextView textView4 = (TextView) bindings[13];
            // Nine views follow the root: two Views, three ImageViews, the MotionLayout, a View
            // and two TextViews.
            MotionFragmentBinding binding = new MotionFragmentBinding(null, view, view1, view2, imageView2, imageView3, imageView5, motionLayout, view3, textView1, textView3);
            // ~(0) sets every bit of mDirtyFlags.
            binding.mDirtyFlags = ~(0);
            // Only the title and subtitle lose their tags in this factory.
            binding.titleView.setTag(null);
            binding.subtitleView.setTag(null);
            // The binding is stored under the same integer key as in the other item factories that
            // call view.setTag with a key.
            view.setTag(2131362055, binding);
            binding.invalidateAll();
            return binding;
        } else {
            String message = MessageFormatter.format(tag, "The tag for item_pass_word is invalid. Received: ");
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Local id 58, item_token_icon. Two slots are mapped: a CardView root in slot 0 and the
     * ImageView in slot 1 that goes to ServiceIconBindingImpl.
     */
    private static ViewDataBinding createItemTokenIconBinding(View view, Object tag, int layoutId) {
        if ("layout/item_token_icon_0".equals(tag)) {
            // The count 2 covers indices 0 and 1. The id table is
            // ServiceIconBindingImpl.viewsWithIds.
            Object[] bindings = DataBindingBase.mapBindings(view, 2, null, ServiceIconBindingImpl.viewsWithIds);
            ImageView imageView1 = (ImageView) bindings[1];
            ServiceIconBindingImpl binding = new ServiceIconBindingImpl(null, view, imageView1);
            // ~(0) sets every bit of mDirtyFlags.
            binding.mDirtyFlags = ~(0);
            ((CardView) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
        } else {
            String message = MessageFormatter.format(tag, "The tag for item_token_icon is invalid. Received: ");
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Local id 59, item_tutorial_qs. Five slots are mapped, and EmptyStateBindingImpl receives the
     * TextView from slot 2.
     */
    private static ViewDataBinding createItemTutorialQsBinding(View view, Object tag, int layoutId) {
        if ("layout/item_tutorial_qs_0".equals(tag)) {
            // The count 5 covers indices 0 to 4. The id table is
            // EmptyStateBindingImpl.viewsWithIds.
            Object[] bindings = DataBindingBase.mapBindings(view, 5, null, EmptyStateBindingImpl.viewsWithIds);
            ImageView imageView1 = (ImageView) bindings[4];
            ImageView imageView2 = (ImageView) bindings[3];
            ImageView imageView3 = (ImageView) bindings[1];
            TextView textView = (TextView) bindings[2];
            EmptyStateBindingImpl binding = new EmptyStateBindingImpl(null, view, textView);
            // ~(0) sets every bit of mDirtyFlags.
            binding.mDirtyFlags = ~(0);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
        } else {
            String message = MessageFormatter.format(tag, "The tag for item_tutorial_qs is invalid. Received: ");
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Local id 60, item_web_search_suggestion. Four slots are mapped under a LinearLayout root,
     * and StatusRowBindingImpl receives the ImageView in slot 3 and the TextView in slot 2.
     */
    private static ViewDataBinding createItemWebSearchSuggestionBinding(View view, Object tag, int layoutId) {
        if ("layout/item_web_search_suggestion_0".equals(tag)) {
            // The count 4 covers indices 0 to 3. The id table is
            // StatusRowBindingImpl.viewsWithIds.
            Object[] bindings = DataBindingBase.mapBindings(view, 4, null, StatusRowBindingImpl.viewsWithIds);
            ImageView imageView1 = (ImageView) bindings[3];
            ImageView imageView2 = (ImageView) bindings[1];
            TextView textView = (TextView) bindings[2];
            StatusRowBindingImpl binding = new StatusRowBindingImpl(null, view, imageView1, textView);
            // ~(0) sets every bit of mDirtyFlags.
            binding.mDirtyFlags = ~(0);
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
        } else {
            String message = MessageFormatter.format(tag, "The tag for item_web_search_suggestion is invalid. Received: ");
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Local id 61, item_web_shortcut. Three slots are mapped under a LinearLayout root, and
     * ImageTextBinding2 receives the ImageView in slot 1 and the TextView in slot 2.
     */
    private static ViewDataBinding createItemWebShortcutBinding(View view, Object tag, int layoutId) {
        if ("layout/item_web_shortcut_0".equals(tag)) {
            // The count 3 covers indices 0 to 2. The id table is ImageTextBinding2.viewIdMap.
            Object[] bindings = DataBindingBase.mapBindings(view, 3, null, ImageTextBinding2.viewIdMap);
            ImageView imageView1 = (ImageView) bindings[1];
            TextView textView = (TextView) bindings[2];
            ImageTextBinding2 binding = new ImageTextBinding2(null, view, imageView1, textView);
            // ~(0) sets every bit of dirtyFlags.
            binding.dirtyFlags = ~(0);
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
        } else {
            String message = MessageFormatter.format(tag, "The tag for item_web_shortcut is invalid. Received: ");
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Local id 62, item_wifi_log. Eleven slots are mapped, with a Flow in slot 5, and a
     * BooleanToggleBinding is built from seven of the views.
     */
    private static ViewDataBinding createItemWifiLogBinding(View view, Object tag, int layoutId) {
        if ("layout/item_wifi_log_0".equals(tag)) {
            // The count 11 covers indices 0 to 10. The id table is BooleanToggleBinding.viewIdMap.
            Object[] bindings = DataBindingBase.mapBindings(view, 11, null, BooleanToggleBinding.viewIdMap);
            View view1 = (View) bindings[9];
            Flow flow = (Flow) bindings[5];
            ImageView imageView1 = (ImageView) bindings[8];
            ImageView imageView2 = (ImageView) bindings[1];
            ImageView imageView3 = (ImageView) bindings[2];
            View view2 = (View) bindings[4];
            TextView textView1 = (TextView) bindings[10];
            TextView textView2 = (TextView) bindings[7];
            TextView textView3 = (TextView) bindings[6];
            TextView textView4 = (TextView) bindings[3];
            // The View from slot 9 comes first, then ImageViews from slots 1 and 2, a View from
            // slot 4 and TextViews from slots 7, 6 and 3.
            BooleanToggleBinding binding = new BooleanToggleBinding(null, view, view1, imageView2, imageView3, view2, textView2, textView3, textView4);
            // ~(0) sets every bit of dirtyFlags.
            binding.dirtyFlags = ~(0);
            // The icon, badge icon, root ConstraintLayout and action text lose their tags.
            binding.icon.setTag(null);
            binding.badgeIcon.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.actionText.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
        } else {
            String message = MessageFormatter.format(tag, "The tag for item_wifi_log is invalid. Received: ");
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Local id 63, layout_ad_loading_holder. Four slots are mapped, and the ShimmerFrameLayout in
     * slot 0 is passed to ShimmerPlaceholderBinding along with three plain Views.
     */
    private static ViewDataBinding createLayoutAdLoadingHolderBinding(View view, Object tag, int layoutId) {
        if ("layout/layout_ad_loading_holder_0".equals(tag)) {
            // The count 4 covers indices 0 to 3. The id table is
            // ShimmerPlaceholderBinding.viewIdMap.
            Object[] bindings = DataBindingBase.mapBindings(view, 4, null, ShimmerPlaceholderBinding.viewIdMap);
            View view1 = (View) bindings[3];
            View view2 = (View) bindings[2];
            View view3 = (View) bindings[1];
            // The root must be a ShimmerFrameLayout from the facebook shimmer library, or this
            // cast fails.
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) bindings[0];
            ShimmerPlaceholderBinding binding = new ShimmerPlaceholderBinding(null, view, view1, view2, view3, shimmerFrameLayout);
            // ~(0) sets every bit of dirtyFlags.
            binding.dirtyFlags = ~(0);
            binding.shimmerContainer.setTag(null);
            // The binding is stored under the same integer key as in the item factories for ids 54
            // to 57.
            view.setTag(2131362055, binding);
            binding.invalidateAll();
            return binding;
        } else {
            String message = MessageFormatter.format(tag, "The tag for layout_ad_loading_holder is invalid. Received: ");
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Local id 64, layout_bottom_iap. Four slots are mapped under a LinearLayout root, and
     * ItemStatsBindingImpl receives the three TextViews from slots 3, 2 and 1.
     */
    private static ViewDataBinding createLayoutBottomIapBinding(View view, Object tag, int layoutId) {
        if ("layout/layout_bottom_iap_0".equals(tag)) {
            // The count 4 covers indices 0 to 3. The id table is ItemStatsBindingImpl.VIEW_IDS.
            Object[] bindings = DataBindingBase.mapBindings(view, 4, null, ItemStatsBindingImpl.VIEW_IDS);
            TextView textView1 = (TextView) bindings[3];
            TextView textView2 = (TextView) bindings[2];
            TextView textView3 = (TextView) bindings[1];
            ItemStatsBindingImpl binding = new ItemStatsBindingImpl(null, view, textView1, textView2, textView3);
            // ~(0) sets every bit of dirtyFlags.
            binding.dirtyFlags = ~(0);
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
        } else {
            String message = MessageFormatter.format(tag, "The tag for layout_bottom_iap is invalid. Received: ");
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Local id 65, native_ad_small. Eight slots are mapped, and only the NativeAdView root from
     * slot 0 goes to NativeAdSmallBindingImpl.
     */
    private static ViewDataBinding createNativeAdSmallBinding(View view, Object tag, int layoutId) {
        if ("layout/native_ad_small_0".equals(tag)) {
            // The count 8 covers indices 0 to 7. The id table is
            // NativeAdSmallBindingImpl.VIEW_IDS.
            Object[] bindings = DataBindingBase.mapBindings(view, 8, null, NativeAdSmallBindingImpl.VIEW_IDS);
            AppCompatButton appCompatButton = (AppCompatButton) bindings[7];
            ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
            TextView textView1 = (TextView) bindings[4];
            ImageFilterView imageFilterView = (ImageFilterView) bindings[3];
            // Slot 2 must be the Google Mobile Ads MediaView and slot 0 a NativeAdView, or these
            // casts fail.
            MediaView mediaView = (MediaView) bindings[2];
            NativeAdView nativeAdView = (NativeAdView) bindings[0];
            TextView textView2 = (TextView) bindings[6];
            TextView textView3 = (TextView) bindings[5];
            NativeAdSmallBindingImpl binding = new NativeAdSmallBindingImpl(null, view, nativeAdView);
            // ~(0) sets every bit of dirtyFlags.
            binding.dirtyFlags = ~(0);
            ((NativeAdView) binding.rootView).setTag(null);
            // The binding is stored under the shared integer key after the NativeAdView's tag is
            // cleared through binding.rootView.
            view.setTag(2131362055, binding);
            binding.invalidateAll();
            return binding;
        } else {
            String message = MessageFormatter.format(tag, "The tag for native_ad_small is invalid. Received: ");
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Local id 66, popup_more_options. The match builds SettingsToggleBinding from the root view.
     */
    private static ViewDataBinding createPopupMoreOptionsBinding(View view, Object tag, int layoutId) {
        if ("layout/popup_more_options_0".equals(tag)) {
            return new SettingsToggleBinding(view);
        } else {
            String message = MessageFormatter.format(tag, "The tag for popup_more_options is invalid. Received: ");
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Local id 67, popup_small_menu. Nine slots are mapped, and ToggleImagesBinding receives two
     * ImageViews and three TextViews.
     */
    private static ViewDataBinding createPopupSmallMenuBinding(View view, Object tag, int layoutId) {
        if ("layout/popup_small_menu_0".equals(tag)) {
            // The count 9 covers indices 0 to 8. The id table is ToggleImagesBinding.viewsWithIds.
            Object[] bindings = DataBindingBase.mapBindings(view, 9, null, ToggleImagesBinding.viewsWithIds);
            ImageView imageView1 = (ImageView) bindings[7];
            ImageView imageView2 = (ImageView) bindings[1];
            ImageView imageView3 = (ImageView) bindings[3];
            ImageView imageView4 = (ImageView) bindings[5];
            ImageView imageView5 = (ImageView) bindings[6];
            TextView textView1 = (TextView) bindings[8];
            TextView textView2 = (TextView) bindings[2];
            TextView textView3 = (TextView) bindings[4];
            // The ImageViews from slots 1 and 3 come first, then the TextViews from slots 8, 2 and
            // 4.
            ToggleImagesBinding binding = new ToggleImagesBinding(null, view, imageView2, imageView3, textView1, textView2, textView3);
            // ~(0) sets every bit of dirtyFlags.
            binding.dirtyFlags = ~(0);
            // The leading image, secondary text, root ConstraintLayout, trailing image and
            // tertiary text lose their tags.
            binding.leadingImage.setTag(null);
            binding.secondaryText.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.trailingImage.setTag(null);
            binding.tertiaryText.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
        } else {
            String message = MessageFormatter.format(tag, "The tag for popup_small_menu is invalid. Received: ");
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Local id 68, popup_text_message, the highest id. The match builds ToggleItemBinding from the
     * root view.
     */
    private static ViewDataBinding createPopupTextMessageBinding(View view, Object tag, int layoutId) {
        if ("layout/popup_text_message_0".equals(tag)) {
            return new ToggleItemBinding(view);
        } else {
            String message = MessageFormatter.format(tag, "The tag for popup_text_message is invalid. Received: ");
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Returns a one-element list holding the androidx baseAdapters mapper, so the data-binding
     * runtime also consults that library's mapper next to this one.
     */
    @Override
    public final List collectDependencies() {
        List mappers = new ArrayList(1);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return mappers;
    }

    /**
     * Entry point for a single root view. The resource id is looked up in the table, the root's
     * tag is required, and the local id picks a factory. Ids not in the table return null. For
     * example, R.layout.item_otp_auth gives 54, (54 - 1) / 50 = 1, and the second switch calls
     * createItemOtpAuthBinding; R.layout.fragment_home gives 28, index 0, and createBinding
     * handles it.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // A resource id that is not in the table reads as 0, and the test below then skips
        // straight to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(i);
        // Only layouts from this table need a tag. Unknown layouts never reach the tag check.
        if (localizedLayoutId > 0) {

            Object tag = view.getTag();
            // This check runs before any factory, so a known layout inflated with no tag on its
            // root fails here with RuntimeException rather than with a factory's
            // IllegalArgumentException.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            // layouts are dispatched in blocks of 50
            int index = (localizedLayoutId - 1) / 50;
            // Ids 1 to 50 give index 0 and all go through createBinding's switch.
            if (index == 0) {
                return createBinding(localizedLayoutId, view, tag);
            }
            // Ids 51 to 68 give index 1. Each one has a case here that calls its own factory, and
            // every factory returns a binding or throws.
            if (index == 1) {
                switch (localizedLayoutId) {
                    case LAYOUT_ITEMIAP05PRICE: {
                        return createItemIap05PriceBinding(view, tag, localizedLayoutId);
                    }
                    case LAYOUT_ITEMIAP07PRICE: {
                        return createItemIap07PriceBinding(view, tag, localizedLayoutId);
                    }
                    case LAYOUT_ITEMLANGUAGE: {
                        return createItemLanguageBinding(view, tag, localizedLayoutId);
                    }
                    case LAYOUT_ITEMOTPAUTH: {
                        return createItemOtpAuthBinding(view, tag, localizedLayoutId);
                    }
                    case LAYOUT_ITEMOTPAUTHDETAILFOLDER: {
                        return createItemOtpAuthDetailFolderBinding(view, tag, localizedLayoutId);
                    }
                    case LAYOUT_ITEMOTPFOLDER: {
                        return createItemOtpFolderBinding(view, tag, localizedLayoutId);
                    }
                    case LAYOUT_ITEMPASSWORD: {
                        return createItemPassWordBinding(view, tag, localizedLayoutId);
                    }
                    case LAYOUT_ITEMTOKENICON: {
                        return createItemTokenIconBinding(view, tag, localizedLayoutId);
                    }
                    case LAYOUT_ITEMTUTORIALQS: {
                        return createItemTutorialQsBinding(view, tag, localizedLayoutId);
                    }
                    case LAYOUT_ITEMWEBSEARCHSUGGESTION: {
                        return createItemWebSearchSuggestionBinding(view, tag, localizedLayoutId);
                    }
                    case LAYOUT_ITEMWEBSHORTCUT: {
                        return createItemWebShortcutBinding(view, tag, localizedLayoutId);
                    }
                    case LAYOUT_ITEMWIFILOG: {
                        return createItemWifiLogBinding(view, tag, localizedLayoutId);
                    }
                    case LAYOUT_LAYOUTADLOADINGHOLDER: {
                        return createLayoutAdLoadingHolderBinding(view, tag, localizedLayoutId);
                    }
                    case LAYOUT_LAYOUTBOTTOMIAP: {
                        return createLayoutBottomIapBinding(view, tag, localizedLayoutId);
                    }
                    case LAYOUT_NATIVEADSMALL: {
                        return createNativeAdSmallBinding(view, tag, localizedLayoutId);
                    }
                    case LAYOUT_POPUPMOREOPTIONS: {
                        return createPopupMoreOptionsBinding(view, tag, localizedLayoutId);
                    }
                    case LAYOUT_POPUPSMALLMENU: {
                        return createPopupSmallMenuBinding(view, tag, localizedLayoutId);
                    }
                    case LAYOUT_POPUPTEXTMESSAGE: {
                        return createPopupTextMessageBinding(view, tag, localizedLayoutId);
                    }
                }
            }
        }
        // Reached when the resource id is not in the table, or when a known local id has no case
        // in its block.
        return null;
    }

    /**
     * Overload for a layout whose root is several views. No layout here is built this way, so it
     * returns null or throws and never builds a binding.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
        // An empty array returns null before the table is consulted, so even a known layout gets
        // no exception here.
        if (views.length == 0) {
            return null;
        }
        // Only the first view's tag is checked, and only for layouts in the table. For such a
        // layout, an untagged first view throws the same RuntimeException as the single-view
        // overload.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(i) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // A tagged first view, or a layout outside the table, ends here with null.
        return null;
    }

    /**
     * The layout a root tag of the form "layout/<name>_0" was written for, or 0 for any other tag.
     */
    @Override
    public int getLayoutId(String tag) {
        // Rejects quickly anything that cannot name a layout: null, a missing "layout/" prefix or
        // a missing "_0" suffix. For example, "layout-land/item_language_0" returns 0 here.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // "layout/" is 7 characters and "_0" is 2, so "layout/item_language_0" yields
            // "item_language". Reflection then reads that public static field of R.layout to get
            // its resource id.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A field that exists in R.layout but is not in the table, such as a layout without
            // data binding, still gives 0.
            return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // A name with no matching field throws NoSuchFieldException, a
            // ReflectiveOperationException, and maps to 0 like any other unknown tag.
            return 0;
        }
    }

    /**
     * The app's layouts name their variables by plain number, so no variable name is known here.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every id. A null here leaves the name to any other mapper merged with
        // this one.
        return null;
    }
}
