/*
 * Shows one passenger type's count with decrease and increase arrows, and greys out an arrow when
 * the count reaches minCount or maxCount. bindModel must run first, because all four count
 * handlers return early without a model. They change the bound model's currentCount in place and
 * report each change to the optional listener. Taps always move by one, while a long press repeats
 * every 200 ms with steps of ten above 20, and different listener callbacks tell taps apart from
 * repeated steps.
 */
package com.lorberix.mea.pegasus.ui.booking.search.passengerselection

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import animation.getColorCompat
import animation.setTextKeepBounds
import app.flow2.ConfigPreferences
import app.passenger.PassengerCountUIModel
import app.passenger.PassengerTypeListener
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnLongClick
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class PassengerCountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.layout_passenger_count_textview_title) lateinit var textViewTitle: PGSTextView
    @BindView(R.id.layout_passenger_count_textview_interval) lateinit var textViewInterval: PGSTextView
    @BindView(R.id.layout_passenger_count_textview_counter) lateinit var textViewCounter: PGSTextView
    @BindView(R.id.layout_passenger_count_imageview_decrease) lateinit var imageViewDecrease: PGSImageView
    @BindView(R.id.layout_passenger_count_imageview_increase) lateinit var imageViewIncrease: PGSImageView

    private var listener: PassengerTypeListener? = null

    /**
     * Held by reference and mutated directly, so the caller's model object sees every count
     * change.
     */
    private var model: PassengerCountUIModel? = null

    init {
        // The layout must be inflated before binding, so ButterKnife can find the views.
        inflate(context, R.layout.layout_passenger_count, this)
        ButterKnife.bind(this)
    }

    fun setListener(listener: PassengerTypeListener) {
        this.listener = listener
    }

    fun bindModel(model: PassengerCountUIModel) {
        this.model = model
        textViewTitle.text = model.title
        textViewInterval.setTextKeepBounds(model.interval, true)
        textViewCounter.text = model.currentCount.toString()
        updateArrowTint(imageViewDecrease, model.currentCount != model.minCount)
        updateArrowTint(imageViewIncrease, model.currentCount != model.maxCount)
    }

    /**
     * Called on each long-press repeat, and reports through onPassengerDecrement rather than the
     * tap callback.
     */
    fun decrement() {
        val model = this.model ?: return

        if (model.currentCount <= model.minCount) {
            return
        }

        if (model.currentCount == model.maxCount) {
            updateArrowTint(imageViewIncrease, true)
        }

        // Above 20 the count moves in steps of ten
        if (model.currentCount <= 20) {
            model.currentCount--
        } else {
            // Example: 25 becomes 15 and 21 becomes 11, and from 20 downward each step is one.
            model.currentCount -= 10
        }

        // Clamps the count when a step of ten goes past the minimum, e.g. minCount 18 with count
        // 25 gives 15, which is raised to 18.
        if (model.currentCount <= model.minCount) {
            model.currentCount = model.minCount
            updateArrowTint(imageViewDecrease, false)
        }

        textViewCounter.text = model.currentCount.toString()
        listener?.onPassengerDecrement(model.passengerType)
    }

    fun increment() {
        val model = this.model ?: return

        if (model.currentCount >= model.maxCount) {
            return
        }

        if (model.currentCount == model.minCount) {
            updateArrowTint(imageViewDecrease, true)
        }

        // From 20 on the count moves in steps of ten
        if (model.currentCount < 20) {
            model.currentCount++
        } else {
            // Example: 19 goes to 20 and then to 30 and 40; with maxCount 35, the step from 30
            // gives 40, which the next check lowers to 35.
            model.currentCount += 10
        }

        if (model.currentCount >= model.maxCount) {
            model.currentCount = model.maxCount
            updateArrowTint(imageViewIncrease, false)
        }

        textViewCounter.text = model.currentCount.toString()
        listener?.onPassengerTypeSelected(model.passengerType)
    }

    fun updateArrowTint(imageView: PGSImageView, enabled: Boolean) {
        // SRC_IN paints the whole icon in the chosen colour while keeping its shape.
        imageView.setColorFilter(getColorCompat(if (enabled) R.color.base else R.color.grey400), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Always moves by one and reports onPassengerReset. At the minimum it returns before the group
     * check, so onDismiss is skipped there, but it still runs when no model is bound.
     */
    @OnClick(R.id.layout_passenger_count_imageview_decrease)
    fun onClickDecrease() {
        val model = model
        if (model != null) {
            if (model.currentCount <= model.minCount) {
                return
            }

            if (model.currentCount == model.maxCount) {
                updateArrowTint(imageViewIncrease, true)
            }

            model.currentCount = model.currentCount.dec()

            // Exact equality suffices here, because a step of one cannot skip past minCount.
            if (model.currentCount == model.minCount) {
                updateArrowTint(imageViewDecrease, false)
            }

            textViewCounter.text = model.currentCount.toString()
            listener?.onPassengerReset(model.passengerType)
        }
        if (ConfigPreferences.isGroupPnrEnabled) {
            listener?.onDismiss()
        }

    }

    @OnClick(R.id.layout_passenger_count_imageview_increase)
    fun onClickIncrease() {
        val model = model
        if (model != null) {
            if (model.currentCount >= model.maxCount) {
                return
            }

            if (model.currentCount == model.minCount) {
                updateArrowTint(imageViewDecrease, true)
            }

            model.currentCount = model.currentCount.inc()

            if (model.currentCount == model.maxCount) {
                updateArrowTint(imageViewIncrease, false)
            }

            textViewCounter.text = model.currentCount.toString()
            listener?.onPassengerIncrement(model.passengerType)
        }
        if (ConfigPreferences.isGroupPnrEnabled) {
            listener?.onDismiss()
        }
    }

    // Keeps decreasing every 200 ms while the button stays pressed
    @OnLongClick
    fun onLongClickDecrease(view: View): Boolean {
        // The placeholder lets the lambda refer to its own variable, which holds the real runnable
        // by the time it runs, so it can post itself again.
        var decreaseAction = Runnable { }
        decreaseAction = Runnable {
            // The repeat stops on the first tick after the button is released, and only then is
            // onDismiss sent when group PNR is enabled.
            if (imageViewDecrease.isPressed) {
                decrement()
                handler.postDelayed(decreaseAction, 200)
            } else if (ConfigPreferences.isGroupPnrEnabled) {
                listener?.onDismiss()
            }
        }
        handler.postDelayed(decreaseAction, 200)
        // Returning true consumes the long click, so a click is not also handled when the button
        // is released.
        return true
    }

    // Keeps increasing every 200 ms while the button stays pressed
    @OnLongClick
    fun onLongClickIncrease(view: View): Boolean {
        var increaseAction = Runnable { }
        increaseAction = Runnable {
            if (imageViewIncrease.isPressed) {
                increment()
                handler.postDelayed(increaseAction, 200)
            } else if (ConfigPreferences.isGroupPnrEnabled) {
                listener?.onDismiss()
            }
        }
        handler.postDelayed(increaseAction, 200)
        return true
    }
}
