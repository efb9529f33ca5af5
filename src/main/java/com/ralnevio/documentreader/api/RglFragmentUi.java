/*
 * Draws the interactive layer that sits over a capture preview: status texts, a row of control
 * buttons, a computed frame with a mask around it, a tap-to-focus rectangle and several guidance
 * animations. The host activity must implement UICallbacks; onAttach casts it, and the fragment
 * then reports button ids, touches, readiness and animation start/end back to it. The launch
 * arguments pick one of three layouts and rotate it, and onViewCreated sets isViewCreated, which
 * most public methods check first and silently return on when it is false. Frame configuration is
 * stored by plain setters and only takes effect when drawFrame posts updateOverlayFrameView. That
 * method computes the frame size, which later drives the sizing of the flip, assist and hologram
 * animations. A one-shot layout listener then copies the laid-out frame rectangle into the preview
 * mask.
 */
package com.ralnevio.documentreader.api;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.Shape;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;
import com.ralnevio.common.customization.CustomUiUtil;
import com.ralnevio.common.enums.LayoutOrientation;
import com.ralnevio.documentreader.api.internal.helpers.AnimationHelper;
import com.ralnevio.documentreader.api.internal.helpers.CameraFrameHelper;
import com.ralnevio.documentreader.api.internal.helpers.DocumentReaderHelper;
import com.ralnevio.documentreader.api.internal.helpers.StatusTextViewHelper;
import com.ralnevio.documentreader.api.internal.utils.DrawRectangleView;
import com.ralnevio.documentreader.api.internal.utils.HologramRectView;
import com.ralnevio.documentreader.api.internal.utils.LayoutUtil;
import com.ralnevio.documentreader.api.internal.utils.PreviewMaskView;
import com.ralnevio.documentreader.api.results.DocLivenessRect;
import com.ralnevio.documentreader.api.results.DocumentReaderScenario;

import java.util.List;

import org.json.JSONObject;

public class RglFragmentUi extends Fragment {
    /**
     * Passed to the focus view's setFadeAfter on every drawAutoFocusRect call, so each focus
     * rectangle uses the same fade delay.
     */
    private static final int SCREEN_CLEAR_DELAY = 1000;

    /**
     * Set from the host activity in onAttach and cleared in onDetach; every use checks for null
     * because animation listeners and posted runnables can fire after the fragment has been
     * detached.
     */
    private UICallbacks mCallbacks;

    private ImageView mFlipOutAnimationIv;
    private ImageView mFlipInAnimationIv;
    private ImageView mSlideInAnimationIv;
    private ImageView mHoloAnimationIv;
    private ImageView mBackgroundIv;
    private ImageView bleStateIv;
    private TextView mCustomStatusTv;
    private TextView mMessageStatusTv;
    private TextView mMainStatusTv;
    private TextView mMetaDataTv;
    private ProgressBar mProgressBar;
    private ImageButton mLightBtn;
    private ImageButton mCloseBtn;

    private ImageButton mChangeFrameBtn;

    private ImageButton mCaptureBtn;
    private ImageButton mSkipPageBtn;
    private ImageButton mCameraSwapBtn;

    private DrawRectangleView mOverlayFocusView;

    private ConstraintLayout mOverlayFrameView;
    private ConstraintLayout mPreviewLayout;
    private ConstraintLayout mPassportPageForScreeningLayout;
    private PreviewMaskView mPreviewMaskView;
    private ConstraintLayout uiCustomLayout;
    private ConstraintLayout uiCustomBackLayout;
    private ConstraintLayout uiAnimationView;

    /**
     * Root bounds read from the fragment arguments in onCreate; for the rotated layouts
     * onCreateView swaps width and height into the layout params and uses top and bottom as
     * horizontal margins.
     */
    private int rootWidth;
    private int rootHeight;
    private int rootBottom;
    private int rootLeft;
    private int rootRight;
    private int rootTop;

    /**
     * Integer code from the "Orientation" argument: 0 inflates ui_layout, 1 ui_layout_land_left
     * and 2 ui_layout_land_right. It also selects the guideline handling in drawFrame and whether
     * a custom vertical bias applies to the frame.
     */
    private int orientation;
    private boolean isFullScreenPreview;

    /**
     * These frame settings are only stored by their setters and are read the next time
     * updateOverlayFrameView runs, so changing one has no visible effect until drawFrame is called
     * again.
     */
    private int mCameraFrameOffsetWidth;
    private int mCameraFrameBorderWidth;
    private int cameraFrameShapeType = 1;
    private DocumentReaderScenario mSelectedScenario;

    private Drawable customDrawable;
    /**
     * Size of the overlay container captured the first time a frame is drawn, while these are
     * still zero. Later draws reuse it, because after the first resize the container's own width
     * and height equal the previous frame rather than the available area.
     */
    private int mOverlayFrameViewWidth, mOverlayFrameViewHeight;
    /**
     * Last frame size computed by updateOverlayFrameView; getScaleFactor and the type-2 flip
     * sizing depend on it, and both are zero until a frame has been drawn.
     */
    private int mCalculatedFrameWidth, mCalculatedFrameHeight;

    private int cameraFrameLineLength;
    private Paint.Cap cameraFrameLineCap;
    /**
     * Becomes true in onViewCreated; until then the guarded setters return without touching any
     * view, and the values they would apply are not remembered.
     */
    private boolean isViewCreated;
    private AnimationHelper.Hologram mHoloAnimationHelper;
    private View mPoweredBy;
    private Guideline guideLine;
    /**
     * The vertical-position multipliers are halved into a 0..1 constraint bias where used, so 1.0
     * maps to the centered bias 0.5; statusPositionMultiplier equal to -1 also switches drawFrame
     * to anchoring the guideline below the main status text.
     */
    private double mCameraFrameVerticalPositionMultiplier;
    private double statusPositionMultiplier;
    private double resultStatusPositionMultiplier;
    private double customStatusPositionMultiplier;
    private int multipageButtonBackgroundColor;

    /**
     * Preview dimensions already swapped to the current rotation by setCameraPreviewSize and
     * passed to CameraFrameHelper.getFrameSize.
     */
    private int frameWidth;

    private int frameHeight;
    private boolean mIsDoublePageSpread = false;
    private float mCornerRadius = 10;

    /**
     * Static, so one lock object is shared by every instance of this fragment; it guards the
     * writes to mPageTurning made from the flip path and its animator callback.
     */
    private static final Object mutex = new Object();
    /**
     * True from the start of the two-sided flip until the flip-in animator ends; while it is set,
     * showAssistAnimation refuses to start and returns false.
     */
    private boolean mPageTurning;
    /**
     * Frame spacing in pixels, resolved from a dimension resource in onAttach and passed to the
     * frame size calculation.
     */
    private float reg_frame_spacing;

