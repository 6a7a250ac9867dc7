package com.alroren.livewallpaper

import android.app.Activity
import com.alroren.livewallpaper.ui.StartedActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): boots the app from its manifest in Robolectric, starting its
 * launcher activity (or the activity named first, e.g. ui.DummyActivity), and prints and draws
 * each screen after each step. Steps: click:ID_OR_TEXT (ID@N: the N-th on screen), type:ID=TEXT,
 * back, wait:SECONDS, result:ok|cancel (the answer of the app the last intent went to),
 * leave (the home button), return (back from the recent apps), png:NAME.
 * Not a test: surefire doesn't run it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppRunner {
    @Test
    fun run() {
        // One step per line, with blank lines dropped.
        val args = System.getProperty("app.args", "").split('\n').filter { it.isNotBlank() }.toMutableList()
        val out = File(System.getProperty("app.out", "target/screens"))
        // A first argument with no colon that isn't a bare step names the activity, relative to
        // the app's package. Both "ui.DummyActivity" and ".ui.DummyActivity" give
        // com.alroren.livewallpaper.ui.DummyActivity. A misspelt bare step lands here too and
        // fails in Class.forName.
        val first = args.firstOrNull()?.takeIf { ':' !in it && it !in setOf("back", "leave", "return") }?.also { args.removeAt(0) }
        @Suppress("UNCHECKED_CAST")
        val activityClass = if (first == null) StartedActivity::class.java
        else Class.forName("com.alroren.livewallpaper." + first.removePrefix(".")) as Class<out Activity>
        val host = AppHost().start(activityClass).idle(3000)
        var shot = 0
        fun show(step: String) {
            // Shots are numbered 00.png, 01.png and so on. png: steps don't use up a number.
            val png = File(out, "%02d.png".format(shot++))
            host.png(png)
            println("== after $step (${png.path})\n${host.describe()}")
        }
        show("start")
        for (step in args) {
            val value = step.substringAfter(':')
            when {
                step == "back" -> host.back()
                step == "leave" -> host.leave()
                step == "return" -> host.comeBack()
                step.startsWith("click:") -> host.click(value)
                step.startsWith("type:") -> host.type(value.substringBefore('='), value.substringAfter('='))
                // Any value other than "ok" answers as cancelled.
                step.startsWith("result:") -> host.result(if (value == "ok") Activity.RESULT_OK else Activity.RESULT_CANCELED)
                // Fractions are allowed: wait:1.5 lets 1500 ms pass.
                step.startsWith("wait:") -> host.idle((value.toDouble() * 1000).toLong())
                // continue skips show(), so a png: step prints nothing and takes no numbered shot.
                step.startsWith("png:") -> { host.png(File(out, "$value.png")); continue }
                else -> error("unknown step $step")
            }
            show(step)
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // JUnit creates the test class itself, so the arguments reach run() through this
            // property.
            System.setProperty("app.args", args.joinToString("\n"))
            runInRobolectric(AppRunner::class.java)
        }
    }
}

/** Runs [testClass]'s one Robolectric method outside surefire (the start command, the examples) and exits with its result. */
fun runInRobolectric(testClass: Class<*>) {
    System.setProperty("robolectric.usePreinstrumentedJars", "false")
    val result = JUnitCore.runClasses(testClass)
    result.failures.forEach { println(it.trace) }
    // Exits 0 on success and 1 on any failure. Exiting also ends threads the app left running.
    System.exit(if (result.wasSuccessful()) 0 else 1)
}
