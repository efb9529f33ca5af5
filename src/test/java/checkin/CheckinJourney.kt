package checkin

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import app.navigation5.ActivityNavigationEvent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

/** A ticketed one-passenger reservation (the booking job's calls) on a flight two days on; its PNR. */
fun ticketedReservation(app: Application): String =
    managebooking.Bookings.ticketed(app, LocalDate.now().plusDays(2)).pnrNo!!

/** The intent a screen's navigation event starts. */
fun ActivityNavigationEvent.intent(app: Application): Intent =
    Intent(app, clazz).apply { bundle?.let { putExtras(it) } }

/** Builds and shows the screen the intent names, as the previous screen's start would. */
@Suppress("UNCHECKED_CAST")
fun <A : Activity> open(intent: Intent): A {
    val type = Class.forName(intent.component!!.className) as Class<A>
    return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
}


/** Lets the main looper and the backend stand-in run until a screen of the given class is started; its intent. */
fun awaitStart(app: Application, className: String): Intent? {
    repeat(80) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == className }
            ?.let { return it }
    }
    return null
}

/** Lets the main looper and the backend stand-in run until the condition holds. */
fun awaitThat(condition: () -> Boolean): Boolean {
    repeat(80) {
        if (condition()) return true
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
    }
    return condition()
}
