/*
 * Links an a_2 indicator to a pageable view. attach reads the adapter, subscribes to its changes,
 * hands a_2 a wrapper from createPager, then calls m() once. Subclasses supply only adapter
 * lookup, observation and wrapping.
 */
package ui.dotsindicator

import com.tbuonomo.viewpagerdotsindicator.a_2

/**
 * Connects a dots indicator to a pager-like view and refreshes it whenever the adapter changes.
 */
abstract class PagerAttacher<Attachable, Adapter> {
    fun attach(
        baseDotsIndicator: a_2,
        attachable: Attachable
    ) {
        // Fails fast when no adapter is set, so attach must run after the adapter is assigned.
        val adapter =
            getAdapter(attachable)
                ?: throw IllegalStateException("Please set an adapter to the view pager (1 or 2) or the recycler before initializing the dots indicator")

        // Posting defers the m() call to the indicator's message queue instead of running it
        // inside the adapter's change notification.
        val onAdapterChanged: () -> Unit = {
            baseDotsIndicator.post {
                baseDotsIndicator.m()
            }
        }

        observeAdapter(attachable, adapter, onAdapterChanged)

        val pager = createPager(attachable, adapter)
        baseDotsIndicator.setPager(pager)

        // Runs the same m() call once right after setPager, without waiting for the first adapter
        // change.
        baseDotsIndicator.m()
    }

    abstract fun createPager(attachable: Attachable, adapter: Adapter): a_2.b_2
    abstract fun getAdapter(attachable: Attachable): Adapter?
    abstract fun observeAdapter(attachable: Attachable, adapter: Adapter, onChanged: () -> Unit)
}
