package base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel

/**
 * Lớp cơ sở dành cho Dialog có bindings và ViewModel, kế thừa DialogFragment.
 *
 * Cung cấp bố cục phân lớp thống nhất (layering) thông qua việc tiêm ViewModel vào binding,
 * khai báo điểm lắng nghe trước, liên kết và khởi tạo View rõ ràng.
 *
 * @param DialogBinding Class Data Binding tương ứng với layout của Dialog.
 * @param V ViewModel của dialog.
 */
abstract class BaseDialogFragment<DialogBinding : ViewDataBinding, V : ViewModel> :
    DialogFragment() {
    /**
     * Callback nút Back được đăng ký với vòng đời View của dialog,
     * cùng với binding của layout.
     */
    val backCallback = PasswordDataAdapter(true)
    lateinit var binding: DialogBinding
    /**
     * This is resolved on first access through ActionCallback branch 1.
     */
    private val navController by lazy(ActionCallback(1, this))

    /** The dialog's theme; 0 keeps the activity's dialog theme. */
    open fun getThemeResId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getThemeResId() != 0) setStyle(STYLE_NORMAL, getThemeResId())
    }

    /**
     * Hàm cung cấp layout ID cho Dialog.
     */
    abstract fun getLayoutId(): Int

    /**
     * Lấy ViewModel tương ứng.
     */
    abstract val viewModel: V

    /**
     * Khởi tạo giao diện bố cục (inflating) và đăng ký callback nút Back.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The root is not attached to container here. The fragment attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)

        val onBackPressedDispatcher = activity?.onBackPressedDispatcher
        // Bound to viewLifecycleOwner, the callback is removed when the view is destroyed, so
        // recreating the view does not stack callbacks. With no activity, no callback is added.
        onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)

        return (binding).root
    }

    /**
     * Gắn data view model và callback view khi view hiển thị.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // The view model goes into layout variable 32 and pending bindings run at once. Layout
            // expressions therefore hold its values before bindEvents and bindView run.
            setVariable(32, viewModel)
            executePendingBindings()
            setLifecycleOwner(viewLifecycleOwner)
        }
        // bindEvents always runs before bindView, and both run after the lifecycle owner is set.
        binding.bindEvents()
        binding.bindView()
    }

    /**
     * Gắn các callback lắng nghe cụ thể của View.
     *
     * @param binding Binding của View
     */
    open fun DialogBinding.bindEvents() {}

    /**
     * Khởi tạo View từ binding
     */
    open fun DialogBinding.bindView() {}

    /**
     * Xử lý lúc Dialog khởi tạo bổ sung.
     * Tắt khả năng đóng dialog khi chạm ra ngoài hoặc nhấn Back.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        isCancelable = false
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Nền trong suốt
        return dialog
    }

}
