package base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * Adapter cơ sở cho RecyclerView sử dụng Data Binding.
 *
 * Cung cấp template chuẩn cho việc hiển thị một danh sách dữ liệu kèm theo các cập nhật từng phần
 * (partial updates) thông qua cơ chế `Payloads`.
 *
 * @param layoutId ID của layout xml cho từng item trong danh sách.
 * @param itemCallback Lớp callback dùng để tính toán độ chênh lệch và payloads (`ItemCallback`).
 */
abstract class BaseBindingAdapter(
    @LayoutRes val layoutId: Int,
    itemCallback: DiffUtil.ItemCallback<Any?>,
) : ListAdapter<Any?, BindingViewHolder>(itemCallback) {

    // ID của biến binding trong layout.
    val variableId: Int = 20

    /**
     * Phương thức liên kết dữ liệu thông thường khi không có payloads hoặc rebind đầy đủ.
     * Giúp cập nhật đầy đủ toàn bộ giao diện của item.
     */
    final override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val binding = holder.binding
        val item = getItem(position)

        // The item goes into the layout variable before bindItem runs, so bindItem sees a binding
        // that already holds the current item.
        binding.setVariable(variableId, item)
        bindItem(binding, getItem(position), position)
    }

    /**
     * Phương thức liên kết dữ liệu với payloads (từng phần).
     * Nếu `payloads` rỗng, sẽ chuyển qua cập nhật toàn bộ.
     * Nếu có payloads, sẽ gọi xử lý cập nhật từng phần riêng biệt để tránh re-render toàn bộ layout item.
     */
    final override fun onBindViewHolder(
        holder: BindingViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        val binding = holder.binding
        val item = getItem(position)

        // This is set before the branch, so a partial update also sees the current item. Payloads
        // only narrow what the subclass refreshes.
        binding.setVariable(variableId, item)
        // An empty payload list means a full rebind, the same work as the two-argument overload.
        if (payloads.isEmpty()) {
            bindItem(binding, item, position)
        } else {
            bindItemWithPayloads(binding, item, payloads)
        }
    }

    /**
     * Khởi tạo [BindingViewHolder] bằng cách inflate layout xml qua `DataBindingUtil`.
     */
    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindingViewHolder {
        // The view is not attached to parent because RecyclerView attaches item views itself.
        // Parent is still passed so layout params are built against it.
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            layoutId,
            parent,
            false,
        )
        return BindingViewHolder(binding)
    }

    /**
     * Ghi đè việc đệ trình danh sách mới. Luôn khởi tạo bản sao mới của `ArrayList`
     * giúp ListAdapter nhận diện được sự thay đổi và tính toán diff.
     */
    final override fun submitList(list: List<Any?>?) {
        // A null list becomes an empty one. The copy keeps later edits to the caller's list out of
        // the list ListAdapter diffs against.
        super.submitList(ArrayList(list.orEmpty()))
    }

    /**
     * Hàm trừu tượng giúp lập trình viên cấu hình View cho mỗi cell.
     *
     * @param binding Binding của layout.
     * @param item Dữ liệu của item tại vị trí đang bind.
     * @param position Vị trí của item.
     */
    abstract fun bindItem(
        binding: ViewDataBinding,
        item: Any?,
        position: Int,
    )

    /**
     * Cho phép bind cập nhật nhỏ lẻ (như chỉ thay đổi text hoặc trạng thái check của nút) có payloads.
     */
    open fun bindItemWithPayloads(
        binding: ViewDataBinding,
        item: Any?,
        payloads: List<Any?>,
    ) {
    }
}
