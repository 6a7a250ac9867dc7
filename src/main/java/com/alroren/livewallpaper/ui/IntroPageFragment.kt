/*
 * Displays one intro page's text and image, read from the arguments bundle that newInstance fills
 * from a PageIntro.
 */
package com.alroren.livewallpaper.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alroren.livewallpaper.base.BaseFragment
import com.alroren.livewallpaper.databinding.FragmentIntroPageBinding
import com.alroren.livewallpaper.model.PageIntro

class IntroPageFragment : BaseFragment<FragmentIntroPageBinding>() {
    /**
     * Each getter reads the arguments on every access and yields 0 when the bundle or the key is
     * missing.
     */
    private val img: Int get() = arguments?.getInt("img") ?: 0
    private val title: Int get() = arguments?.getInt("title") ?: 0
    private val position get() = arguments?.getInt("position") ?: 0

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentIntroPageBinding {
        return FragmentIntroPageBinding.inflate(inflater, container, false)
    }

    override fun onFirebaseLogEvent() {
        // let it empty
    }

    override fun initView() {
        try {
            // A value of 0 means no resource, so the layout's default text and image stay in
            // place.
            if (title != 0) {
                binding.tvIntro.setText(title)
            }
            if (img != 0) {
                binding.imageView.setImageResource(img)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Values are stored in arguments, so a fragment the system recreates shows the same page.
         */
        fun newInstance(pageIntro: PageIntro): IntroPageFragment {
            val fragment = IntroPageFragment()
            fragment.arguments = Bundle().apply {
                putInt("title", pageIntro.title)
                putInt("img", pageIntro.img)
                putInt("position", pageIntro.position)
            }
            return fragment
        }
    }
}
