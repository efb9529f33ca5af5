package membership

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.fragment.app.Fragment
import checkin.tap
import androidx.fragment.app.FragmentActivity
import app.dashboard.model.ProfileMenuItemType
import androidx.fragment.app.FragmentManager
import com.lorberix.mea.pegasus.core.dialog.LoadingDialogFragment
import com.lorberix.mea.pegasus.ui.membership.profile.ProfileActivity
import com.lorberix.mea.pegasus.ui.membership.profile.ProfileFragment
import deeplink.DeepLinkHandler
import loyalty.LoyaltyManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The member's profile dashboard, opened as the profile link opens it for a signed-in member. */
fun openProfile(app: Application): ProfileFragment {
    // the loyalty switches, as the app's start (the splash) asks the backend for them; their answer is here
    // before the member reaches the dashboard (the list reads them once, when it is built)
    val switches = LoyaltyManager.state
    LoyaltyManager.loadLoyaltyParameters()
    repeat(100) { if (LoyaltyManager.state === switches) { idle(1); Thread.sleep(50) } }
    val event = DeepLinkHandler.openProfileRedirect(null, false)
    val activity = Robolectric.buildActivity(ProfileActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
    idle()
    return activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
}

/** The dashboard's row of that type, scrolled into view on a phone-sized screen. */
fun ProfileFragment.row(type: ProfileMenuItemType): View {
    val list = recyclerViewProfile
    val position = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == type.viewType }
    list.scrollToPosition(position)
    list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2340, MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 2340)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** The class of the activity the app asked for last (null if none within a few seconds). */
fun nextScreen(app: Application): String? {
    var next: Intent? = null
    repeat(100) { if (next == null) { idle(1); Thread.sleep(50); next = shadowOf(app).nextStartedActivity } }
    return next?.component?.className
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

/** A tap on the view once it shows enabled: a code's form enables its submit when the typing pauses (its validation waits 50 ms). */
fun View.tapWhenEnabled() {
    checkin.awaitThat { isEnabled }
    tap()
}
