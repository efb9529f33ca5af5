// Stands in for the coachmark library's Coachmark (no registry serves the library), which the
// original build renamed into package app.coachmark: an overlay over the activity that dims the
// screen in the shadow colour, leaves the focus view visible through a hole of the given shape, and
// shows the given layout. dismissCoachmark closes the activity's coachmark to go on (onNext); a touch
// outside the layout closes a cancelable one as a skip (onSkip).
package app.coachmark

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.util.WeakHashMap

class Coachmark private constructor(private val builder: Builder) {

    private var overlay: Overlay? = null
    private var content: View? = null

    /** Set by a queue: runs after the listener once this coachmark was closed to go on. */
    internal var onNext: (() -> Unit)? = null

    val isShowing: Boolean
        get() = overlay?.parent != null

    fun show() {
        if (isShowing) return
        val activity = builder.activity
        showing[activity]?.dismiss()
        val root = activity.window.decorView as ViewGroup
        val view = Overlay(activity)
        val layout = LayoutInflater.from(activity).inflate(builder.layoutRes, view, false)
        builder.backgroundColor?.let { layout.setBackgroundColor(it) }
        view.addView(layout)
        builder.onLayout?.invoke(layout)
        root.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        overlay = view
        content = layout
        showing[activity] = this
    }

    /** Closes the coachmark without reporting it. */
    fun dismiss() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
        if (showing[builder.activity] === this) showing.remove(builder.activity)
    }

    private fun id(): String = content?.id.toString()

    private fun close(next: Boolean) {
        if (!isShowing) return
        val id = id()
        dismiss()
        if (next) {
            builder.dismissListener?.onNext(id)
            onNext?.invoke()
        } else {
            builder.dismissListener?.onSkip(id)
        }
    }

    @SuppressLint("ViewConstructor")
    private inner class Overlay(context: Context) : FrameLayout(context) {
        private val shadowPaint = Paint().apply { color = builder.shadowColor }
        private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        init {
            setWillNotDraw(false)
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            isClickable = true
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), shadowPaint)
            val focus = builder.focusView ?: return
            val focusRect = Rect()
            val ownRect = Rect()
            if (!focus.getGlobalVisibleRect(focusRect)) return
            getGlobalVisibleRect(ownRect)
            focusRect.offset(-ownRect.left, -ownRect.top)
            val radius = builder.cornerRadius * resources.displayMetrics.density
            canvas.drawRoundRect(RectF(focusRect), radius, radius, holePaint)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP && builder.cancelable) {
                val bounds = Rect()
                content?.getHitRect(bounds)
                if (!bounds.contains(event.x.toInt(), event.y.toInt())) close(next = false)
            }
            return true
        }
    }

    class Builder(internal val activity: Activity) {
        internal var focusView: View? = null
        internal var layoutRes: Int = 0
        internal var onLayout: ((View) -> Unit)? = null
        internal var cornerRadius: Int = 0
        internal var backgroundColor: Int? = null
        internal var shadowColor: Int = Color.argb(0xB3, 0, 0, 0)
        internal var cancelable: Boolean = true
        internal var shape: CoachmarkShape = CoachmarkShape.ROUNDED_RECTANGLE
        internal var dismissListener: TooltipDismissListener? = null

        fun setFocusView(view: View?) = apply { focusView = view }

        fun setLayout(layoutRes: Int, onLayout: (View) -> Unit) = apply {
            this.layoutRes = layoutRes
            this.onLayout = onLayout
        }

        fun setCornerRadius(radiusDp: Int) = apply { cornerRadius = radiusDp }

        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }

        fun setShadowColor(color: Int) = apply { shadowColor = color }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setShape(shape: CoachmarkShape) = apply { this.shape = shape }

        fun setDismissListener(listener: TooltipDismissListener?) = apply { dismissListener = listener }

        fun build() = Coachmark(this)
    }

    companion object {
        private val showing = WeakHashMap<Activity, Coachmark>()

        /** Closes the coachmark the activity shows, to go on to what follows it. */
        @JvmStatic
        fun dismissCoachmark(activity: Activity) {
            showing[activity]?.close(next = true)
        }
    }
}
