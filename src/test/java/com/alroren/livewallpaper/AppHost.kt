package com.alroren.livewallpaper

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Does the host's part for the start command and the tests: starts the app's activities as the
 * system would (the launcher one first, then each one the app asks for), lets time pass, presses
 * back, clicks, and reads what is on the screen. It creates nothing the app creates itself.
 */
class AppHost {
    /**
     * Back stack of started activities: the last one is on top and is the one `activity` returns.
     * It is empty until start() is called, so reading `activity` before that throws.
     */
    private val controllers = ArrayList<ActivityController<out Activity>>()
    /**
     * App time in ms that has passed through idle(). Only the video timing reads it.
     */
    private var clock = 0L
    /**
     * For each VideoView, the clock value of the first step that saw it playing.
     */
    private val videoStarts = HashMap<VideoView, Long>()
    val activity: Activity get() = controllers.last().get()

    init {
        // Frames come with the clock, as on a device: by default Robolectric runs them all at once.
        ShadowChoreographer.setPaused(true)
        // Android creates this provider of lifecycle-process at start; Robolectric doesn't.
        Robolectric.setupContentProvider(
            ProcessLifecycleOwnerInitializer::class.java, "com.alroren.livewallpaper.lifecycle-process"
        )
    }

    /**
     * setup() takes the activity through create, start and resume. The 100 ms then lets its first
     * posts and frames run.
     */
    fun start(activityClass: Class<out Activity>, intent: Intent? = null): AppHost {
        controllers.add(Robolectric.buildActivity(activityClass, intent).setup())
        return idle(100)
    }

    /** Lets [millis] of app time pass, starting each activity the app asks for. */
    fun idle(millis: Long): AppHost {
        var left = millis
        // The loop body runs at least once, so idle(0) still checks videos and started activities
        // once.
        do {
            Thread.sleep(5) // background work of the app (downloads, ad loads) runs on real threads
            // Steps of at most 100 ms mean started activities and ended videos are picked up
            // within 100 ms of app time. For example, idle(250) runs steps of 100, 100 and 50.
            val step = minOf(left, 100L)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            left -= step
            clock += step
            playVideos()
            startNextActivity()
            dropFinished()
        } while (left > 0)
        return this
    }

    /** Playing the device's part for VideoViews: a started video ends after the bundled clip's length. */
    private fun playVideos() {
        for (video in views().filterIsInstance<VideoView>()) {
            if (shadowOf(video).currentVideoState != ShadowVideoView.START) continue
            // The start is taken when a step first sees the video playing, so it can be up to one
            // step late. A video first seen at clock 300 ends on the step where the clock reaches
            // 2300.
            val start = videoStarts.getOrPut(video) { clock }
            if (clock - start >= VIDEO_LENGTH_MS) {
                video.stopPlayback()
                // Robolectric's VideoView never ends by itself. The app's completion listener
                // receives null in place of a MediaPlayer.
                shadowOf(video).onCompletionListener?.onCompletion(null)
            }
        }
    }

    /** Intents the app sent outside itself (chooser, mail, store, share...), in order. */
    val externalIntents = ArrayList<Intent>()

