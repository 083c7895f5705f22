package tutorial

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.iap.event.ActionToAnswerDetail
import app.ui.binding.TitleBinding
import base.BaseBindingAdapter
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.TutorialQuestions
import extensions.setDebouncedClick

/**
 * The tutorial's question list. A tapped question becomes [selectedQuestion], [onChanged] lets
 * the screen refresh the rows, and its answer page opens.
 */
class TutorialAdapter(
    private val context: Context,
    private val onChanged: () -> Unit,
) : BaseBindingAdapter(R.layout.item_tutorial_qs, QuestionDiff) {

    var selectedQuestion: TutorialQuestions? = null
        private set

    private var list: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        list = recyclerView
    }

    override fun bindItem(binding: ViewDataBinding, item: Any?, position: Int) {
        val question = item as TutorialQuestions
        (binding as TitleBinding).titleView.text = context.getString(question.question)
        binding.root.setDebouncedClick { onSelect(question) }
    }

    fun onSelect(question: TutorialQuestions) {
        selectedQuestion = question
        onChanged()
        list?.let { Navigation.findNavController(it).navigate(ActionToAnswerDetail(question)) }
    }

    /** Questions are enum constants, so one is the same item and content only as itself. */
    private object QuestionDiff : DiffUtil.ItemCallback<Any?>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem
    }
}
