/*
 * Unlike the Hilt-style bases, this one extends Fragment directly and keeps the binding itself,
 * only from onCreateView to onDestroyView.
 */
package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import base.BaseViewModel

/**
 * The browser homepage's base: it inflates [getLayoutId] through data binding with the view
 * model as variable 32 and hands the binding to [setupListeners].
 */
abstract class BaseBindingFragment<B : ViewDataBinding, VM : BaseViewModel> : Fragment() {

    private var _binding: B? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws IllegalStateException.
     */
    val binding: B get() = checkNotNull(_binding) { "The binding is read outside the view's life" }

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): BaseViewModel

    open fun B.setupListeners() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setVariable(32, getViewModel())
        // The view's lifecycle, not the fragment's, so the layout's LiveData stops updating once
        // the view is gone.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
