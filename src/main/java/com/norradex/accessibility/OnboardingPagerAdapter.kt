/*
 * Feeds onboarding pages to a pager, creating a fragment for each position on demand. data is
 * lateinit, so it must be assigned before the pager first asks for the count.
 */
package com.norradex.accessibility

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.norradex.accessibility.fragments.ThemesFragment

class OnboardingPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    lateinit var data: List<INFOnboardingPage>

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Fragment {
        // Theme-switcher placeholder pages show the themes screen, created with true, instead of a
        // regular onboarding page.
        return if (data[position].placeholderType == INFOnboardingPage.INFOnboardingPlaceholderType.ThemeSwitcher) {
            ThemesFragment.newInstance(true)
        } else {
            OnboardingFragment.newInstance(data[position])
        }
    }
}
