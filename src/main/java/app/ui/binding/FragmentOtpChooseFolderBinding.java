package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.DataBindingBase;

/**
 * Views of the choose-folder screen: its title and selection count, the cancel and new-folder
 * actions, the home folder row and the folder list.
 */
public abstract class FragmentOtpChooseFolderBinding extends DataBindingBase {

    public final TextView tvCancel;
    public final TextView tvTitle;
    public final TextView tvNewFolder;
    public final TextView tvSelectedCount;
    public final TextView tvFolderHome;
    public final RecyclerView rvFolder;

    public FragmentOtpChooseFolderBinding(Object bindingComponent, View root, TextView tvCancel, TextView tvTitle,
                                          TextView tvNewFolder, TextView tvSelectedCount, TextView tvFolderHome,
                                          RecyclerView rvFolder) {
        super(0, root, bindingComponent);
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
        this.tvNewFolder = tvNewFolder;
        this.tvSelectedCount = tvSelectedCount;
        this.tvFolderHome = tvFolderHome;
        this.rvFolder = rvFolder;
    }
}
