package com.alroren.livewallpaper.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alroren.livewallpaper.base.BaseFragment
import com.alroren.livewallpaper.databinding.FragmentIntroPageBinding
import com.alroren.livewallpaper.model.PageIntro

/**
 * One intro page; title and image ids of 0 mean nothing is set.
 */
class IntroPageFragment : BaseFragment<FragmentIntroPageBinding>() {
    private var img: Int = 0
    private var title: Int = 0
    private var position = 0

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentIntroPageBinding {
        return FragmentIntroPageBinding.inflate(inflater, container, false)
    }

    override fun onFirebaseLogEvent() {
        // let it empty
    }

    /**
     * Errors from a bad resource id are logged and the page stays blank instead of crashing.
     */
    override fun initView() {
        try {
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
         * Values are stored in fields, not arguments, so a recreated fragment falls back to 0 and
         * shows an empty page.
         */
        fun newInstance(pageIntro: PageIntro): IntroPageFragment {
            val fragment = IntroPageFragment()
            fragment.title = pageIntro.title
            fragment.img = pageIntro.img
            fragment.position = pageIntro.position
            return fragment
        }
    }
}
