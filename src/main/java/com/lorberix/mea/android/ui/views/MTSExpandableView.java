package com.lorberix.mea.android.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;

import com.renbefen.pegasus.R;

import animation.CollapseAnimation;
import animation.ExpandAnimation;

import mts.widget.MultitouchLinearLayout;

/**
 * <p> A simple container view that animates it's inner child view depending on its expanded state.</p>
 * <p> Properties of the class can be set via XML or code.</p>
 * <p>
 * If the inflateResources attribute is <code>false</code>, the header and expandable views are looked up
 * among the children by headerResId and expandableResId instead of being inflated.
 *
 * @see ExpandableViewListener
 */
@TargetApi(11)
public class MTSExpandableView extends MultitouchLinearLayout implements View.OnClickListener, View.OnLayoutChangeListener {

    /**
     * Default animation duration parameter
     */
    private static final int DEFAULT_ANIM_DURATION = 350;

    /**
     * Indicates whether the header and expandable views are inflated from their resource ids
     */
    public boolean inflateResources;

    /**
     * Determines the state of this view, it is <code>expanded</code> or <code>collapsed</code>
     */
    public boolean expanded;

    /**
     * The layout id of the header view that triggers expansion or collapse
     */
    public int headerResId;

    /**
     * The id of the inner layout of this view
     */
    public int expandableResId;

    /**
     * Stores the height of the inner view for use during the animation
     */
    public int expandedHeight;

    /**
     * Simple listener for the events regarding this view
     */
    public ExpandableViewListener listener;

    /**
     * Optional animation listeners applied during the expansion or collapse
     */
    public Animation.AnimationListener expandAnimationListener, collapseAnimationListener;

    /**
     * The header view that is applied by assigning or inflating via {@link R.styleable#MTSExpandableView_headerResId}
     */
    public View headerView;

    /**
     * The expandanle view that is applied by assigning or inflating via {@link R.styleable#MTSExpandableView_expandableResId}
     */
    public View expandableView;

    /**
     * Constructs a new instance
     *
     * @param context
     * @param attrs
     */
    public MTSExpandableView(final Context context, final AttributeSet attrs) {
        // Passes 0 as defStyle, so no default style attribute is applied.
        this(context, attrs, 0);
    }

    /**
     * Constructs a new instance
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public MTSExpandableView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs);
    }

    /**
     * Collapses the view with the predetermined {@link #DEFAULT_ANIM_DURATION}
     */
    public void collapse() {
        this.collapseAnimated(DEFAULT_ANIM_DURATION);
    }

    /**
     * Collapses the view with a custom animation duration
     *
     * @param duration in miliseconds
     */
    public void collapseAnimated(final int duration) {
        // No-op when already collapsed, so repeated calls neither restart the animation nor notify
        // the listener twice.
        if (!expanded) {
            return;
        }
        // The state flips even without an expandable view, so a later expand() is not blocked.
        expanded = false;
        if (expandableView != null) {
            animateCollapse(expandableView, duration);
        }
    }

    /**
     * Collapses the view immediately without any animation
     */
    public void collapseImmediately() {
        // Unlike collapseAnimated(), this ignores the current state and never notifies the
        // listener.
        expanded = false;
        if (headerView != null) {
            headerView.setSelected(false);
        }
        if (expandableView != null) {
            expandableView.setVisibility(View.GONE);
        }
    }

    /**
     * Expands the view with the predetermined {@link #DEFAULT_ANIM_DURATION}
     */
    public void expand() {
        expandAnimated(DEFAULT_ANIM_DURATION);
    }

    /**
     * Expands the view with a custom animation duration
     *
     * @param duration in miliseconds
     */
    public void expandAnimated(final int duration) {
        // No-op when already expanded, so repeated calls neither restart the animation nor notify
        // the listener twice.
        if (expanded) {
            return;
        }
        expanded = true;
        if (expandableView != null) {
            animateExpand(expandableView, duration);
        }
    }

