/*
 * Holds the current view context in memory; each store replaces it with a fresh random-id context,
 * and clear drops it so reads return null.
 */
package com.dynatrace.agent

import com.dynatrace.agent.util.HexGenerator
import com.dynatrace.agent.view.ViewContext
import com.dynatrace.agent.view.ViewContextStorage

/**
 * Implementation of [com.dynatrace.agent.view.ViewContextStorage] that stores the [ViewContext] in RAM.
 */
internal class OneAgentViewContextStorageImpl : ViewContextStorage {
    /**
     * Volatile so that a context stored on one thread is visible to readers on other threads.
     */
    @Volatile
    private var viewContext: ViewContext? = null

    override fun provideContext(): ViewContext? = viewContext

    override fun clearContext() {
        viewContext = null
    }

    override fun storeContext(name: String) {
        viewContext = ViewContext(HexGenerator.generateRandomHex(8), name)
    }
}
