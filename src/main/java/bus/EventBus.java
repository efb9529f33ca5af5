package bus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBusException;

import app.bus.SubscribeError;
import fl.ActivityScoped;

/**
 * The app's event bus. Responses, errors and events are posted for one activity, under the id its
 * presenters report as their owner (the caller id the requests were made with), and reach only the
 * subscribers of that activity: each activity has a bus of its own, on which its presenters are
 * registered between onStart and onStop. What is posted while none of them is registered waits
 * until one registers again, unless the activity has finished meanwhile.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final Map<Integer, org.greenrobot.eventbus.EventBus> buses = new HashMap<>();
    private final Map<Integer, List<Object>> subscribers = new HashMap<>();
    private final Map<Integer, List<Pending>> pending = new HashMap<>();
    private final Set<Integer> owners = new HashSet<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    /**
     * Throws IllegalArgumentException when the subscriber has no @Subscribe method or is registered
     * already.
     */
    public void register(Object subscriber) {
        int ownerId = ownerOf(subscriber);
        List<Pending> waiting;
        synchronized (this) {
            try {
                busOf(ownerId).register(subscriber);
            } catch (EventBusException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
            subscribersOf(ownerId).add(subscriber);
            owners.add(ownerId);
            waiting = pending.remove(ownerId);
        }
        if (waiting != null) {
            for (Pending event : waiting) {
                deliver(event.event, ownerId, event.error);
            }
        }
    }

    /**
     * finishing: the activity is going away, so what is posted for it later is dropped.
     */
    public synchronized void unregister(Object subscriber, boolean finishing) {
        int ownerId = ownerOf(subscriber);
        org.greenrobot.eventbus.EventBus bus = buses.get(ownerId);
        if (bus != null && bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
        List<Object> registered = subscribers.get(ownerId);
        if (registered != null) {
            registered.remove(subscriber);
        }
        if (finishing && (registered == null || registered.isEmpty())) {
            owners.remove(ownerId);
            pending.remove(ownerId);
            subscribers.remove(ownerId);
            buses.remove(ownerId);
        }
    }

    /**
     * Hands the event to the @Subscribe methods of the owner's subscribers that take its type.
     */
    public void post(Object event, int ownerId) {
        deliver(event, ownerId, false);
    }

    public void postResponse(Object response, int ownerId) {
        deliver(response, ownerId, false);
    }

    /**
     * Hands the error to the @SubscribeError methods of the owner's subscribers that take its type.
     */
    public void postError(Object error, int ownerId) {
        deliver(error, ownerId, true);
    }

    private void deliver(Object event, int ownerId, boolean error) {
        if (event == null) {
            return;
        }
        org.greenrobot.eventbus.EventBus bus;
        List<Object> targets;
        synchronized (this) {
            targets = subscribers.get(ownerId);
            if (targets == null || targets.isEmpty()) {
                if (owners.contains(ownerId)) {
                    List<Pending> queue = pending.get(ownerId);
                    if (queue == null) {
                        queue = new ArrayList<>();
                        pending.put(ownerId, queue);
                    }
                    queue.add(new Pending(event, error));
                }
                return;
            }
            bus = busOf(ownerId);
            targets = new ArrayList<>(targets);
        }
        if (!error) {
            bus.post(event);
            return;
        }
        for (Object subscriber : targets) {
            for (Method method : subscriber.getClass().getMethods()) {
                if (method.isAnnotationPresent(SubscribeError.class)
                        && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    invoke(method, subscriber, event);
                }
            }
        }
    }

    private static void invoke(Method method, Object subscriber, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    private static int ownerOf(Object subscriber) {
        return subscriber instanceof ActivityScoped ? ((ActivityScoped) subscriber).getOwnerActivityId() : 0;
    }

    private org.greenrobot.eventbus.EventBus busOf(int ownerId) {
        org.greenrobot.eventbus.EventBus bus = buses.get(ownerId);
        if (bus == null) {
            bus = org.greenrobot.eventbus.EventBus.builder()
                    .logNoSubscriberMessages(false)
                    .sendNoSubscriberEvent(false)
                    .build();
            buses.put(ownerId, bus);
        }
        return bus;
    }

    private List<Object> subscribersOf(int ownerId) {
        List<Object> list = subscribers.get(ownerId);
        if (list == null) {
            list = new ArrayList<>();
            subscribers.put(ownerId, list);
        }
        return list;
    }

    private static final class Pending {
        final Object event;
        final boolean error;

        Pending(Object event, boolean error) {
            this.event = event;
            this.error = error;
        }
    }
}
