package com.valranix.appconnect.sdk;

import java.util.HashMap;

/**
 * Stores the references of {@link AppConnect} instances.
 */
public final class AppConnectHolder {

    /**
     * Holders of AppConnect instances with instanceId as key value
     */
    private final static HashMap<String, AppConnect> instances =
            new HashMap<>(4);

    /**
     * Puts {@link AppConnect} instance into the instances map.
     *
     * @param instance the  instance of {@link AppConnect}
     */
    public static void putInstance(AppConnect instance) {
        // The first instance registered for an id wins. A later instance with the same id is
        // ignored, not swapped in. A null instance throws NullPointerException.
        String instanceId = instance.getConfig().getInstanceId();

        if (!instances.containsKey(instanceId)) {
            instances.put(instanceId,
                    instance);
        }
    }

    private AppConnectHolder() {
        // No Ops
    }

    /**
     * Pulls {@link AppConnect} instance which is stored before.
     *
     * @param instanceId the id that stored with {@link AppConnect} instance
     * @return the  instance of {@link AppConnect}
     */
    public static AppConnect getInstance(String instanceId) {
        // A null id returns null without touching the map, and an unknown id also returns null.
        return instanceId == null ? null : instances.get(instanceId);
    }

    /**
     * Returns a copy of all {@link AppConnect} instances as HashMap
     */
    public static HashMap<String, AppConnect> getInstances() {
        // The clone is a new map holding the same instances, so callers can iterate it while the
        // holder changes. The cast is unchecked.
        return (HashMap<String, AppConnect>) instances.clone();
    }

    /**
     *  Checks whether {@link #instances} is empty.
     * @return true if no instance is stored else false
     */
    public static boolean isEmpty() {
        return instances.isEmpty();
    }

}
