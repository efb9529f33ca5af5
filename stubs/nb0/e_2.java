// Stands in for the tooltip library's Tooltip class (no registry serves it), renamed nb0.e_2 by the
// original build: a_2 = AnimationBuilder, b_2 = Builder, d_2 = ClosePolicy, e_3 = Gravity,
// f_2 = TooltipView. A tooltip is a PopupWindow anchored to the view.
package nb0;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class e_2 {
    private static final List<f_2> SHOWN = new ArrayList<>();

    private e_2() {}

    /** make: a tooltip for the builder's anchor, shown by f_2.a(). */
    public static f_2 a(Context context, b_2 builder) {
        return new f_2(context, builder);
    }

    /** removeAll: dismisses every tooltip shown in this context. */
    public static void b(Context context) {
        for (f_2 tooltip : new ArrayList<>(SHOWN)) {
            if (tooltip.context == context) {
                tooltip.dismiss();
            }
        }
    }

    public enum e_3 { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    /** ClosePolicy: whether a touch inside or outside closes the tooltip. */
    public static final class d_2 {
        /** touch anywhere closes it */
        public static final d_2 h = new d_2(true, true);

        final boolean inside;
        final boolean outside;

        d_2(boolean inside, boolean outside) {
            this.inside = inside;
            this.outside = outside;
        }
    }

    /** AnimationBuilder: the fade duration. */
    public static final class a_2 {
        long duration = 400;

        public a_2 b(long duration) {
            this.duration = duration;
            return this;
        }

        public a_2 a() {
            return this;
        }
    }

    public static final class b_2 {
        View anchor;
        e_3 gravity = e_3.BOTTOM;
        CharSequence text;
        Typeface typeface;
        int styleId;
        int layoutId;
        d_2 closePolicy = d_2.h;
        long showDuration;
        boolean outsideTouchable;
        a_2 animation;
        boolean arrow = true;

        public b_2 a(View anchor, e_3 gravity) {
            this.anchor = anchor;
            this.gravity = gravity;
            return this;
        }

        public b_2 b(d_2 closePolicy, long showDuration) {
            this.closePolicy = closePolicy;
            this.showDuration = showDuration;
            return this;
        }

        public b_2 c(a_2 animation) {
            this.animation = animation;
            return this;
        }

        public b_2 d(CharSequence text) {
            this.text = text;
            return this;
        }

        public b_2 f(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public b_2 g(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        public b_2 h(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public b_2 j(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public b_2 k(int styleId) {
            this.styleId = styleId;
            return this;
        }
    }

    /** TooltipView */
    public static final class f_2 {
        final Context context;
        private final b_2 builder;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private PopupWindow popup;

        f_2(Context context, b_2 builder) {
            this.context = context;
            this.builder = builder;
        }

        /** show: shown only while the anchor is attached to a window. */
        public void a() {
            View anchor = builder.anchor;
            if (popup != null || anchor == null || anchor.getWindowToken() == null) {
                return;
            }
            View content;
            if (builder.layoutId != 0) {
                content = LayoutInflater.from(context).inflate(builder.layoutId, null);
            } else {
                TextView textView = new TextView(context, null, 0, builder.styleId);
                textView.setText(builder.text);
                if (builder.typeface != null) {
                    textView.setTypeface(builder.typeface);
                }
                content = textView;
            }
            if (builder.closePolicy.inside) {
                content.setOnClickListener(v -> dismiss());
            }
            popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(builder.outsideTouchable || builder.closePolicy.outside);
            popup.setOnDismissListener(() -> SHOWN.remove(this));
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int yOffset = builder.gravity == e_3.TOP ? -(anchor.getHeight() + content.getMeasuredHeight()) : 0;
            popup.showAsDropDown(anchor, 0, yOffset);
            SHOWN.add(this);
            if (builder.showDuration > 0) {
                handler.postDelayed(this::dismiss, builder.showDuration);
            }
        }

        /** The same as a(), under the library's own name. */
        public void show() {
            a();
        }

        void dismiss() {
            handler.removeCallbacksAndMessages(null);
            if (popup != null) {
                popup.dismiss();
                popup = null;
            }
            SHOWN.remove(this);
        }
    }
}
