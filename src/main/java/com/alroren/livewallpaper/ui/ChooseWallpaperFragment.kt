/*
 * Shows a strip of category chips above a ViewPager2 that has one wallpaper list page per
 * category, and keeps the two in step both ways. Tapping a chip moves the pager, and each page
 * change highlights that chip and scrolls the strip to it. initView fills categoryList before
 * attaching both adapters, which read that same list instance. A native ad loads behind a shimmer
 * placeholder. A loading overlay with a frame animation is toggled through showHideLoadingAds, and
 * back presses are ignored while it is visible.
 */
package com.alroren.livewallpaper.ui

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alroren.core.utils.FirebaseHelper
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.base.BaseFragment
import com.alroren.livewallpaper.databinding.FragmentChooseWallpaperBinding
import com.alroren.livewallpaper.model.CategoryWP
import com.alroren.livewallpaper.ui.adapter.CategoryAdapter
import com.alroren.livewallpaper.utils.AdsUtils

class ChooseWallpaperFragment : BaseFragment<FragmentChooseWallpaperBinding>() {
    private lateinit var sillySmileyAnimation: AnimationDrawable
    private val categoryList = ArrayList<CategoryWP>()
    /**
     * Built on first use in initView. Its callback receives a chip index and sets the pager to it,
     * which then fires onPageSelected below and updates the selection.
     */
    private val categoryAdapter: CategoryAdapter by lazy {
        CategoryAdapter(categoryList) { category ->
            binding.viewPager.currentItem = category
        }
    }

    override fun initView() {
        AdsUtils.loadNativeAdWithShimmer(
            fragment = this,
            shimmerFrameLayout = binding.layoutNativeAd.shimmerLayout,
            nativeAdView = binding.layoutNativeAd.adView,
        )
        // A category's index in this list is both its chip position and its pager page, so the
        // order here sets the page order.
        categoryList.addAll(
            arrayOf(
                CategoryWP("#All", "All"),
                CategoryWP("#Silly Smile", "SillySmiley"),
                CategoryWP("#2025", "NewYear"),
                CategoryWP("#Anime", "Anime"),
                CategoryWP("#Robot", "Robot"),
            )
        )
        binding.rvCategory.adapter = categoryAdapter
        binding.viewPager.adapter = WallpaperPagerAdapter(
            fragment = this,
            categoryList = categoryList
        )
        // With state saving off, the pager does not restore a previous page when recreated, so the
        // posted call below always sets the start page.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                categoryAdapter.setSelectedCategory(position)
                binding.rvCategory.scrollToPosition(position)
            }
        })
        // Posted so the page is set after the pager is attached and laid out. Index 1 opens
        // "#Silly Smile" instead of "#All".
        binding.viewPager.post {
            binding.viewPager.currentItem = 1
        }

        binding.btnBack.setOnClickListener {
            onBackPressed()
            FirebaseHelper.logEvent("back_to_home_clicked")
        }

        binding.btnSetting.setOnClickListener {
            addFragment(
                res = R.id.main_container,
                fragment = SettingFragment(),
            )
        }

        binding.lottieView.apply {
            setBackgroundResource(R.drawable.silly_smiley)
            // This must run before showHideLoadingAds is called, or the lateinit animation is
            // still unset.
            sillySmileyAnimation = background as AnimationDrawable
        }
    }

    override fun onBackPressed() {
        // Không cho phép back khi đang show loading ads.
        if (binding.loadingAdsLayout.visibility == View.VISIBLE) {
            return
        }
        super.onBackPressed()
    }

    override fun initBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentChooseWallpaperBinding {
        return FragmentChooseWallpaperBinding.inflate(inflater, container, false)
    }

    /**
     * The overlay's visibility is also what onBackPressed checks, so showing the overlay blocks
     * back navigation until it is hidden again.
     */
    fun showHideLoadingAds(isShow: Boolean) {
        if (isShow) {
            binding.loadingAdsLayout.visibility = View.VISIBLE
            sillySmileyAnimation.start()
        } else {
            sillySmileyAnimation.stop()
            binding.loadingAdsLayout.visibility = View.GONE
        }
    }

    override fun onFirebaseLogEvent() {
        FirebaseHelper.logEvent("on_screen_choose_wallpaper")
    }

    class WallpaperPagerAdapter(
        fragment: Fragment,
        private val categoryList: List<CategoryWP>,
    ) : FragmentStateAdapter(fragment) {

        /**
         * Creates a new WallpaperListFragment for each page from that category's id. getItemCount
         * follows the shared list, so positions line up with the chip indices.
         */
        override fun createFragment(position: Int): Fragment {
            return WallpaperListFragment.newInstance(
                categoryList[position].id
            )
        }

        override fun getItemCount(): Int = categoryList.size
    }
}
