package membership

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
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

/** Whether a loading dialog stands on the activity or on one of its fragments. */
fun loadingShown(activity: FragmentActivity): Boolean {
    fun FragmentManager.holdsLoading(): Boolean = fragments.any { it is LoadingDialogFragment || it.isAdded && it.childFragmentManager.holdsLoading() }
    return activity.supportFragmentManager.holdsLoading()
}

fun idle(times: Int = 10) = repeat(times) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    Thread.sleep(20)
}
