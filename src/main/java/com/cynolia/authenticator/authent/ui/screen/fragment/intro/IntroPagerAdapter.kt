package com.cynolia.authenticator.authent.ui.screen.fragment.intro

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cynolia.authenticator.authent.ui.screen.iap.iap05.Iap05IntroFragment

/** The onboarding's pages: the three intro pages, and the paywall page when it is shown. */
class IntroPagerAdapter(fragment: Fragment, private val showPaywall: Boolean) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = if (showPaywall) 4 else 3

    override fun createFragment(position: Int): Fragment =
        if (position == 3) Iap05IntroFragment() else IntroElementsFragment()
}
