package com.cynolia.authenticator.authent

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.HomePagerBinding2
import app.ui.binding.PriceItemBaseBinding
import com.cynolia.authenticator.authent.ui.screen.iap.iap05.Iap05IntroFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.intro.IntroFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.splash.SplashFragment
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as a user would: the manifest's launcher activity through the real Application.
 * It prints the texts on screen at the start (the splash), after the splash and after each tap
 * through the onboarding to the home screen, and writes each screen to target/screens/. Run it with the README's start command; `-Dstarts=2` starts the app twice on
 * the same data.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowScreen {

    @Test
    fun show() {
        val starts = System.getProperty("starts", "1").toInt()
        for (start in 1..starts) {
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().packageName)
            val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(launch, 0)!!
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(info.activityInfo.name) as Class<Activity>
            val controller = Robolectric.buildActivity(type, launch).create()
            // The splash goes on once consent is settled, which the stand-in does at once, so the
            // next screen replaces it within the activity's start: it is drawn as it starts.
            val host = (controller.get() as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            host.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                    if (f !is SplashFragment) return
                    fm.unregisterFragmentLifecycleCallbacks(this)
                    show(controller.get(), "start$start-splash")
                }
            }, false)
            controller.start().postCreate(null).resume().visible()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            show(controller.get(), "start$start-after-splash")
            // On the onboarding, the user taps its button through the pages to the home screen; its
            // paywall page (unpaid) the user closes with its close button once that shows.
            var taps = 0
            while (taps++ < 6) {
                val host = (controller.get() as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                val intro = host.childFragmentManager.primaryNavigationFragment as? IntroFragment ?: break
                val pager = intro.binding as HomePagerBinding2
                val paywall = intro.childFragmentManager.findFragmentByTag("f${pager.viewPager.currentItem}") as? Iap05IntroFragment
                val button = if (paywall != null) (paywall.binding as PriceItemBaseBinding).iconView else pager.buttonBgr
                button.performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
                show(controller.get(), "start$start-tap$taps")
            }
            controller.pause().stop().destroy()
        }
    }

    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        if (root.width == 0) {
            // Not laid out yet (the splash, before the window shows): laid out at the display's size.
            val metrics = activity.resources.displayMetrics
            root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        println("== $name: ${activity.javaClass.simpleName}")
        texts(root).forEach { println("  $it") }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  (screen written to $file)")
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList() // isShown, but also before the window shows (the splash)
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.getGlobalVisibleRect(android.graphics.Rect()) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