    private HologramRectView overlayHologram;

    /**
     * Last touch position on the focus overlay, recorded by its touch listener; drawAutoFocusRect
     * centers nothing itself and simply passes these coordinates on, so before any touch they are
     * 0,0.
     */
    private int autoFocusX;
    private int autoFocusY;

    /**
     * Shared by all six built-in buttons: it reports only the clicked view's id to the host. The
     * enter/exit tracking calls sit in try/finally so the exit call still runs if the host's
     * onButtonClicked throws.
     */
    private View.OnClickListener UiButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            AppConnectInternal.collectButtonClickEvent(view);
            Callback.onClick_enter(view);
            try {

                if (mCallbacks != null) {
                    mCallbacks.onButtonClicked(view.getId());
                }
            } finally {
                Callback.onClick_exit();
            }
        }
    };

    /**
     * One-shot listener registered at the end of each updateOverlayFrameView; it runs once the
     * frame has been laid out with its new params, so the rectangle handed to the mask matches the
     * newly drawn frame.
     */
    private final View.OnLayoutChangeListener mOverlayFrameViewListener = new View.OnLayoutChangeListener() {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                                   int oldBottom) {
            mPreviewMaskView.setRect(getClippedFrameRect());
            mPreviewMaskView.invalidate();

            // Removing itself here keeps later layout passes from re-setting the mask; the mask is
            // refreshed exactly once per frame redraw.
            mOverlayFrameView.removeOnLayoutChangeListener(mOverlayFrameViewListener);
        }
    };

    /**
     * Click handler for views created from the customization JSON. The global DocumentReader click
     * listener is notified first in every case; after that, only views whose tag is an Integer can
     * trigger a built-in button, and any other integer is ignored.
     */
    private final View.OnClickListener onClickListenerCustomization = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            AppConnectInternal.collectButtonClickEvent(view);
            Callback.onClick_enter(view);
            try {

                if (DocumentReader.Instance().onClickListener != null) {
                    DocumentReader.Instance().onClickListener.onClick(view);
                }
                if (AppConnectInternal.getTag(view) instanceof Integer)
                {
                    // callOnClick runs the built-in button's own listener, so the host receives
                    // onButtonClicked with the same id as for a real tap on that button.
                    int tag = (Integer) AppConnectInternal.getTag(view);
                    // Tags of the customization layer's views mapped to the built-in buttons
                    switch (tag) {
                        case 1001:
                            mCloseBtn.callOnClick();
                            break;
                        case 1002:
                            mLightBtn.callOnClick();
                            break;
                        case 1003:
                            mCaptureBtn.callOnClick();
                            break;
                        case 1004:
                            mChangeFrameBtn.callOnClick();
                            break;
                        case 1005:
                            mSkipPageBtn.callOnClick();
                            break;
                        case 1006:
                            mCameraSwapBtn.callOnClick();
                            break;
                    }
                }
            } finally {
                Callback.onClick_exit();
            }
        }
    };

    /**
     * clearAnimation cancels legacy view Animations such as the AlphaAnimation started by the
     * flip, so a running fade-in cannot hold the image visible; property animators started by
     * showFlipAnimation are not stopped by it.
     */
    public void setFlipAnimationVisible(boolean visible) {
        if (!isViewCreated) {
            return;
        }
        mFlipOutAnimationIv.clearAnimation();
        mFlipInAnimationIv.clearAnimation();
        mSlideInAnimationIv.clearAnimation();
        mFlipOutAnimationIv.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        mFlipInAnimationIv.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        mSlideInAnimationIv.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Like the other visibility setters here, this hides with INVISIBLE rather than GONE, so the
     * view keeps its space and anything constrained to it keeps its position.
     */
    public void setCameraSwapBtnVisible(boolean visible) {
        if (!isViewCreated) {
            return;
        }
        mCameraSwapBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setCloseBtnVisible(boolean visible) {
        if (!isViewCreated) {
            return;
        }
        mCloseBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLightBtnVisible(boolean visible) {
        if (!isViewCreated) {
            return;
        }
        mLightBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setCaptureBtnVisible(boolean visible) {
        if (!isViewCreated) {
            return;
        }
        mCaptureBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setChangeFrameBtnVisible(boolean visible) {
        if (!isViewCreated) {
            return;
        }
        mChangeFrameBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Guarded by null checks on the two layers instead of isViewCreated, so it works as soon as
     * initViews has run. Both layers are always emptied first; a null object just leaves them
     * empty, and a new object replaces the previous customization instead of adding to it.
     */
    public void setUiCustomizationLayer(JSONObject customizationObject) {
        if (uiCustomLayout != null && uiCustomBackLayout != null) {
            uiCustomLayout.removeAllViews();
            uiCustomBackLayout.removeAllViews();
            if (customizationObject != null) {
                CustomUiUtil.addViewObjects(uiCustomLayout, uiCustomBackLayout, customizationObject, onClickListenerCustomization);
            }
            uiCustomLayout.requestLayout();
            uiCustomBackLayout.requestLayout();
        }
    }

    public void setCloseBtnImageDrawable(Drawable drawable) {
        if (!isViewCreated) {
            return;
        }
        mCloseBtn.setImageDrawable(drawable);
    }

    public void setBleUiVisible(boolean visible) {
        if (!isViewCreated) {
            return;
        }
        // bleStateIv is only made visible here or through setBleUiConnected(true); a disconnect
        // alone does not hide it.
        bleStateIv.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Scales an animation image so it roughly fits the computed frame. Example: frame 800x500 and
     * view 400x400 give ratios 2.0 and 1.25; the smaller, 1.25, times 0.8 yields 1.0. A frame
     * smaller than the view in either direction is clamped to 1.0 first, giving 0.8, so the result
     * is never below 0.8.
     */
    private float getScaleFactor(ImageView imageView) {
        int imageViewWidth = imageView.getMeasuredWidth();
        int imageViewHeight = imageView.getMeasuredHeight();

        float widthRatio = (float) mCalculatedFrameWidth / imageViewWidth;
        float heightRatio = (float) mCalculatedFrameHeight / imageViewHeight;
        float smallestRatio = Math.min(widthRatio, heightRatio);

        if (smallestRatio < 1.0f) {
            smallestRatio = 1.0f;
        }

        return smallestRatio * 0.8f;
    }

    /**
     * Plays one of two page-change animations. For document type 2 a single image is sized to the
     * frame and slid vertically; otherwise the given out and in images fade in and then flip. Both
     * paths call onAnimationShowing(true) first and onAnimationShowing(false) when their last
     * animator ends.
     */
    public void showFlipAnimation(Drawable outAnimationDrawable, ImageView.ScaleType outAnimationScaleType, Matrix outAnimationMatrix,
                                  Drawable inAnimationDrawable, ImageView.ScaleType inAnimationScaleType, Matrix inAnimationMatrix) {
        if (!isViewCreated) {
            return;
        }

        if (mCallbacks != null)
            mCallbacks.onAnimationShowing(true);
        // The document type is read from the reader's current results each time this is called, so
        // the branch can differ between calls in the same session.
        if (DocumentReaderHelper.getDocumentType(DocumentReader.Instance().documentReaderResults) == 2) {
            int width;
            // Sizes the image from the frame's shorter side. Frame 1000x600: height 480, layout
            // height 960, width (int)(480/0.71) = 676, start offset -676/2.8 ≈ -241. Frame
            // 600x1000: width 480, height (int)(480*1.42) = 681.
            if (mCalculatedFrameHeight < mCalculatedFrameWidth) {
                int height = (int) (mCalculatedFrameHeight * 0.8f);
                mFlipOutAnimationIv.getLayoutParams().height = height * 2;
                width = (int) (height / 0.71f);
                mFlipOutAnimationIv.getLayoutParams().width = width;
            } else {
                width = (int) (mCalculatedFrameWidth * 0.8f);
                mFlipOutAnimationIv.getLayoutParams().width = width;
                mFlipOutAnimationIv.getLayoutParams().height = (int) (width * 1.42f);
            }
            mFlipOutAnimationIv.setRotationY(0);
            mFlipOutAnimationIv.setImageDrawable(getResources().getDrawable(R.drawable.reg_passport_full));
            // Places the image at the slide's starting offset so it does not jump when the
            // translation animator begins.
            mFlipOutAnimationIv.setTranslationY(-width / 2.8f);

            AnimatorSet animatorSet = new AnimatorSet();

            ObjectAnimator objTopAlphaAnimatorShow = ObjectAnimator.ofFloat(mFlipOutAnimationIv, View.ALPHA, 1.f);
            objTopAlphaAnimatorShow.setDuration(400);

            ObjectAnimator objTopAlphaAnimatorHide = ObjectAnimator.ofFloat(mFlipOutAnimationIv, View.ALPHA, 0.f);
            objTopAlphaAnimatorHide.setStartDelay(200);
            objTopAlphaAnimatorHide.setDuration(400);

            ObjectAnimator objTopFlipAnimation =
                    ObjectAnimator.ofFloat(mFlipOutAnimationIv, View.TRANSLATION_Y, -width / 2.8f,
                            width / 2.8f);
            objTopFlipAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            objTopFlipAnimation.setDuration(1200);
            objTopFlipAnimation.setStartDelay(200);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mCallbacks != null)
                        mCallbacks.onAnimationShowing(false);
                }
            });
            // Run in sequence, each start delay counts from the end of the previous animator: fade
            // in 400, wait 200 and slide 1200 from -offset to +offset, then wait 200 and fade out
            // 400, about 2400 in total.
            animatorSet.playSequentially(objTopAlphaAnimatorShow, objTopFlipAnimation, objTopAlphaAnimatorHide);
            mFlipOutAnimationIv.setVisibility(View.VISIBLE);
            animatorSet.start();

        } else {
            // Both flip images get the same scale, taken from the flip-in image's measured size,
            // so the two sides appear the same size as they swap.
            float scaleFactor = getScaleFactor(mFlipInAnimationIv);
            mFlipInAnimationIv.setScaleX(scaleFactor);
            mFlipInAnimationIv.setScaleY(scaleFactor);
            mFlipOutAnimationIv.setScaleX(scaleFactor);
            mFlipOutAnimationIv.setScaleY(scaleFactor);
            mSlideInAnimationIv.clearAnimation();
            // Fades out any assist image that may still be showing so it does not overlap the
            // flip.
            mSlideInAnimationIv.animate().alpha(0).setDuration(300);

            mFlipOutAnimationIv.setImageDrawable(outAnimationDrawable);
            mFlipInAnimationIv.setImageDrawable(inAnimationDrawable);

            // A null scale type leaves the view's current scale type unchanged. MATRIX with a null
            // matrix still sets MATRIX through the else branch but keeps whatever matrix the view
            // already had.
            if (outAnimationScaleType != null) {
                if (outAnimationScaleType == ImageView.ScaleType.MATRIX && outAnimationMatrix != null) {
                    mFlipOutAnimationIv.setScaleType(ImageView.ScaleType.MATRIX);
                    mFlipOutAnimationIv.setImageMatrix(outAnimationMatrix);
                } else {
                    mFlipOutAnimationIv.setScaleType(outAnimationScaleType);
                }
            }

            if (inAnimationScaleType != null) {
                if (inAnimationScaleType == ImageView.ScaleType.MATRIX && inAnimationMatrix != null) {
                    mFlipInAnimationIv.setScaleType(ImageView.ScaleType.MATRIX);
                    mFlipInAnimationIv.setImageMatrix(inAnimationMatrix);
                } else {
                    mFlipInAnimationIv.setScaleType(inAnimationScaleType);
                }
            }

            // Set before the animators are created, so an assist animation requested from this
            // point until the flip-in ends is refused.
            synchronized (mutex) {
                mPageTurning = true;
            }

            final AnimatorSet flipOut = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.reg_flip_out);
            final AnimatorSet flipIn = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.reg_flip_in);
            flipIn.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The fragment may have been detached while the animation ran; getResources
                    // would then throw, so the callback returns early and mPageTurning stays set.
                    if (!isAdded()) {
                        return;
                    }

                    synchronized (mutex) {
                        mPageTurning = false;
                    }
                    // Fades the flipped-in image away over the half-flip time and only then
                    // reports the animation as finished to the host.
                    mFlipInAnimationIv.animate().alpha(0).setDuration(getResources().getInteger(R.integer.reg_card_flip_time_half)).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (mCallbacks != null) {
                                mCallbacks.onAnimationShowing(false);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();
                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            });

            // Set the camera view distance. Will help with visual rotation flip to the next side.
            float scale = getResources().getDisplayMetrics().density;
            // Resource value times screen density, so the rotation perspective looks the same on
            // screens of different density.
            float pixelDistance = getResources().getInteger(R.integer.reg_camera_distance) * scale;
            mFlipOutAnimationIv.setCameraDistance(pixelDistance);
            mFlipInAnimationIv.setCameraDistance(pixelDistance);

            // The out image first fades in over the half-flip time; fillAfter keeps it fully
            // opaque, and its end listener starts the two flip animators together.
            Animation animation = new AlphaAnimation(0f, 1f);
            animation.setFillAfter(true);
            animation.setDuration(getResources().getInteger(R.integer.reg_card_flip_time_half));
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!isAdded()) {
                        return;
                    }
                    // The inflated animator sets have no target until here; both must be targeted
                    // before start or they would animate nothing.
                    flipOut.setTarget(mFlipOutAnimationIv);
                    flipIn.setTarget(mFlipInAnimationIv);
                    flipOut.start();
                    flipIn.start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mFlipOutAnimationIv.setVisibility(View.VISIBLE);
            mFlipOutAnimationIv.startAnimation(animation);
        }

    }

    public void setMessageVisibility(boolean isMainStatus, int visibility) {
        if (!isViewCreated) {
            return;
        }
        if (isMainStatus) {
            mMainStatusTv.setVisibility(visibility);
        } else {
            // A request to show the secondary message is ignored while its text is empty, so an
            // empty bubble never appears; hiding always applies.
            if (visibility == View.VISIBLE && mMessageStatusTv.getText().toString().isEmpty()) {
                return;
            }
            mMessageStatusTv.setVisibility(visibility);
        }
    }

    public void showSkipPageBtn() {
        if (!isViewCreated) {
            return;
        }
        // The SRC color filter replaces the background's color with the configured multipage
        // color, which is applied only when this method runs.
        mSkipPageBtn.getBackground().setColorFilter(multipageButtonBackgroundColor, PorterDuff.Mode.SRC);
        mSkipPageBtn.setVisibility(View.VISIBLE);
    }

    public void setSkipPageVisible(boolean visible) {
        if (!isViewCreated) {
            return;
        }
        mSkipPageBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSwapButtonEnable(boolean enabled) {
        if (!isViewCreated) {
            return;
        }
        // Disabled buttons keep showing but with their image alpha at 180 of 255, about 70
        // percent; the same rule is used for the light, close and capture buttons.
        mCameraSwapBtn.setEnabled(enabled);
        if (enabled) {
            mCameraSwapBtn.setImageAlpha(255);
        } else {
            mCameraSwapBtn.setImageAlpha(180);
        }
    }

    /**
     * Implemented by the host activity; onAttach casts getActivity() to this type, so a host that
     * does not implement it fails with a ClassCastException when attached.
     */
    public interface UICallbacks {
        void onButtonClicked(int buttonId);

        void onFragmentTouchEvent(MotionEvent event);

        void onUiReady();

        void onAnimationShowing(boolean showing);
    }

    /**
     * Unlike most methods here it does not check isViewCreated, so it must only be called after
     * initViews has filled uiAnimationView. It flashes the layer to full opacity and fades it out
     * over 250.
     */
    public void showBlinkAnimation() {
        uiAnimationView.setAlpha(1f);
        uiAnimationView.setVisibility(View.VISIBLE);
        uiAnimationView.animate().alpha(0f).setDuration(250).start();
    }

    public void toggleLoadingInd(boolean visible) {
        if (!isViewCreated) {
            return;
        }
        if (visible) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the progress bar from layout entirely, while most other hide paths in
            // this class use INVISIBLE.
            mProgressBar.setVisibility(View.GONE);
        }
    }

    public void setStatusText(String text) {
        if (!isViewCreated) {
            return;
        }
        mMainStatusTv.setText(text);
    }

    public void setResultStatusText(String text) {
        if (!isViewCreated) {
            return;
        }
        mMessageStatusTv.setText(text);
    }

    public void setCustomStatusText(SpannableString text) {
        if (!isViewCreated) {
            return;
        }
        // A null text hides the custom status; a non-null text always makes it visible, even when
        // empty.
        if (text != null) {
            mCustomStatusTv.setText(text);
            mCustomStatusTv.setVisibility(View.VISIBLE);
        } else {
            mCustomStatusTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns null until initViews has run.
     */
    public ImageView getBleDeviceImageView() {
        return bleStateIv;
    }

    /**
     * Returns false without doing anything when the view is not created yet or a page flip is in
     * progress; true means the animation was scheduled, not that it has started.
     */
    public boolean showAssistAnimation(Drawable assistAnimationDrawable, ImageView.ScaleType assistAnimationScaleType, Matrix assistAnimationMatrix) {
        if (!isViewCreated) {
            return false;
        }
        if (mPageTurning) {
            return false;
        }
        if (mCallbacks != null)
            mCallbacks.onAnimationShowing(true);

        mSlideInAnimationIv.setImageDrawable(assistAnimationDrawable);

        if (assistAnimationScaleType != null) {
            if (assistAnimationScaleType == ImageView.ScaleType.MATRIX && assistAnimationMatrix != null) {
                mSlideInAnimationIv.setScaleType(ImageView.ScaleType.MATRIX);
                mSlideInAnimationIv.setImageMatrix(assistAnimationMatrix);
            } else {
                mSlideInAnimationIv.setScaleType(assistAnimationScaleType);
            }
        }

        // Posted so the view is laid out before it is centered and its width and measured size are
        // read; otherwise getWidth could still be zero.
        mSlideInAnimationIv.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                mSlideInAnimationIv.clearAnimation();

                // Centered within its parent on every run, since the flip path may have left it
                // offset.
                LayoutUtil.centerInParent(mSlideInAnimationIv);

                float scaleFactor = getScaleFactor(mSlideInAnimationIv);

                mSlideInAnimationIv.setAlpha(1f);
                mSlideInAnimationIv.setScaleX(scaleFactor * 0.6f);
                mSlideInAnimationIv.setScaleY(scaleFactor * 0.6f);

                // Grows from 60 percent to the full fit scale; with a fit scale of 1.0 the image
                // scales from 0.6 to 1.0.
                PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, scaleFactor * 0.6f, scaleFactor);
                PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleFactor * 0.6f, scaleFactor);

                final ObjectAnimator objAnimatorScale = ObjectAnimator.ofPropertyValuesHolder(mSlideInAnimationIv, pvhScaleX, pvhScaleY);

                final ObjectAnimator objAnimatorFadeOut = ObjectAnimator.ofFloat(mSlideInAnimationIv, View.ALPHA, 0f);

                // Starts one and a half widths to the left and slides to its resting spot; a 300
                // pixel wide image moves from -450 to 0.
                ObjectAnimator objAnimatorMoveRight = ObjectAnimator.ofFloat(mSlideInAnimationIv, View.TRANSLATION_X, mSlideInAnimationIv.getWidth() * -1.5f, 0f);

                objAnimatorMoveRight.setDuration(getResources().getInteger(R.integer.reg_scale_anim_time));
                objAnimatorScale.setDuration(getResources().getInteger(R.integer.reg_scale_anim_time));

                objAnimatorFadeOut.setStartDelay(200);
                objAnimatorFadeOut.setDuration(getResources().getInteger(R.integer.reg_scale_anim_time));
                objAnimatorFadeOut.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mCallbacks != null)
                            mCallbacks.onAnimationShowing(false);

                        mSlideInAnimationIv.setVisibility(View.INVISIBLE);
                    }

                    public void onAnimationCancel(Animator animation) {
                    }

                    public void onAnimationRepeat(Animator animation) {
                    }
                });

                final AnimatorSet objAnimatorSet = new AnimatorSet();
                // Played in order: slide in, then grow, then after a 200 delay fade out, each
                // using reg_scale_anim_time; the fade's end listener hides the view and reports
                // the end.
                objAnimatorSet.playSequentially(objAnimatorMoveRight, objAnimatorScale, objAnimatorFadeOut);

                // The view stays invisible for half of reg_scale_anim_time before it is shown and
                // the sequence started.
                android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSlideInAnimationIv.setVisibility(View.VISIBLE);
                        objAnimatorSet.start();
                    }
                }, getResources().getInteger(R.integer.reg_scale_anim_time) / 2);
            }
        });

        return true;
    }

    /**
     * Builds a new hologram helper on each call, so a call replaces the reference to any earlier
     * helper. It has no isViewCreated check of its own, though the image setter it calls does.
     */
    public void showHologramAnimation(int holoOrientationVal, Drawable drawable, double translationMultiplier, ImageView.ScaleType scaleType, Matrix matrix) {
        mHoloAnimationHelper = new AnimationHelper.Hologram(mHoloAnimationIv, overlayHologram);
        setHologramImageDrawable(drawable, scaleType, matrix);
        float scaleFactor = getScaleFactor(mHoloAnimationIv);
        mHoloAnimationIv.setScaleX(scaleFactor);
        mHoloAnimationIv.setScaleY(scaleFactor);
        float scale = getResources().getDisplayMetrics().density;
        float pixelDistance = scale * 3000;
        mHoloAnimationIv.setCameraDistance(pixelDistance);
        // A multiplier of 1 keeps the layout's bias; otherwise it is halved into a constraint
        // bias, so 1.6 becomes 0.8 and moves the image toward the bottom.
        if (translationMultiplier != 1) {
            ConstraintLayout.LayoutParams lparams = (ConstraintLayout.LayoutParams) mHoloAnimationIv.getLayoutParams();
            float bias = (float) (translationMultiplier * 50d / 100d);
            lparams.verticalBias = bias;
            mHoloAnimationIv.setLayoutParams(lparams);
        }
        mHoloAnimationHelper.playAnimation(holoOrientationVal);
    }

    public void setHologramImageDrawable(Drawable drawable, ImageView.ScaleType scaleType, Matrix matrix) {
        if (!isViewCreated) {
            return;
        }
        mHoloAnimationIv.setImageDrawable(drawable);
        if (scaleType != null) {
            if (scaleType == ImageView.ScaleType.MATRIX && matrix != null) {
                mHoloAnimationIv.setScaleType(ImageView.ScaleType.MATRIX);
                mHoloAnimationIv.setImageMatrix(matrix);
            } else {
                mHoloAnimationIv.setScaleType(scaleType);
            }
        }
    }

    public void stopHologramAnimation() {
        if (mHoloAnimationHelper == null) {
            return;
        }
        // The helper is dropped after stopping so repeated calls, including the one from onPause,
        // return at the null check.
        mHoloAnimationHelper.stopAnimation();
        mHoloAnimationHelper = null;
    }

    public void setProgressBarColor(int color) {
        if (!isViewCreated) {
            return;
        }
        // SRC_ATOP tints only the spinner's drawn pixels and leaves its transparent areas clear.
        mProgressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setProgressBarSize(int progressBarSize) {
        if (!isViewCreated) {
            return;
        }
        // Zero or negative sizes are ignored, so the layout's own size stays in effect.
        if (progressBarSize > 0) {
            ConstraintLayout.LayoutParams lparams = (ConstraintLayout.LayoutParams) mProgressBar.getLayoutParams();
            lparams.width = progressBarSize;
            lparams.height = progressBarSize;
            mProgressBar.setLayoutParams(lparams);
        }
    }

    /**
     * The three status multipliers are read in onViewCreated's posted positioning and in
     * drawFrame, so they must be set before the view is created to affect text placement.
     */
    public void setCustomStatusPositionMultiplier(double position) {
        customStatusPositionMultiplier = position;
    }

    public void setResultStatusPositionMultiplier(double position) {
        resultStatusPositionMultiplier = position;
    }

    public void setStatusPositionMultiplier(double position) {
        statusPositionMultiplier = position;
    }

    /**
     * The String orientation names the frame type, while this.orientation is the integer screen
     * code. In full-screen preview with a guideline, the guideline is moved first and the frame
     * update is posted after it, so the frame is computed against the moved guideline.
     */
    public void drawFrame(String orientation, int rectColor) {
        if (!isViewCreated) {
            return;
        }

        if (isFullScreenPreview && guideLine != null) {
            if (this.orientation == 0) {
                // For code 0 with the -1 multiplier, the guideline is placed at the main status
                // text's bottom; posting waits until that bottom has been laid out.
                if (statusPositionMultiplier == -1) {
                    mMainStatusTv.post(() -> guideLine.setGuidelineBegin(mMainStatusTv.getBottom()));
                }
            } else if (this.orientation == 2) {
                // Code 2 pins the guideline to its start edge, and any other nonzero code pins it
                // to its end edge.
                guideLine.setGuidelineBegin(0);
            } else {
                guideLine.setGuidelineEnd(0);
            }
            guideLine.post(() -> updateOverlayFrameView(orientation, rectColor));
        } else {
            updateOverlayFrameView(orientation, rectColor);
        }
    }

    private void updateOverlayFrameView(String orientation, int rectColor) {
        // Posted so mOverlayFrameView has a measured size before it is cached and used.
        mOverlayFrameView.post(() -> {
            ConstraintLayout.LayoutParams array = (ConstraintLayout.LayoutParams) mOverlayFrameView.getLayoutParams();

            if (mOverlayFrameViewWidth == 0 || mOverlayFrameViewHeight == 0) {
                mOverlayFrameViewWidth = mOverlayFrameView.getWidth();
                mOverlayFrameViewHeight = mOverlayFrameView.getHeight();
            }

            double cameraFramePortraitAspectRatio = ProxyParamsCustomization.getCameraFramePortraitAspectRatio(orientation, mIsDoublePageSpread, mSelectedScenario);
            double cameraFrameLandscapeAspectRatio = ProxyParamsCustomization.getCameraFrameLandscapeAspectRatio(orientation, mIsDoublePageSpread, mSelectedScenario);

            CameraFrameHelper.FrameSize frameSize = CameraFrameHelper.getFrameSize(orientation,
                    this.orientation,
                    mOverlayFrameViewWidth,
                    mOverlayFrameViewHeight,
                    frameWidth,
                    frameHeight,
                    cameraFramePortraitAspectRatio,
                    cameraFrameLandscapeAspectRatio,
                    reg_frame_spacing,
                    mCameraFrameOffsetWidth);

            // The computed size is written both to the layout params and to the fields that the
            // animation sizing reads.
            mCalculatedFrameWidth = array.width = frameSize.getWidth();
            mCalculatedFrameHeight = array.height = frameSize.getHeight();

            // Only screen code 0 and frame types other than "max" use the custom bias; a
            // multiplier of 0.4 gives a bias of 0.2, nearer the top. Every other case centers the
            // frame at 0.5.
            if (this.orientation == 0 && !orientation.equals("max")) {
                array.verticalBias = (float) (mCameraFrameVerticalPositionMultiplier * 50d / 100d);
            } else {
                array.verticalBias = 0.5f;
            }

            mOverlayFrameView.setLayoutParams(array);

            // Only ever shown here, never hidden, once the initialization response asks for the
            // logo.
            if (DocumentReader.Instance().initializationResponse.isShowLogo()) {
                mPoweredBy.setVisibility(View.VISIBLE);
            }

            // The local copy shadows the field; all eight mask radius entries use this one value.
            float mCornerRadius = this.mCornerRadius;

            float[] radii = new float[]{
                    mCornerRadius,
                    mCornerRadius,
                    mCornerRadius,
                    mCornerRadius,
                    mCornerRadius,
                    mCornerRadius,
                    mCornerRadius,
                    mCornerRadius};

            Shape cameraFrameShape = CameraFrameHelper.getCameraFrameShape(cameraFrameShapeType, mCornerRadius, cameraFrameLineLength, frameSize.getWidth(), frameSize.getHeight());
            // Frame type "none" clears the frame background, while the mask radii and the layout
            // listener are still applied.
            Drawable frameDrawable = orientation.equals("none") ? null : CameraFrameHelper.getLayerDrawable(cameraFrameShape, cameraFrameLineCap, mCameraFrameBorderWidth, rectColor);
            mOverlayFrameView.setBackground(frameDrawable);
            mPreviewMaskView.setRadius(radii);
            // Registered last, after the new layout params, so the mask rectangle is read after
            // the layout those params trigger.
            mOverlayFrameView.addOnLayoutChangeListener(mOverlayFrameViewListener);
        });
    }

    private void getScreensForStore() {
    }

    public void showHologramRect(List<DocLivenessRect> rects) {
        if (overlayHologram == null) {
            return;
        }
        // A null or empty list hides and stops the hologram rectangles; any non-empty list shows
        // them and replaces the previous rectangles.
        if (rects == null || rects.size() <= 0) {
            overlayHologram.setVisibility(View.INVISIBLE);
            overlayHologram.stop();
        } else {
            overlayHologram.setVisibility(View.VISIBLE);
            overlayHologram.setDocLivenessRects(rects);
        }
    }

    /**
     * Looks up every view by id from the inflated layout; each cast assumes that layout's view
     * type, so a layout with a different type for an id fails here with a ClassCastException.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews(View cameraView) {
        uiAnimationView = (ConstraintLayout) AppConnectInternal.findViewById(cameraView, R.id.uiAnimationView);
        uiCustomLayout = (ConstraintLayout) AppConnectInternal.findViewById(cameraView, R.id.uiCustomLayout);
        uiCustomBackLayout = (ConstraintLayout) AppConnectInternal.findViewById(cameraView, R.id.uiCustomBackLayout);
        mProgressBar = (ProgressBar) AppConnectInternal.findViewById(cameraView, R.id.loadingPb);
        mMainStatusTv = (TextView) AppConnectInternal.findViewById(cameraView, R.id.mainStatusTv);
        mMessageStatusTv = (TextView) AppConnectInternal.findViewById(cameraView, R.id.currentStatusTv);
        mCustomStatusTv = (TextView) AppConnectInternal.findViewById(cameraView, R.id.customStatusTv);
        mFlipOutAnimationIv = (ImageView) AppConnectInternal.findViewById(cameraView, R.id.flipOutAnimation);
        mFlipInAnimationIv = (ImageView) AppConnectInternal.findViewById(cameraView, R.id.flipInAnimation);
        mSlideInAnimationIv = (ImageView) AppConnectInternal.findViewById(cameraView, R.id.assistAnimationIv);
        mBackgroundIv = (ImageView) AppConnectInternal.findViewById(cameraView, R.id.customFrameDrawable);
        mHoloAnimationIv = (ImageView) AppConnectInternal.findViewById(cameraView, R.id.hologramAnimationIv);
        overlayHologram = (HologramRectView) AppConnectInternal.findViewById(cameraView, R.id.overlayHologram);
        mLightBtn = (ImageButton) AppConnectInternal.findViewById(cameraView, R.id.lightBtn);
        mCloseBtn = (ImageButton) AppConnectInternal.findViewById(cameraView, R.id.exitBtn);
        mCaptureBtn = (ImageButton) AppConnectInternal.findViewById(cameraView, R.id.captureBtn);
        mChangeFrameBtn = (ImageButton) AppConnectInternal.findViewById(cameraView, R.id.changeFrameBtn);
        mCameraSwapBtn = (ImageButton) AppConnectInternal.findViewById(cameraView, R.id.swapCameraBtn);
        mSkipPageBtn = (ImageButton) AppConnectInternal.findViewById(cameraView, R.id.skipPageBtn);
        mPassportPageForScreeningLayout = (ConstraintLayout) AppConnectInternal.findViewById(cameraView, R.id.backgroundLayout);
        mOverlayFocusView = (DrawRectangleView) AppConnectInternal.findViewById(cameraView, R.id.overlayFocusView);
        mOverlayFrameView = (ConstraintLayout) AppConnectInternal.findViewById(cameraView, R.id.overlayFrameView);
        mPreviewLayout = (ConstraintLayout) AppConnectInternal.findViewById(cameraView, R.id.previewLayout);
        mPreviewMaskView = (PreviewMaskView) AppConnectInternal.findViewById(cameraView, R.id.previewMaskView);
        bleStateIv = (ImageView) AppConnectInternal.findViewById(cameraView, R.id.bleStateIv);
        mPoweredBy = AppConnectInternal.findViewById(cameraView, R.id.regulaLogoLayout);
        mMetaDataTv = (TextView) AppConnectInternal.findViewById(cameraView, R.id.metaDataLabel);
        guideLine = (Guideline) AppConnectInternal.findViewById(cameraView, R.id.uiGuideLine);

        // All six built-in buttons share one listener, which reports each one by its view id.
        mSkipPageBtn.setOnClickListener(UiButtonClickListener);
        mLightBtn.setOnClickListener(UiButtonClickListener);
        mCloseBtn.setOnClickListener(UiButtonClickListener);
        mCaptureBtn.setOnClickListener(UiButtonClickListener);
        mChangeFrameBtn.setOnClickListener(UiButtonClickListener);
        mCameraSwapBtn.setOnClickListener(UiButtonClickListener);

        // Transparent until drawAutoFocusRect sets a real color, so nothing is visible before the
        // first focus request.
        mOverlayFocusView.setDrawingColor(Color.TRANSPARENT);
        // Records where the overlay was touched for the next focus rectangle and forwards every
        // event to the host; returning true consumes the whole gesture so views beneath never
        // receive it.
        mOverlayFocusView.setOnTouchListener((v, event) -> {
            autoFocusX = (int) event.getX();
            autoFocusY = (int) event.getY();
            if (mCallbacks != null) {
                mCallbacks.onFragmentTouchEvent(event);
            }
            return true;
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Resources are available once attached, so the frame spacing dimension is resolved here,
        // before any frame can be drawn.
        mCallbacks = (UICallbacks) getActivity();
        reg_frame_spacing = getResources().getDimension(com.ralnevio.common.R.dimen.reg_frame_spacing);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every root value and the orientation stay 0, which selects the default
        // layout with no rotation.
        Bundle extras = getArguments();
        if (extras != null) {
            orientation = extras.getInt("Orientation");
            rootWidth = extras.getInt("Width");
            rootHeight = extras.getInt("Height");
            rootBottom = extras.getInt("Bottom");
            rootLeft = extras.getInt("Left");
            rootRight = extras.getInt("Right");
            rootTop = extras.getInt("Top");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int idRes = R.layout.ui_layout;

        if (orientation == 2) {
            idRes = R.layout.ui_layout_land_right;
        } else if (orientation == 1) {
            idRes = R.layout.ui_layout_land_left;
        }
        View cameraView = inflater.inflate(idRes, container, false);
        // The layout is rotated against the orientation's degree value so the controls appear
        // upright for the chosen orientation.
        cameraView.setRotation(-LayoutOrientation.getDegreeValue(orientation));

        if (orientation != 0) {
            // For rotated layouts width and height are swapped before centering. A 1080x1920 root
            // gives params 1920 wide and 1080 tall, which after rotation covers the original area;
            // root top and bottom become the left and right margins.
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(rootHeight, rootWidth);
            int diff = Math.abs(rootHeight - rootWidth);
            rl.setMargins(rootTop, 0 , rootBottom, 0);
            rl.addRule(RelativeLayout.CENTER_IN_PARENT);
            cameraView.setLayoutParams(rl);
        }
        initViews(cameraView);

        return cameraView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the host here is why every callback use checks for null first.
        mCallbacks = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the hologram so it does not keep running while the fragment is paused; it is not
        // restarted on resume.
        stopHologramAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the focus overlay when the fragment returns to the foreground.
        mOverlayFocusView.invalidate();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Status text positions are applied after layout, using whatever multipliers were set
        // before this point.
        view.post(() -> {
            StatusTextViewHelper.MainStatusTextView.updateViewPosition(mMainStatusTv, statusPositionMultiplier, orientation);
            StatusTextViewHelper.MessageStatusTextView.updateViewPosition(mMessageStatusTv, statusPositionMultiplier, resultStatusPositionMultiplier, orientation, mMainStatusTv.getId());
            StatusTextViewHelper.CustomStatusTextView.updateViewPosition(mCustomStatusTv, customStatusPositionMultiplier);
        });
        // From here on the guarded setters take effect; the host is told the UI is ready right
        // after, so it can apply its settings.
        isViewCreated = true;

        getScreensForStore();

        if (mCallbacks != null) {
            mCallbacks.onUiReady();
        }
    }

    public void setCameraFrameVerticalPositionMultiplier(double multiplier) {
        mCameraFrameVerticalPositionMultiplier = multiplier;
    }

    /**
     * Takes the frame's drawing rectangle in its own coordinates and shifts it into
     * previewLayout's coordinate space, which is what the mask receives. Returns null before the
     * view exists, and the offset call requires the frame to be a descendant of previewLayout.
     */
    public Rect getClippedFrameRect() {
        if (!isViewCreated || mOverlayFrameView == null || mPreviewLayout == null) {
            return null;
        }
        Rect clippedFrame = new Rect();
        mOverlayFrameView.getDrawingRect(clippedFrame);
        mPreviewLayout.offsetDescendantRectToMyCoords(mOverlayFrameView, clippedFrame);
        return clippedFrame;
    }

    public void drawAutoFocusRect(int rectColor, int size, boolean fadeOut) {
        if (mOverlayFocusView == null) {
            return;
        }

        // Each call resets fade delay, stroke width of 4 and color, then draws a square of the
        // given size at the last recorded touch point.
        mOverlayFocusView.setFadeAfter(SCREEN_CLEAR_DELAY);
        mOverlayFocusView.setStrokeWidth(4);
        mOverlayFocusView.setDrawingColor(rectColor);

        mOverlayFocusView.drawRect(autoFocusX, autoFocusY, size, size, fadeOut);
    }

    public void setChangeFrameBtnImageDrawable(Drawable drawable) {
        if (!isViewCreated) {
            return;
        }
        mChangeFrameBtn.setImageDrawable(drawable);
    }

    public void setCaptureBtnImageDrawable(Drawable drawable) {
        if (!isViewCreated) {
            return;
        }
        mCaptureBtn.setImageDrawable(drawable);
    }

    public void setLightBtnImageDrawable(Drawable drawable) {
        if (!isViewCreated) {
            return;
        }
        mLightBtn.setImageDrawable(drawable);
    }

    public void setLightButtonEnable(boolean enabled) {
        if (!isViewCreated) {
            return;
        }
        mLightBtn.setEnabled(enabled);
        if (enabled) {
            mLightBtn.setImageAlpha(255);
        } else {
            mLightBtn.setImageAlpha(180);
        }
    }

    public void setCloseButtonEnable(boolean enabled) {
        if (!isViewCreated) {
            return;
        }
        mCloseBtn.setEnabled(enabled);
        if (enabled) {
            mCloseBtn.setImageAlpha(255);
        } else {
            mCloseBtn.setImageAlpha(180);
        }
    }

    public void setCameraSwapBtnImageDrawable(Drawable drawable) {
        if (!isViewCreated) {
            return;
        }
        mCameraSwapBtn.setImageDrawable(drawable);
    }

    public void setToolbarHeight(int height) {
        if (!isViewCreated) {
            return;
        }

        // The params are changed in place and applied at the next layout pass; the skip page
        // button keeps its size.
        mCaptureBtn.getLayoutParams().width = height;
        mCaptureBtn.getLayoutParams().height = height;
        mLightBtn.getLayoutParams().width = height;
        mLightBtn.getLayoutParams().height = height;
        mCameraSwapBtn.getLayoutParams().width = height;
        mCameraSwapBtn.getLayoutParams().height = height;
        mCloseBtn.getLayoutParams().width = height;
        mCloseBtn.getLayoutParams().height = height;
        mChangeFrameBtn.getLayoutParams().width = height;
        mChangeFrameBtn.getLayoutParams().height = height;
    }

    public void lightButtonCallOnClick() {
        if (!isViewCreated) {
            return;
        }
        // Goes through the shared click listener, so the host gets onButtonClicked with the light
        // button's id exactly as for a tap.
        mLightBtn.callOnClick();
    }

    public void setCameraFrameShapeType(int cameraFrameShapeType) {
        this.cameraFrameShapeType = cameraFrameShapeType;
    }

    public void setCameraFrameLineLength(int cameraFrameLineLength) {
        this.cameraFrameLineLength = cameraFrameLineLength;
    }

    public void setCameraFrameLineCap(Paint.Cap cameraFrameLineCap) {
        this.cameraFrameLineCap = cameraFrameLineCap;
    }

    public void setBackgroundMaskAlpha(float value) {
        if (!isViewCreated) {
            return;
        }
        // Maps a 0..1 fraction to 0..255 by truncation; 0.5 gives 127.
        mPreviewMaskView.setBackgroundMaskAlpha((int) (value * 255));
    }

    public void setMessageSize(boolean isMainStatus, int size) {
        if (!isViewCreated) {
            return;
        }
        if (isMainStatus) {
            // Sizes are taken in scaled pixels, so they follow the user's font scale setting.
            mMainStatusTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        } else {
            mMessageStatusTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setMessageColor(boolean isMainStatus, int color) {
        if (!isViewCreated) {
            return;
        }
        if (isMainStatus) {
            mMainStatusTv.setTextColor(color);
        } else {
            mMessageStatusTv.setTextColor(color);
        }
    }

    public void setMessageBackColor(boolean isMainStatus, int color) {
        if (!isViewCreated) {
            return;
        }
        if (isMainStatus) {
            // SRC replaces the color of the status background drawable with the given color.
            mMainStatusTv.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
        } else {
            mMessageStatusTv.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
        }
    }

    public void setMessageTypeface(boolean isMainStatus, Typeface typeface) {
        if (!isViewCreated) {
            return;
        }
        if (isMainStatus) {
            mMainStatusTv.setTypeface(typeface);
        } else {
            mMessageStatusTv.setTypeface(typeface);
        }
    }

    public void setMetaDataVisibility(boolean visible) {
        if (!isViewCreated) {
            return;
        }
        mMetaDataTv.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setMetaDataText(String text) {
        if (!isViewCreated) {
            return;
        }
        mMetaDataTv.setText(text);
        // Setting text always makes the metadata label visible as well.
        setMetaDataVisibility(true);
    }

    public void setIsFullScreenPreview(boolean value) {
        isFullScreenPreview = value;
    }

    public void setBleUiConnected(boolean isConnected) {
        if (!isViewCreated) {
            return;
        }
        // A connection also shows the icon; a disconnect only switches the image and leaves
        // visibility as it was.
        if (isConnected) {
            setBleUiVisible(true);
        }
        bleStateIv.setImageResource(isConnected ? R.drawable.reg_1110 : R.drawable.reg_1110_disconnect);
    }

    public void setCameraPreviewSize(int screenRotation, int width, int height) {
        // The given size is kept when the rotation equals orientation 0's degree value and swapped
        // otherwise; 1920x1080 at another rotation is stored as 1080 wide and 1920 tall.
        if (screenRotation == LayoutOrientation.getDegreeValue(0)) {
            this.frameWidth = width;
            this.frameHeight = height;
        } else {
            this.frameWidth = height;
            this.frameHeight = width;
        }
    }

    public void setSelectedScenario(DocumentReaderScenario selectedScenario) {
        this.mSelectedScenario = selectedScenario;
    }

    public void setDoublePageSpread(Boolean doublePageSpread) {
        // A null value is treated as false.
        mIsDoublePageSpread = doublePageSpread != null && doublePageSpread;
    }

    public void setCameraFrameBorderWidth(int borderWidth) {
        this.mCameraFrameBorderWidth = borderWidth;
    }

    public void setCameraFrameOffsetWidth(int offsetWidth) {
        this.mCameraFrameOffsetWidth = offsetWidth;
    }

    public void setBorderBackgroundImage(Drawable drawable, ImageView.ScaleType scaleType, Matrix matrix) {
        // Exceptions are logged instead of thrown; called before initViews, mBackgroundIv is null
        // and the resulting exception is logged.
        try {
            customDrawable = drawable;
            mBackgroundIv.setImageDrawable(drawable);
            if (scaleType != null) {
                if (scaleType == ImageView.ScaleType.MATRIX && matrix != null) {
                    mBackgroundIv.setScaleType(ImageView.ScaleType.MATRIX);
                    mBackgroundIv.setImageMatrix(matrix);
                } else {
                    mBackgroundIv.setScaleType(scaleType);
                }
            }
        } catch (Exception e) {
            DocumentReader.Instance().LOG.e(e);
        }
    }

    public void setBorderBackgroundImage1(Drawable drawable) {
        // Only stores the drawable; unlike setBorderBackgroundImage it does not apply it to any
        // view.
        customDrawable = drawable;
    }

    public void setCameraFrameCornerRadius(float cornerRadius) {
        // Read by the next frame draw for both the frame shape and the mask radii.
        mCornerRadius = cornerRadius;
    }

    public void setCaptureBtnEnable(boolean enable) {
        if (!isViewCreated) {
            return;
        }
        mCaptureBtn.setEnabled(enable);
        if (enable) {
            mCaptureBtn.setImageAlpha(255);
        } else {
            mCaptureBtn.setImageAlpha(180);
        }
    }


    public void setMultipageButtonBackgroundColor(int multipageButtonBackgroundColor) {
        // Applied only when showSkipPageBtn runs; setSkipPageVisible changes visibility without
        // it.
        this.multipageButtonBackgroundColor = multipageButtonBackgroundColor;
    }
}
