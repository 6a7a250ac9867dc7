/*
 * Base for view-binding activities. The base context is wrapped by LocaleHelper. onCreate inflates
 * the binding, sets it as content, routes back presses to handleBackPressed, then calls initView
 * and onFirebaseLogEvent in that order, so both can use binding.
 */
package com.alroren.livewallpaper.base

import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.alroren.livewallpaper.utils.LocaleHelper
import java.util.Locale

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    protected lateinit var binding: VB
    private var originContext: Context? = null
    var languageDefault = ""

    abstract fun initBinding(): VB
    abstract fun handleBackPressed()
    abstract fun initView()
    abstract fun onFirebaseLogEvent()

    override fun attachBaseContext(originContext: Context?) {
        // The system language is captured before LocaleHelper wraps the context. With a null
        // context, super.attachBaseContext is skipped altogether.
        languageDefault = Locale.getDefault().language
        originContext?.let {
            this.originContext = originContext
            val newModifiedContext: Context = LocaleHelper.onAttach(originContext)
            super.attachBaseContext(newModifiedContext)
        }
    }

    /**
     * Returns the unwrapped context given to attachBaseContext, falling back to the activity
     * itself when none was stored.
     */
    open fun getOriginContext(): Context {
        return originContext ?: this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = initBinding()
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPressed()
                }
            })
        initView()
        onFirebaseLogEvent()
    }
}
