package membership

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lorberix.mea.pegasus.core.dialog.LoadingDialogFragment
import com.lorberix.mea.pegasus.ui.membership.profile.ProfileActivity
import com.lorberix.mea.pegasus.ui.membership.profile.ProfileFragment
import deeplink.DeepLinkHandler
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The member's profile dashboard, opened as the profile link opens it for a signed-in member. */
fun openProfile(app: Application): ProfileFragment {
    val event = DeepLinkHandler.openProfileRedirect(null, false)
    val activity = Robolectric.buildActivity(ProfileActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
    idle()
    return activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
}

/** Starts the activity the app asked for last, as the system would. */
fun openNext(app: Application): FragmentActivity {
    var next: Intent? = null
    repeat(200) { if (next == null) next = shadowOf(app).nextStartedActivity ?: null.also { idle(1); Thread.sleep(80) } }
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(next!!.component!!.className) as Class<out Activity>
    return (Robolectric.buildActivity(type, next).setup().get() as FragmentActivity).also { idle() }
}

/** The fragments on the activity and, within them, on theirs (dialogs included). */
fun fragmentsOn(activity: FragmentActivity): List<Fragment> {
    fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + if (it.isAdded) it.childFragmentManager.all() else emptyList() }
    return activity.supportFragmentManager.all()
}

fun loadingShown(activity: FragmentActivity) = fragmentsOn(activity).any { it is LoadingDialogFragment }

fun idle(times: Int = 10) = repeat(times) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    Thread.sleep(20)
}
