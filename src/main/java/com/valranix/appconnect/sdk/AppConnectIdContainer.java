package com.valranix.appconnect.sdk;

import com.valranix.appconnect.sdk.internal.IdGenerator;

/**
 * Holds generated values for components
 */
public class AppConnectIdContainer
{
    /**
     * The id resource to use as tag for components.
     */
    private final int idResComponentId;

    /**
     * The resource id to tag text watcher component.
     */
    private final int idResHasTextWatcher;

    /**
     * The resource id to flag a component as holding sensitive information.
     */
    private final int idResHasSensitiveInfo;

    /**
     * The resource id to tag fragment container views.
     */
    private final int idResFragmentContainerViewTag;

    /**
     * Creates {@link AppConnectIdContainer} object.
     */
    public AppConnectIdContainer()
    {
        // Each call takes the next lower value from the shared counter, so the four ids are
        // distinct. With the counter at N they are N-1, N-2, N-3 and N-4 in this order, so
        // reordering these lines swaps which field gets which id.
        this.idResComponentId = IdGenerator.counter.decrementAndGet();
        this.idResHasTextWatcher = IdGenerator.counter.decrementAndGet();
        this.idResHasSensitiveInfo = IdGenerator.counter.decrementAndGet();
        this.idResFragmentContainerViewTag = IdGenerator.counter.decrementAndGet();
    }

    /**
     * @return the resource id of component id.
     */
    public int getIdResComponentId()
    {
        return idResComponentId;
    }

    /**
     * Resource id used to tag fragment container views.
     */
    public int getIdResFragmentContainerViewTag()
    {
        return idResFragmentContainerViewTag;
    }

    /**
     * @return the resource id of has sensitive info flag.
     */
    public int getIdResHasSensitiveInfo()
    {
        return idResHasSensitiveInfo;
    }

    /**
     * @return the resource id of text watcher component.
     */
    public int getIdResHasTextWatcher()
    {
        return idResHasTextWatcher;
    }
}
