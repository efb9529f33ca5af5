package bus

import app.bus.SubscribeError
import fl.ActivityScoped
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventBusTest {

    class Response(val value: String)

    class Failure(val code: String)

    class Subscriber(private val activityId: Int) : ActivityScoped {
        val responses = mutableListOf<String>()
        val failures = mutableListOf<String>()

        override fun getOwnerActivityId() = activityId

        @Subscribe
        fun onResponse(response: Response) {
            responses.add(response.value)
        }

        @SubscribeError
        fun onError(failure: Failure) {
            failures.add(failure.code)
        }
    }

    class NoHandlers : ActivityScoped {
        override fun getOwnerActivityId() = 9001
    }

    private val bus = EventBus.getInstance()

    @Test
    fun aResponseReachesOnlyTheSubscribersOfTheActivityItWasPostedFor() {
        val first = Subscriber(1001)
        val second = Subscriber(1002)
        bus.register(first)
        bus.register(second)

        bus.postResponse(Response("flights"), 1001)

        assertEquals(listOf("flights"), first.responses)
        assertTrue(second.responses.isEmpty())
        bus.unregister(first, true)
        bus.unregister(second, true)
    }

    @Test
    fun whatArrivesWhileTheActivityIsStoppedWaitsForItButNotForAFinishedOne() {
        val stopped = Subscriber(2001)
        bus.register(stopped)
        bus.unregister(stopped, false)
        bus.postResponse(Response("late"), 2001)
        assertTrue(stopped.responses.isEmpty())

        bus.register(stopped)
        assertEquals(listOf("late"), stopped.responses)

        bus.unregister(stopped, true)
        bus.postResponse(Response("after finish"), 2001)
        bus.register(stopped)
        assertEquals(listOf("late"), stopped.responses)
        bus.unregister(stopped, true)
    }

    @Test
    fun anErrorGoesToTheErrorHandlerAndNotToTheResponseHandlers() {
        val subscriber = Subscriber(3001)
        bus.register(subscriber)

        bus.postError(Failure("mw00017"), 3001)
        bus.postError(Response("not an error type"), 3001)

        assertEquals(listOf("mw00017"), subscriber.failures)
        assertTrue(subscriber.responses.isEmpty())
        bus.unregister(subscriber, true)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aSubscriberWithoutHandlersIsRefused() {
        bus.register(NoHandlers())
    }
}
