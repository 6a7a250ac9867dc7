/*
 * Shows the available languages with the host activity's current default language first, lets the
 * user pick one and saves it on Apply. initView builds and reorders the list, then first reads the
 * lazy adapter, whose selection callback reveals the Apply button. Apply stores the choice, then
 * opens a full-screen native ad fragment as a child over R.id.main. A back press while that ad
 * fragment is on top starts MainActivity and finishes the host activity instead of returning here.
 */
package com.alroren.livewallpaper.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import com.alroren.core.utils.FirebaseHelper
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.base.BaseActivity
import com.alroren.livewallpaper.base.BaseFragment
import com.alroren.livewallpaper.databinding.FragmentLanguageBinding
import com.alroren.livewallpaper.model.LanguageModel
import com.alroren.livewallpaper.ui.adapter.LanguageAdapter
import com.alroren.livewallpaper.utils.AdsUtils
import com.alroren.livewallpaper.utils.LanguageUtil
import com.alroren.livewallpaper.utils.PrefUtils

class LanguageFragment : BaseFragment<FragmentLanguageBinding>() {

    /**
     * Set only through newInstance, as an argument; when true the back button is hidden so setup
     * cannot be left without applying.
     */
    private val isSetup get() = arguments?.getBoolean("isSetup") ?: false
    private lateinit var listLanguage: ArrayList<LanguageModel>
    /**
     * Refilled with a copy of the reordered list on every initView, so it never keeps entries from
     * an earlier view.
     */
    private val listP = ArrayList<LanguageModel>()
    /**
     * Built on first access in initView, so listLanguage must already be assigned by then; the
     * callback makes Apply visible once the adapter reports a selection.
     */
    private val languageAdapter by lazy {
        LanguageAdapter(context, listLanguage) {
            binding.btnApply.visibility = View.VISIBLE
        }
    }

    companion object {
        fun newInstance(isSetup: Boolean): LanguageFragment {
            return LanguageFragment().apply {
                // Kept in the arguments bundle, which the framework restores when the fragment is
                // recreated.
                arguments = Bundle().apply { putBoolean("isSetup", isSetup) }
            }
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLanguageBinding =
        FragmentLanguageBinding.inflate(inflater, container, false)

    override fun initView() {
        activity?.let {
            AdsUtils.loadNativeAdWithShimmer(this, binding.layoutNativeAd.shimmerLayout, binding.layoutNativeAd.adView, admobId = R.string.admob_native_id_at_lang)
            listLanguage = LanguageUtil.initLanguage(it)
            // Requires the host activity to be a BaseActivity, otherwise this cast throws.
            val codeCurrent = (activity as BaseActivity<*>).languageDefault
            // Move the current default language to the top of the list
            for (model in listLanguage) {
                // Example: [en, fr, vi] with current vi becomes [vi, en, fr]; breaking right after
                // the remove keeps the for-each iterator from advancing over a modified list.
                if (model.languageCode == codeCurrent) {
                    listLanguage.remove(model)
                    listLanguage.add(0, model)
                    break
                }
            }
            listP.clear()
            listP.addAll(listLanguage)
        }
        binding.rvLanguage.adapter = languageAdapter
        binding.btnApply.setOnClickListener { onApplyButtonClick(it) }
        if (isSetup) {
            binding.btnBack.visibility = View.GONE
        }
        binding.btnBack.setOnClickListener { onBackButtonClick(it) }
    }

    fun onApplyButtonClick(view: View) {
        // With no selection nothing is saved and no screen opens, but the click event is still
        // logged below.
        languageAdapter.languageSelected?.let { language ->
            context?.let {
                PrefUtils.setLanguage(it, language)
                showLoadingNextScreen(nextScreen = {
                    childFragmentManager.commit(allowStateLoss = true) {
                        // Added rather than replaced, so this screen stays underneath;
                        // onBackPressed checks for this fragment.
                        add(
                            R.id.main,
                            FullNativeAdsFragmentV2(),
                            null
                        )
                        addToBackStack(null)
                    }
                })
            }
        }
        FirebaseHelper.logEvent("on_click_apply_language")
    }

    fun onBackButtonClick(view: View) {
        onBackPressed()
    }

    fun nextScreen() {
        activity?.let {
            val main = Intent(it, MainActivity::class.java)
            startActivity(main)
            // Finishing removes this screen, so back from MainActivity does not return to it.
            it.finish()
        }
    }

    override fun onBackPressed() {
        if (childFragmentManager.findFragmentById(R.id.main) is FullNativeAdsFragmentV2) {
            nextScreen()
        } else {
            super.onBackPressed()
        }
    }

    override fun onFirebaseLogEvent() {
        FirebaseHelper.logEvent("on_screen_language")
    }

}