    /**
     * Expands the view immediately without any animation
     */
    public void expandImmediately() {
        // Unlike expandAnimated(), this ignores the current state and never notifies the listener.
        expanded = true;
        if (headerView != null) {
            headerView.setSelected(true);
        }
        if (expandableView != null) {
            expandableView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the internal reference for the expandable view
     *
     * @return
     */
    public View getExpandableView() {
        return expandableView;
    }

    /**
     * Returns the internal reference for the header view
     *
     * @return
     */
    public View getHeaderView() {
        return headerView;
    }

    /**
     * Returns whether this view is expanded or not.
     *
     * @return
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * An internal method that animates the inner view expand from collapsed state
     *
     * @param child
     * @param animDuration
     */
    public final void animateExpand(final View child, final int animDuration) {
        // The target height comes from expandedHeight, which updateVisibility() captured from the
        // layout params.
        Animation animation = new ExpandAnimation(this, child, expandedHeight);
        animation.setDuration(animDuration);

        if (expandAnimationListener != null) {
            animation.setAnimationListener(expandAnimationListener);
        }

        // Header selection and the listener fire when the animation starts, not when it ends.
        child.startAnimation(animation);
        if (headerView != null) {
            headerView.setSelected(true);
        }
        if (listener != null) {
            listener.onExpand(this);
        }
    }

    /**
     * An internal method that animates the inner view collaps from expand state
     *
     * @param child
     * @param animDuration
     */
    public final void animateCollapse(final View child, final int animDuration) {
        Animation animation = new CollapseAnimation(child);
        animation.setDuration(animDuration);

        if (collapseAnimationListener != null) {
            animation.setAnimationListener(collapseAnimationListener);
        }

        child.startAnimation(animation);
        if (headerView != null) {
            headerView.setSelected(false);
        }
        if (listener != null) {
            listener.onCollapse(this);
        }
    }

    /**
     * Installs the layout change listener on the expandable view and determines the current
     * state
     */
    public final void bindExpandableView() {
        expandableView.addOnLayoutChangeListener(this);
        updateVisibility();
    }

    /**
     * Sets this view's onclick listener for handling the user actions
     */
    public final void bindHeaderClick() {
        headerView.setOnClickListener(this);
    }

    /**
     * Initializes the main view for this layout and inflates the child views if requested. Also, all the attributes are initialized
     *
     * @param attrs
     */
    public final void initViews(final AttributeSet attrs) {
        // Set before the edit-mode return, so the layout preview still stacks its children
        // vertically.
        setOrientation(VERTICAL);

        if (isInEditMode()) {
            return;
        }

        // Without attrs, inflateResources keeps its default of false, so the children are looked
        // up in onFinishInflate() instead of being inflated.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MTSExpandableView);
            headerResId = typedArray.getResourceId(R.styleable.MTSExpandableView_headerResId, 0);
            expandableResId = typedArray.getResourceId(R.styleable.MTSExpandableView_expandableResId, 0);
            expanded = typedArray.getBoolean(R.styleable.MTSExpandableView_startExpanded, false);
            inflateResources = typedArray.getBoolean(R.styleable.MTSExpandableView_inflateResources, true);
            typedArray.recycle();
        }

        if (!inflateResources) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (headerResId != 0) {
            headerView = inflater.inflate(headerResId, this, false);
            // Index 0 keeps the header above any XML children; the expandable view is appended
            // after them.
            addView(headerView, 0);
        }

        if (expandableResId != 0) {
            expandableView = inflater.inflate(expandableResId, this, false);
            addView(expandableView);
        }
    }

    /**
     * Determines the current state of the view and gives it as the visibility of inner view
     */
    public final void updateVisibility() {
        if (expandableView == null) {
            return;
        }

        // This is the layout param value, so a wrap_content or match_parent height gives its
        // negative constant rather than pixels.
        expandedHeight = expandableView.getLayoutParams().height;
        if (expanded) {
            expandableView.setVisibility(View.VISIBLE);
        } else {
            expandableView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(final View view) {
        // click tracking hooks
        AppConnectInternal.collectButtonClickEvent(view);
        Callback.onClick_enter(view);
        // The finally block makes sure every Callback.onClick_enter is paired with onClick_exit,
        // even if expand or collapse throws.
        try {
            if (expanded) {
                collapse();
            } else {
                expand();
            }
        } finally {
            Callback.onClick_exit();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // XML-declared children exist only after inflation has finished, so the lookup by id
        // happens here rather than in the constructor.
        if (!inflateResources) {
            headerView = findViewById(headerResId);
            expandableView = findViewById(expandableResId);
        }

        if (headerView != null) {
            bindHeaderClick();
        }

        if (expandableView != null) {
            bindExpandableView();
        }
    }

    /**
     * Installed on the expandable view by bindExpandableView() and setExpandableView().
     */
    @Override
    public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        final View view = v;
        view.getLayoutParams().height = bottom - top;
    }

    /**
     * Restores the expanded state and applies it without animation.
     */
    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        // State not produced by this class goes straight to super.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        // The wrapped super state must be unwrapped before it is passed up.
        super.onRestoreInstanceState(ss.getSuperState());
        expanded = ss.expanded;

        // Applied without animation, and the listener is not notified.
        if (expanded) {
            expandImmediately();
        } else {
            collapseImmediately();
        }
    }

    /**
     * Saves the expanded state in a {@link SavedState}
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.expanded = expanded;
        return ss;
    }

    /**
     * Replaces the current expandable view with a new one.
     *
     * @param expandableView
     */
    public void setExpandableView(View expandableView) {
        if (this.expandableView != null) {
            // Detached from the old view so this listener no longer changes that view's height.
            this.expandableView.removeOnLayoutChangeListener(this);
            removeView(this.expandableView);
        }

        this.expandableView = expandableView;
        // The argument must be non-null; the new view is appended after the existing children.
        this.expandableView.addOnLayoutChangeListener(this);
        addView(this.expandableView);
        updateVisibility();
    }

    /**
     * Sets a listener to be notified upon expand and collapse
     *
     * @param listener
     */
    public void setExpandableViewListener(ExpandableViewListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the current header view with a new one.
     *
     * @param headerView
     */
    public void setHeaderView(View headerView) {
        if (this.headerView != null) {
            removeView(this.headerView);
        }

        this.headerView = headerView;
        // The argument must be non-null; index 0 keeps the header first.
        addView(this.headerView, 0);
        this.headerView.setOnClickListener(this);
    }

    /**
     * Sets the animation listener that will be used when the view is collapsing
     *
     * @param collapseAnimationListener
     */
    public void setOnCollapseAnimationListener(Animation.AnimationListener collapseAnimationListener) {
        this.collapseAnimationListener = collapseAnimationListener;
    }

    /**
     * Sers the animation listener that will be used when the view is expanding
     *
     * @param expandAnimationListener
     */
    public void setOnExpandAnimationListener(Animation.AnimationListener expandAnimationListener) {
        this.expandAnimationListener = expandAnimationListener;
    }

    /** Simple listener for expand and collapse events */
    public interface ExpandableViewListener {

        /** Triggered when the expand animation of this view is started */
        void onExpand(View view);

        /** Triggered when the collapse animation of this view is started */
        void onCollapse(View view);
    }

    public static class SavedState extends BaseSavedState {
        public boolean expanded;

        public SavedState(final Parcelable superState) {
            super(superState);
        }

        public SavedState(final Parcel in) {
            super(in);
            // Reads the flag after super's fields, matching the write order in writeToParcel(); 1
            // means true.
            expanded = (in.readInt() == 1);
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            // Must stay after super.writeToParcel(), because the Parcel constructor reads in that
            // order.
            out.writeInt(expanded ? 1 : 0);
        }

        // required field that makes Parcelables from a Parcel
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(final Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(final int size) {
                return new SavedState[size];
            }
        };
    }
}
