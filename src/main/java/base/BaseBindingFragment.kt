package base

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import timer.TimerChangePayload

/**
 * Lớp Fragment cơ sở, sử dụng Data Binding và đi kèm ViewModel.
 *
 * Tích hợp sẵn:
 * 1. Quản lý khởi tạo tệp binding qua `DataBindingUtil`.
 * 2. Ràng buộc ViewModel & LifecycleOwner cho layout xml.
 * 3. Đăng ký callback cho nút Back.
 * 4. Hỗ trợ xử lý cài đặt Transitions của màn hình.
 *
 * @param FragmentViewBinding Lớp Binding do Android Studio sinh ra (VD: FragmentHomeBinding).
 * @param V Kiểu ViewModel tương ứng của Fragment này.
 */
abstract class BaseBindingFragment<FragmentViewBinding : ViewDataBinding, V : BaseViewModel> :
    Fragment() {

    // Khai báo biến binding cho layout; NavController được khởi tạo lười (lazy) thông qua đối tượng [ActionCallback].
    lateinit var binding: FragmentViewBinding
    /**
     * This is a public Lazy rather than a delegate. navigateUp casts its value to NavController,
     * which matches because branch 2 returns findNavController().
     */
    val navController: Lazy<Any?> = lazy(ActionCallback(2, this))

    // Bật/tắt animation chuyển cảnh màn hình.
    val allowTransitions: Boolean = true

    // Khởi tạo và quản lý nút Back với callback cố định.
    val backCallback = TimerChangePayload(this)

    /**
     * Trả về mã layout id tương ứng của view.
     */
    abstract fun getLayoutId(): Int

    /**
     * Trả về ViewModel kế thừa từ [BaseViewModel].
     */
    abstract val viewModel: V

    // BIẾN ĐIỀU KHIỂN BẬT/TẮT ANIMATION CHUYỂN CẢNH MÀN HÌNH
    open fun shouldUseTransitions(): Boolean {
        // allowTransitions is always true, so a subclass turns transitions off by overriding this
        // method.
        return allowTransitions
    }

    /**
     * Khởi tạo trạng thái chuyển cảnh (Transition) ban đầu.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs after attach, so requireContext has a context. Transitions set here are in
        // place before the first enter animation.
        if (shouldUseTransitions()) {
            val inflater = TransitionInflater.from(requireContext())
            enterTransition = inflater.inflateTransition(2132082688)
            exitTransition = inflater.inflateTransition(2132082689)
        }
    }

    /**
     * Inflate giao diện View và đăng ký callback nút Back.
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
        // Bound to viewLifecycleOwner, backCallback is removed with the view and is not added
        // twice when the view is recreated. With no activity, nothing is registered.
        onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)

        return binding.root
    }

    /**
     * This is final, so subclasses cannot change onStart.
     */
    final override fun onStart() {
        super.onStart()
    }

    /**
     * Gắn data view model và callback view khi view hiển thị.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // The view model goes into layout variable 32 and pending bindings run at once. Layout
            // expressions therefore hold its values before bindViewModel and bindView run.
            setVariable(32, viewModel)
            executePendingBindings()
            setLifecycleOwner(viewLifecycleOwner)
        }
        // bindViewModel runs before bindView, and both run after the lifecycle owner is set.
        binding.bindViewModel()
        binding.bindView()
    }

    /**
     * Gắn các callback lắng nghe ViewModel cụ thể của View.
     * @param binding Binding của View
     */
    open fun FragmentViewBinding.bindViewModel() {}

    /**
     * Khởi tạo View từ binding
     */
    open fun FragmentViewBinding.bindView() {}

    /**
     * Chạy khi view của fragment bị huỷ.
     */
    open fun onDestroyBinding() {}

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyBinding()
    }

    /**
     * Điều hướng ngược về màn hình trước đó thông qua NavController.
     */
    open fun navigateUp() {
        (navController.value as NavController).navigateUp()
    }
}
