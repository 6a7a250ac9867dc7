/*
 * Hosts the main screen. On start it requests consent info, puts HomeFragment into main_container,
 * and then runs either an update check or an in-app rating prompt. It passes back presses on to
 * whichever fragment is in main_container.
 */
package com.alroren.livewallpaper.ui

import androidx.fragment.app.commit
import com.alroren.core.utils.BPrefs
import com.alroren.core.utils.FirebaseHelper
import com.alroren.core.utils.InAppRating
import com.alroren.core.utils.InAppUpdate
import com.alroren.core.utils.UMPController
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.base.BaseActivity
import com.alroren.livewallpaper.base.BaseFragment
import com.alroren.livewallpaper.databinding.ActivityMainBinding

class MainActivity : BaseActivity<ActivityMainBinding>() {
    override fun initBinding(): ActivityMainBinding =
        ActivityMainBinding.inflate(layoutInflater)

    override fun initView() {
        val umpControl = UMPController(this)
        umpControl.requestConsentInfo()

        supportFragmentManager.commit {
            replace(R.id.main_container, HomeFragment())
            addToBackStack(HomeFragment.TAG)
        }
        // The rating prompt is shown until BPrefs reports it done; after that each start runs an
        // update check instead.
        if (BPrefs.didInAppRating()) {
            InAppUpdate.checkForUpdate(this)
        } else {
            InAppRating.show(this)
        }
    }

    override fun onFirebaseLogEvent() {
        FirebaseHelper.logEvent("on_screen_main_activity")
    }

    override fun handleBackPressed() {
        // `it` can be null here; the `is` test is false for null, so that back press is ignored,
        // as it is for any fragment that is not a BaseFragment.
        supportFragmentManager.findFragmentById(R.id.main_container).let {
            if (it is BaseFragment<*>) {
                it.onBackPressed()
            }
        }
    }
}
