/*
 * Runs the onboarding pager: three info pages, or five when remote config enables full-screen
 * native ads, with ad pages mixed in. Users move only through the Next button, which advances one
 * page and then hides itself for a remote-config delay. On the last page, Next opens
 * LanguageFragment and shows an interstitial. Each page change toggles the bottom native ad and
 * logs an event for that position. TOTAL_PAGE_INTRO must equal the list size for the last-page
 * check to land on the final page.
 */
package com.alroren.livewallpaper.ui

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.viewpager2.widget.ViewPager2
import com.alroren.core.utils.FirebaseHelper
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.base.BaseFragment
import com.alroren.livewallpaper.databinding.FragmentIntroBinding
import com.alroren.livewallpaper.model.PageIntro
import com.alroren.livewallpaper.ui.adapter.IntroAdapter
import com.alroren.livewallpaper.utils.AdsUtils
import com.alroren.livewallpaper.utils.RemoteConfigExt

class IntroFragment : BaseFragment<FragmentIntroBinding>() {
    /**
     * Page count used by onNextClick; initView raises it to 5 when the five-page list is chosen.
     */
    private var TOTAL_PAGE_INTRO = 3
    private val handler = Handler(Looper.getMainLooper())

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentIntroBinding {
        return FragmentIntroBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // The five-page list places ad pages, marked by the trailing true, after the first and the
        // third info pages.
        val pagerItemList = if (RemoteConfigExt.hasFullScreenNativeAd()) {
            arrayListOf(
                PageIntro(
                    0,
                    R.string.intro_1,
                    R.drawable.bg_intro_1
                ),
                PageIntro(
                    2,
                    R.string.intro_2,
                    R.drawable.bg_intro_2, true
                ),
                PageIntro(
                    1,
                    R.string.intro_2,
                    R.drawable.bg_intro_2
                ),
                PageIntro(
                    3,
                    R.string.intro_3,
                    R.drawable.bg_intro_3
                ),
                PageIntro(
                    2,
                    R.string.intro_3,
                    R.drawable.bg_intro_3, true
                ),
            )
        } else {
            arrayListOf(
                PageIntro(
                    0,
                    R.string.intro_1,
                    R.drawable.bg_intro_1
                ),
                PageIntro(
                    1,
                    R.string.intro_2,
                    R.drawable.bg_intro_2
                ),
                PageIntro(
                    2,
                    R.string.intro_3,
                    R.drawable.bg_intro_3
                ),
            )
        }

        // Keeps the page count equal to the five-item list chosen above; both checks read the same
        // remote-config flag.
        if (RemoteConfigExt.hasFullScreenNativeAd()) {
            TOTAL_PAGE_INTRO = 5
        }

        AdsUtils.loadNativeAdWithShimmer(
            this,
            binding.layoutNativeAd.shimmerLayout,
            binding.layoutNativeAd.adView,
            admobId = R.string.admob_native_id_at_intro
        )
        binding.viewPager.adapter = IntroAdapter(this, pagerItemList)
        binding.dotsIndicator.attachTo(binding.viewPager)
        // Swiping is off, so pages change only through onNextClick or nextPage, and a swipe cannot
        // skip the button delay.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only the ad pages (positions 1 and 4 of the five-page list) hide the banner.
                if (pagerItemList[position].isNativeAd) {
                    // INVISIBLE keeps the container's space so the layout does not shift, while
                    // GONE removes the native ad layout entirely.
                    binding.layoutContainerAd.visibility = View.INVISIBLE
                    binding.layoutNativeAd.root.visibility = View.GONE
                } else {
                    binding.layoutContainerAd.visibility = View.VISIBLE
                    binding.layoutNativeAd.root.visibility = View.VISIBLE
                }
                // Logs the index; for example, the second ad page of the five-page list logs
                // on_screen_intro_4.
                FirebaseHelper.logEvent("on_screen_intro_$position")
            }
        })

        binding.btnNext.setOnClickListener(::onNextClick)
    }

    private fun onNextClick(view: View) {
        // With 3 pages, taps on pages 0 and 1 advance the pager, and at page 2 (equal to
        // TOTAL_PAGE_INTRO - 1) the flow moves on to the language screen.
        if (binding.viewPager.currentItem < TOTAL_PAGE_INTRO - 1) {
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            // The button hides for delayedNextBtnMs until the posted callback shows it again, so
            // rapid taps cannot race through the pages.
            view.visibility = View.INVISIBLE
            handler.postDelayed({
                // make button next visible
                makeViewVisible(view)
            }, RemoteConfigExt.delayedNextBtnMs())
        } else {
            // Nothing happens when the fragment has no activity; otherwise the language screen is
            // committed before the interstitial is shown.
            activity?.let {
                nextScreen()
                AdsUtils.showInterstitialAd(it)
            }
        }
    }

    private fun makeViewVisible(view: View) {
        view.visibility = View.VISIBLE
    }

    private fun nextScreen() {
        // allowStateLoss avoids an exception if the commit comes after state is saved. Adding with
        // a back stack entry keeps this fragment underneath, so back returns to it.
        activity?.supportFragmentManager?.commit(allowStateLoss = true) {
            add(R.id.main_container, LanguageFragment.newInstance(true))
            addToBackStack(null)
        }
    }

    override fun onFirebaseLogEvent() {
        FirebaseHelper.logEvent("on_screen_intro")
    }

    /**
     * Advances one page without the bound check or button delay of onNextClick; ViewPager2 clamps
     * an index past the end to the last page.
     */
    fun nextPage() {
        binding.viewPager.currentItem += 1
    }
}
