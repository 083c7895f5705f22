package base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lớp cơ sở dành cho BottomSheetDialogFragment sử dụng Data Binding.
 *
 * @param layoutId ID của tệp giao diện xml.
 */
abstract class BaseBottomSheetFragment<B : ViewDataBinding, VM : ViewModel>(val layoutId: Int) :
    BottomSheetDialogFragment() {

    // Binding của layout; NavController được khởi tạo lười (lazy) thông qua `ActionCallback`.
    lateinit var binding: B
    /**
     * This is resolved on first access through ActionCallback branch 0, so findNavController is
     * not called until then.
     */
    private val navController by lazy { findNavController() }


    /**
     * Khởi tạo cấu hình hiển thị của BottomSheetDialogFragment.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle below must run before onCreateDialog, which is called after onCreate.
        super.onCreate(savedInstanceState)
        // Thiết lập style STYLE_NORMAL và theme riêng cho BottomSheet.
        setStyle(STYLE_NORMAL, 2131951624)
    }

    /**
     * Khởi tạo View cho Fragment bằng Data Binding
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // There is no parent and no attaching here. The dialog hosts the returned root.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            layoutId,
            null,
            false
        )

        // setupBinding runs before bindView, so variables set there are already present when views
        // are bound.
        binding.setupBinding()
        binding.bindView()
        // Truy cập ViewModel một lần trong lúc tạo View.
        getViewModel()
        return binding.root
    }

    final override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Gắn `OnShowListener` để cập nhật lại kích thước gợi ý (Peek height) khi BottomSheet hiển thị.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Peek height is set on show because the container has no measured height before then.
        dialog.setOnShowListener(BottomSheetShowListener(dialog as BottomSheetDialog))
        return dialog
    }

    /**
     * Phương thức trừu tượng cho lập trình viên bind dữ liệu vào View (khởi tạo data & callback).
     */
    abstract fun B.bindView()

    /**
     * Phương thức trừu tượng gán các ViewModel tương ứng vào layout Data Binding.
     */
    abstract fun B.setupBinding()

    /**
     * Lấy ViewModel hiện tại gắn với fragment này nhằm dùng chung
     */
    abstract fun getViewModel(): VM

}
