package com.cynolia.authenticator.authent.ui.screen.fragment.intro

import androidx.viewpager2.widget.ViewPager2

/** Pager page changes: for kind 3, the onboarding records the page it is on. */
class PageCallback(private val kind: Int, private val fragment: IntroFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (kind == 3 && fragment.viewModel.currentPage.value != position) {
            fragment.viewModel.currentPage.value = position
        }
    }
}
