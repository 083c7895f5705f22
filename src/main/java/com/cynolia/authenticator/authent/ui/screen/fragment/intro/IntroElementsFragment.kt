/*
 * Shows one onboarding page as the shared current page changes. The page's StatusViewModel comes
 * from the activity's store, factory and extras, so every page and the onboarding screen share the
 * same currentPage. Each change of it refills this page's binding through the observer.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.binding.ListRowBinding
import app.ui.hilt.LiveDataObserverAdapter
import authenticator.ui.callbacks.UiStateCallback
import com.cynolia.authenticator.authent.R
import viewmodel.StatusViewModel

/**
 * One page of the onboarding: it shows the picture, title and text of the page the onboarding
 * is on (the screen's shared state, kept by the activity).
 */
class IntroElementsFragment : Fragment() {

    /** The onboarding's pages: position, title, text, picture and the label of the screen's button. */
    enum class IntroElement(
        val position: Int,
        @StringRes val titleRes: Int,
        @StringRes val subtitleRes: Int,
        @DrawableRes val imageRes: Int,
        @StringRes val headerRes: Int,
    ) {
        /**
         * The position matches the pager's page index, from 0 to 2; index 3 is the paywall, which
         * has no entry here.
         */
        FIRST_INTRO(0, R.string.intro_title_first, R.string.intro_subtitle_first, R.drawable.img_intro_first, R.string.intro_next),
        SECOND_INTRO(1, R.string.intro_title_second, R.string.intro_subtitle_second, R.drawable.img_intro_second, R.string.intro_next),
        /**
         * Only the last intro page labels the button with intro_start; the others use intro_next.
         */
        THIRD_INTRO(2, R.string.intro_title_third, R.string.intro_subtitle_third, R.drawable.img_intro_third, R.string.intro_start),
    }

    /**
     * The three fetchers return the activity's store, extras and factory, so the view model is
     * scoped to the activity, not to this page.
     */
    private val introViewModel: StatusViewModel by createViewModelLazy(
        StatusViewModel::class,
        { IntroElementsActivityStoreFetcher(this)() as ViewModelStore },
        { IntroElementsActivityExtrasFetcher(this)() as CreationExtras },
        { IntroElementsActivityFactoryFetcher(this)() as ViewModelProvider.Factory },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is held only by the observer below, not by a field.
        val binding: ListRowBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_intro_element, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Observed with the view's lifecycle, so updates stop when this page's view is destroyed.
        introViewModel.currentPage.observe(viewLifecycleOwner, LiveDataObserverAdapter(14, UiStateCallback(binding, 1, this)))
        return binding.root
    }
}
