package com.dallavan.core

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The caller of the library in the example and the tests: an empty screen that ad slots are added to. */
class ExampleActivity : AppCompatActivity() {
    private lateinit var slots: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        slots = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(slots)
    }

    /** A new empty slot (e.g. for a banner or a native ad) at the bottom of the screen. */
    fun slot(): FrameLayout = FrameLayout(this).also {
        // Slots stack in call order, each new one below the last.
        slots.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}

/** The host's part: lets time pass (background threads run for real), reads dialogs and started intents, clicks. */
object Host {
    fun idle(millis: Long = 100) {
        var left = millis
        do {
            // Real background threads get time to run between steps of emulated time.
            Thread.sleep(5)
            // Steps are at most 100 ms, so idle(250) runs 100, 100, 50. idle(0) still runs one
            // empty step.
            val step = minOf(left, 100L)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            left -= step
        } while (left > 0)
    }

    /** Lets time pass until [done] or [millis] are up. */
    fun idleUntil(millis: Long = 5000, done: () -> Boolean): Boolean {
        var left = millis
        // Checks every 50 ms, so the default 5000 gives up to 100 rounds. The last check is
        // returned, so a timeout reads as false.
        while (!done() && left > 0) { idle(50); left -= 50 }
        return done()
    }

    /**
     * Dismissed dialogs stay in the shown list; only one still showing counts.
     */
    fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** Clicks the view [id] of the top dialog. */
    fun click(id: Int) {
        // Fails if no dialog is showing or the dialog lacks the view.
        dialog()!!.findViewById<View>(id).performClick()
        idle()
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() && view.isShown })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun dialogTexts(): List<String> = dialog()?.window?.decorView?.let { texts(it) } ?: emptyList()

    /** The next intent the app asked to start, or null. */
    fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}
