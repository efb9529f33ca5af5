/*
 * Shows tooltips anchored to a view through the e_2 API, either from a parameter list in one call
 * or through a fluent Builder whose fields hold the same settings. Both paths build an animation
 * object and a chained config, pass it with the context to e_2.a, and invoke a() on the returned
 * handle. showTooltip and showAfterDelay post that call to one shared main-thread Handler, so
 * dismissAll can drop any show that has not run yet.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.StyleRes
import com.renbefen.pegasus.R
import nb0.e_2
import util2.loadTypeface

object TooltipHelper {

    /**
     * Lazy, so the Handler is built on first use; it is bound to the main Looper so posted shows
     * run on the UI thread whatever thread called the helper.
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    fun dismissAll(context: Context) {
        // Passing null removes every pending callback on this Handler, so delayed shows queued by
        // showTooltip or showAfterDelay that have not fired are dropped before e_2.b runs.
        mainHandler.removeCallbacksAndMessages(null)
        e_2.b(context)
    }

    fun showTooltip(view: View,
                    tooltipText: CharSequence,
                    @StyleRes styleIdRes: Int = R.style.PGSTooltip_Yellow,
                    gravity: e_2.e_3 = e_2.e_3.BOTTOM,
                    showDuration: Long = 3000,
                    animDuration: Long = 750,
                    delayDuration: Long = 500,
                    showArrow: Boolean = true) {
        // The config is built and handed to e_2.a at once; only the a() call on the returned
        // handle waits for delayDuration, 500 ms by default.
        val context = view.context
        val font = loadTypeface(context.getString(R.string.roboto_regular), context)

        // Animation
        val tooltipAnimation = e_2.a_2().b(animDuration).a()

        //tooltip config
        val tooltipConfig = e_2.b_2()
                .a(view, gravity)
                .d(tooltipText)
                .f(font)
                .k(styleIdRes)
                .b(e_2.d_2.h, showDuration)
                .j(false)
                .c(tooltipAnimation)
                .g(showArrow)

        // show tooltip
        val handle = e_2.a(context, tooltipConfig)

        mainHandler.postDelayed({
            handle.a()
        }, delayDuration)
    }

    fun showAfterDelay(tooltip: Builder, delay: Long = 500) {
        mainHandler.postDelayed({
            // build() runs inside the posted block, so the tooltip reflects the Builder's fields
            // when the delay ends, not when this method was called.
            tooltip.build().a()
        }, delay)
    }

    fun showSimpleTooltip(view: View,
                          tooltipText: CharSequence,
                          @StyleRes styleIdRes: Int = R.style.PGSTooltip_Yellow,
                          gravity: e_2.e_3 = e_2.e_3.BOTTOM) {
        // A zero delay still goes through the Handler queue, so a dismissAll in the same
        // main-thread pass can cancel it; showArrow keeps its default of true.
        showTooltip(view,
                tooltipText,
                styleIdRes,
                gravity,
                showDuration = 0,
                animDuration = 750,
                delayDuration = 0)
    }


    /**
     * As a data class, its equals and hashCode use only view, so two Builders on the same view
     * compare equal whatever their other settings; unlike showTooltip, showArrow starts false
     * here.
     */
    data class Builder(private val view: View) {

        private var text: CharSequence? = null
        private val context: Context? = view.context
        private val typeface: Typeface?

        // Animation
        private var animDuration: Long = 750
        private var styleIdRes: Int = R.style.PGSTooltip_Yellow
        private var gravity: e_2.e_3 = e_2.e_3.BOTTOM
        private var showArrow: Boolean = false
        private var outsideTouchable: Boolean = false
        private var touchBehavior: e_2.d_2 = e_2.d_2.h
        private var showDuration: Long = 3000
        private var delayDuration: Long = 500

        init {
            typeface = loadTypeface(context?.getString(R.string.roboto_regular), context)
        }

        fun build(): e_2.f_2 {
            val tooltipAnimation = e_2.a_2()
                    .b(animDuration)
                    .a()


            val tooltipConfig = e_2.b_2()
                    .a(view, gravity)
                    .d(text)
                    .f(typeface)
                    .k(styleIdRes)
                    .b(touchBehavior, showDuration)
                    .j(outsideTouchable)
                    .c(tooltipAnimation)
                    .g(showArrow)

            return e_2.a(context, tooltipConfig)
        }

        fun setShowArrow(visible: Boolean): Builder {
            showArrow = visible
            return this
        }

        fun setGravity(gravity: e_2.e_3): Builder {
            this.gravity = gravity
            return this
        }

        fun removeTimers(): Builder {
            showDuration = 0
            delayDuration = 0
            return this
        }

        /**
         * A touch outside the tooltip dismisses it.
         */
        fun setDismissOnTouch(): Builder {
            outsideTouchable = true
            return this
        }

        fun setStyle(@StyleRes styleIdRes: Int): Builder {
            this.styleIdRes = styleIdRes
            return this
        }

        fun setText(text: CharSequence): Builder {
            this.text = text
            return this
        }

    }
}
