/*
 * Supplies ViewPager2 pages, one per PageIntro entry in list order: entries flagged isNativeAd
 * become a FullNativeAdsFragment, and all others become an IntroPageFragment built from that
 * entry.
 */
package com.alroren.livewallpaper.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alroren.livewallpaper.model.PageIntro
import com.alroren.livewallpaper.ui.FullNativeAdsFragment
import com.alroren.livewallpaper.ui.IntroPageFragment

class IntroAdapter(
    fragment: Fragment,
    private val introList: ArrayList<PageIntro>
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = introList.size

    override fun createFragment(position: Int): Fragment =
        if (introList[position].isNativeAd) {
            FullNativeAdsFragment()
        } else {
            IntroPageFragment.newInstance(introList[position])
        }
}