    private fun startNextActivity() {
        // nextStartedActivity consumes the intent it returns, so each step starts at most one
        // activity.
        val next = shadowOf(activity).nextStartedActivity ?: return
        val component = next.component
        // Implicit intents (choosers, mail, store) and other packages' components are only
        // recorded, never started.
        if (component == null || component.packageName != activity.packageName) {
            externalIntents.add(next)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<out Activity>
        // The old top is kept stopped rather than destroyed, so back returns to it.
        controllers.last().pause().stop()
        controllers.add(Robolectric.buildActivity(cls, next).setup())
    }

    private fun dropFinished() {
        // filter builds a new list, so removing from controllers inside forEach doesn't disturb
        // the loop. The top is left to the loop below.
        controllers.filter { it !== controllers.last() && it.get().isFinishing }.forEach {
            it.destroy()
            controllers.remove(it)
        }
        // The bottom activity is kept even when finishing, so `activity` always has one to return.
        // A finished top is torn down and the one under it is brought back to resumed.
        while (controllers.size > 1 && activity.isFinishing) {
            controllers.removeAt(controllers.size - 1).pause().stop().destroy()
            controllers.last().restart().resume()
        }
    }

    /** The home button: the app's started activities stop, and the app goes to the background. */
    fun leave(): AppHost {
        for (controller in controllers.asReversed()) {
            // Every activity must be a LifecycleOwner, or this cast throws.
            val state = (controller.get() as LifecycleOwner).lifecycle.currentState
            if (state == Lifecycle.State.RESUMED) controller.pause()
            // A resumed activity is paused and then stopped. One that is only created is left as
            // it is.
            if (state.isAtLeast(Lifecycle.State.STARTED)) controller.stop()
        }
        return idle(1000) // the process lifecycle reports the background after 700 ms
    }

    /** Opened again from the recent apps: the top activity starts again. */
    fun comeBack(): AppHost {
        controllers.last().restart().resume()
        return idle(1000)
    }

    /** Answers the last intent the app started for a result, as the other app would. */
    fun result(resultCode: Int): AppHost {
        // This pairs with the latest recorded intent and throws if the app has sent none. Any code
        // other than the one given is not modelled.
        shadowOf(activity).receiveResult(externalIntents.last(), resultCode, null)
        return idle(100)
    }

    fun back(): AppHost {
        val dialog = dialogs().lastOrNull()
        // As on a device, the top dialog takes back before the activity.
        if (dialog != null) dialog.onBackPressed() else activity.onBackPressed()
        return idle(100)
    }

    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun roots(): List<View> = listOf(activity.window.decorView) + dialogs().map { it.window!!.decorView }

    fun views(): List<View> = roots().flatMap { allViews(it) }.filter { isShown(it) }

    private fun allViews(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

    /**
     * isShown needs every ancestor visible. getGlobalVisibleRect is false when the view lies
     * wholly outside its parents' bounds, as scrolled-out list items do.
     */
    private fun isShown(view: View): Boolean = view.isShown && view.getGlobalVisibleRect(Rect())

    fun idName(view: View): String? =
        if (view.id == View.NO_ID || view.id ushr 24 == 0) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    fun texts(): List<String> = views().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    /** The view whose id name or text is [target]; "name@2" is the third of them on screen. */
    fun find(target: String): View? {
        val name = target.substringBefore('@')
        // An id name wins: texts are searched only when no view has that id name.
        val matches = views().filter { idName(it) == name }.ifEmpty {
            views().filter { it is TextView && it.text.toString() == name }
        }
        // Without an index, the last match is taken, which is the one drawn last (a dialog's
        // before the activity's). "x@n" throws on a non-number and gives null when out of range.
        return if ('@' in target) matches.getOrNull(target.substringAfter('@').toInt()) else matches.lastOrNull()
    }

    /** Clicks [target] (an id name or a text), or the clickable view that holds it. */
    fun click(target: String): AppHost {
        var view: View? = find(target) ?: error("nothing named or showing \"$target\" on screen")
        // Climbs to the nearest ancestor with a click listener, for example from a label to its
        // clickable row.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        (view ?: error("\"$target\" is not clickable")).performClick()
        return idle(300)
    }

    fun type(target: String, text: String): AppHost {
        (find(target) as EditText).setText(text)
        return idle(100)
    }

    fun topFragment(): Fragment? {
        var fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments ?: return null
        var top: Fragment? = null
        while (true) {
            // Takes the last visible fragment at each level, then descends into its children. It
            // returns the deepest one found, or null when the first level has none.
            val next = fragments.lastOrNull { it.isVisible && it.view?.let(::isShown) != false } ?: return top
            top = next
            fragments = next.childFragmentManager.fragments
        }
    }

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

    /** A PNG of the screen: the activity, with any shown dialog drawn over it in the middle. */
    fun png(file: File) {
        val decor = activity.window.decorView
        // createBitmap throws on a zero size, which happens before the first layout.
        val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        for (dialog in dialogs()) {
            val view = dialog.window!!.decorView
            canvas.save()
            // Dialogs are centred rather than drawn at their real window position. A 300×200
            // dialog over a 360×640 screen lands at (30, 220).
            canvas.translate((decor.width - view.width) / 2f, (decor.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Counts already printed, so each describe() lists only the events and intents that are new
     * since the last call.
     */
    private var eventsShown = 0
    private var intentsShown = 0

    private fun isInside(view: View, root: View): Boolean =
        view === root || (view.parent as? View)?.let { isInside(it, root) } == true

    fun describe(): String = buildString {
        appendLine("activity: ${activity.javaClass.simpleName}")
        val events = FirebaseAnalytics.getLoggedEvents()
        appendLine("analytics events: ${events.drop(eventsShown).joinToString { it.name }}")
        eventsShown = events.size
        appendLine("fragment: ${topFragment()?.javaClass?.simpleName}")
        dialogs().forEach { appendLine("dialog: ${it.javaClass.simpleName}") }
        latestToast()?.let { appendLine("latest toast: $it") }
        externalIntents.drop(intentsShown).forEach { appendLine("sent outside the app: $it") }
        intentsShown = externalIntents.size
        val top = topFragment()?.view
        // With a top fragment, only its views and the dialogs' views are listed. The activity's
        // other views and fragments left under it are skipped.
        for (view in views().filter { top == null || isInside(it, top) || dialogs().any { d -> isInside(it, d.window!!.decorView) } }) {
            val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
            // Only views with text or a click listener are listed.
            if (text == null && !view.hasOnClickListeners()) continue
            val click = if (view.hasOnClickListeners()) " [clickable]" else ""
            appendLine("  ${view.javaClass.simpleName} ${idName(view) ?: "-"}${click}${text?.let { ": \"$it\"" } ?: ""}")
        }
    }

    companion object {
        const val VIDEO_LENGTH_MS = 2000L // res/raw/splash_video and the other bundled clips
    }
}
