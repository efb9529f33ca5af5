package com.ralnevio.documentreader.api.params;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.documentreader.api.R;
import com.ralnevio.documentreader.api.enums.CustomizationColor;
import com.ralnevio.documentreader.api.enums.CustomizationFont;
import com.ralnevio.documentreader.api.enums.CustomizationImage;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Class that has all methods to change various customizations such as internal
 * colors, borders size, images and their positions, animation images, toolbar
 * icons, status bars, messages customizations, etc.
 */
@Keep
public class ParamsCustomization{
    private String mActivityIndicatorColor;
    /**
     * Sizes, alphas, ratios and multipliers are boxed, so null can stand for a value that was
     * never set. No getter in this class unboxes them.
     */
    private Integer mActivityIndicatorSize;
    private Float mBackgroundMaskAlpha;
    private Drawable mBorderBackgroundImage;
    private Matrix mBorderBackgroundImageMatrix;
    private ImageView.ScaleType mBorderBackgroundImageScaleType;
    private String mCameraFrameActiveColor;
    private Integer mCameraFrameBorderWidth;
    private Float mCameraFrameCornerRadius;
    private String mCameraFrameDefaultColor;
    private Float mCameraFrameLandscapeAspectRatio;
    private Float mCameraFramePortraitAspectRatio;
    private Integer mCameraFrameLineLength;
    private Paint.Cap cameraFrameLineCap;
    private Integer mCameraFrameShapeType;
    private Float mCameraFramePositionMultiplier;
    private Integer mCameraFrameWidthOffset;
    private Drawable mHelpAnimationImage;
    private Matrix mHelpAnimationImageMatrix;
    private ImageView.ScaleType mHelpAnimationImageScaleType;
    private Drawable mMultipageAnimationBackImage;
    private Matrix mMultipageAnimationBackImageMatrix;
    private ImageView.ScaleType mMultipageAnimationBackImageScaleType;
    private Drawable mMultipageAnimationFrontImage;
    private Matrix mMultipageAnimationFrontImageMatrix;
    private ImageView.ScaleType mMultipageAnimationFrontImageScaleType;
    private String mMultipageButtonBackgroundColor;
    private String mResultStatus;
    private String mResultStatusBackgroundColor;
    private boolean mShowResultStatusMessages;
    private Float mResultStatusPositionMultiplier;
    private String mResultStatusTextColor;
    private Typeface mResultStatusTextFont;
    private Integer mResultStatusTextSize;
    private String mStatus;
    private boolean mShowBackgroundMask;
    private boolean mShowHelpAnimation;
    private boolean mShowNextPageAnimation;
    private boolean mShowStatusMessages;
    private Float mStatusPositionMultiplier;
    private String mStatusTextColor;
    private String mStatusBackgroundColor;
    private Typeface mStatusTextFont;
    private Integer mStatusTextSize;
    private String mTintColor;
    private Float mCustomStatusPositionMultiplier;
    private Float mCustomLivenessPositionMultiplier;
    private Drawable mLivenessAnimationImage;
    private Matrix mLivenessAnimationImageMatrix;
    private ImageView.ScaleType mLivenessAnimationImageScaleType;
    private Drawable cameraSwitchButtonImage;
    private Drawable captureButtonImageDrawable;
    private Drawable changeFrameButtonCollapseImageDrawable;
    private Drawable changeFrameButtonExpandImageDrawable;
    private Drawable closeButtonDrawable;
    private Drawable torchButtonOffImageDrawable;
    private Drawable torchButtonOnImageDrawable;
    private String cameraPreviewBackgroundColor;
    private Float toolbarSize;
    /**
     * The JSONObject is held and copied by reference. Changes made to it after it is set reach
     * every instance holding it, without apply().
     */
    private JSONObject mUiCustomizationLayer;
    /**
     * Values are longs. They are either a color passed to setColor() or, for the RFID defaults, a
     * resource identifier widened to long.
     */
    private HashMap<CustomizationColor, Long> colors;
    private HashMap<CustomizationFont, Integer> fonts;
    private HashMap<CustomizationFont, Integer> fontSizes;
    private HashMap<CustomizationFont, Typeface> typefaces;
    private HashMap<CustomizationImage, Drawable> images;
    /**
     * SpannableString spans can change after construction. The object is shared by reference
     * through copy(), so span changes reach the original without apply().
     */
    private SpannableString mCustomLabelValue;

    public ParamsCustomization() {
        colors = new HashMap<>();
        fonts = new HashMap<>();
        fontSizes = new HashMap<>();
        typefaces = new HashMap<>();
        images = new HashMap<>();

        // Status messages, result status messages, the next page animation and the background mask
        // start switched on. mShowHelpAnimation is not set here, so it stays false.
        mShowStatusMessages = true;
        mShowResultStatusMessages = true;
        mCameraFrameShapeType = 0;
        mShowNextPageAnimation = true;
        mShowBackgroundMask = true;
        // Only these boxed fields get values here. Every other Integer, Float, String, Drawable,
        // Matrix and Typeface field starts as null, and copy() passes those nulls through
        // unchanged.
        mCameraFrameLineLength = 25;
        mBackgroundMaskAlpha = 0.3f;
        mCameraFrameCornerRadius = 10f;
        cameraFrameLineCap = Paint.Cap.ROUND;
        // Both custom multipliers start at 1f. Every other position multiplier has no default and
        // starts as null.
        mCustomStatusPositionMultiplier = 1f;
        mCustomLivenessPositionMultiplier = 1f;

        // Must run after the maps are created above, because it puts into colors. Calling it
        // earlier would throw NullPointerException.
        setDefaultValues();
    }

    //RFID処理画面のデフォルトの色を設定する
    private void setDefaultValues() {
        // These defaults are color resource identifiers widened to long, not packed color values.
        // A later setColor() for the same key replaces them with whatever value it is given.
        colors.put(CustomizationColor.RFID_PROCESSING_SCREEN_BACKGROUND, (long) R.color.regRfidBackground);
        colors.put(CustomizationColor.RFID_PROCESSING_SCREEN_HINT_LABEL_BACKGROUND, (long) android.R.color.white);
        colors.put(CustomizationColor.RFID_PROCESSING_SCREEN_HINT_LABEL_TEXT, (long) android.R.color.black);
        colors.put(CustomizationColor.RFID_PROCESSING_SCREEN_PROGRESS_LABEL_TEXT, (long) R.color.blackText);
        colors.put(CustomizationColor.RFID_PROCESSING_SCREEN_PROGRESS_BAR, (long) R.color.blackText);
        colors.put(CustomizationColor.RFID_PROCESSING_SCREEN_LOADING_BAR, (long) R.color.blackText);
        colors.put(CustomizationColor.RFID_PROCESSING_SCREEN_PROGRESS_BAR_BACKGROUND, (long) android.R.color.transparent);
        colors.put(CustomizationColor.RFID_PROCESSING_SCREEN_RESULT_LABEL_TEXT, (long) R.color.regRfidText);
    }

    /**
     * Method to edit customizations.
     *
     * @return editor for this particular customization object to edit it in a separate steps.
     */
    @NonNull
    public CustomizationEditor edit()
    {
        // Each call returns a new editor with its own snapshot of the current state. Nothing on
        // this instance changes until apply() or applyImmediately() is called on that editor.
        return new CustomizationEditor(this);
    }

    /**
     * Editor that collects changes in a temporary copy and applies them to the original customization.
     */
    public static class CustomizationEditor{
        private ParamsCustomization tempCustomization;
        private ParamsCustomization customizationInstance;

        /**
         * The original is kept only as the target of apply(). The snapshot below is the only
         * object that editor setters touch.
         */
        public CustomizationEditor(@NonNull ParamsCustomization customization)
        {
            customizationInstance = customization;
            // The new instance runs the constructor defaults and setDefaultValues(). copy() then
            // replaces every field and all five maps, so the snapshot starts as a copy of the
            // original's current state, not of the defaults.
            tempCustomization = new ParamsCustomization();
            copy(tempCustomization, customizationInstance);
        }

        /**
         * Copies field by field from "from" onto "on"; note the destination comes first. Plain
         * fields are assigned by reference, so Drawable, Matrix, Typeface, SpannableString and
         * JSONObject objects end up shared between both instances. Mutating one of those objects
         * in place shows in the original at once, without apply(). A field added to the class must
         * also be added here, or editor changes to it are dropped on apply().
         */
        private static void copy(ParamsCustomization on, ParamsCustomization from)
        {
            on.setCustomLabelStatus(from.getCustomLabelStatus());
            on.setActivityIndicatorColor(from.getActivityIndicatorColor());
            on.setActivityIndicatorSize(from.getActivityIndicatorSize());
            on.setBackgroundMaskAlpha(from.getBackgroundMaskAlpha());
            on.setBorderBackgroundImage(from.getBorderBackgroundImage());
            on.setBorderBackgroundImageMatrix(from.getBorderBackgroundImageMatrix());
            on.setBorderBackgroundImageScaleType(from.getBorderBackgroundImageScaleType());
            on.setCameraFrameActiveColor(from.getCameraFrameActiveColor());
            on.setCameraFrameBorderWidth(from.getCameraFrameBorderWidth());
            on.setCameraFrameCornerRadius(from.getCameraFrameCornerRadius());
            on.setCameraFrameDefaultColor(from.getCameraFrameDefaultColor());
            on.setCameraFrameLandscapeAspectRatio(from.getCameraFrameLandscapeAspectRatio());
            on.setCameraFrameLineCap(from.getCameraFrameLineCap());
            on.setCameraFrameLineLength(from.getCameraFrameLineLength());
            on.setCameraFramePortraitAspectRatio(from.getCameraFramePortraitAspectRatio());
            on.setCameraFrameShapeType(from.getCameraFrameShapeType());
            // The getter and setter names say "vertical position", but the value lives in
            // mCameraFramePositionMultiplier.
            on.setCameraFrameVerticalPositionMultiplier(from.getCameraFrameVerticalPositionMultiplier());
            // The getter and setter names say "offset width", but the value lives in
            // mCameraFrameWidthOffset.
            on.setCameraFrameOffsetWidth(from.getCameraFrameOffsetWidth());
            on.setCustomStatusPositionMultiplier(from.getCustomStatusPositionMultiplier());
            on.setHelpAnimationImageDrawable(from.getHelpAnimationImageDrawable());
            on.setHelpAnimationImageMatrix(from.getHelpAnimationImageMatrix());
            on.setHelpAnimationImageScaleType(from.getHelpAnimationImageScaleType());
            on.setMultipageAnimationBackImage(from.getMultipageAnimationBackImage());
            on.setMultipageAnimationBackImageMatrix(from.getMultipageAnimationBackImageMatrix());
            on.setMultipageAnimationBackImageScaleType(from.getMultipageAnimationBackImageScaleType());
            on.setMultipageAnimationFrontImage(from.getMultipageAnimationFrontImage());
            on.setMultipageAnimationFrontImageMatrix(from.getMultipageAnimationFrontImageMatrix());
            on.setMultipageAnimationFrontImageScaleType(from.getMultipageAnimationFrontImageScaleType());
            on.setMultipageButtonBackgroundColor(from.getMultipageButtonBackgroundColor());
            on.setResultStatus(from.getResultStatus());
            on.setResultStatusBackgroundColor(from.getResultStatusBackgroundColor());
            // The boolean flags are primitives, so they are always copied as true or false and
            // never as null.
            on.setShowResultStatusMessages(from.isShowResultStatusMessages());
            on.setResultStatusPositionMultiplier(from.getResultStatusPositionMultiplier());
            on.setResultStatusTextColor(from.getResultStatusTextColor());
            on.setResultStatusTextFont(from.getResultStatusTextFont());
            on.setResultStatusTextSize(from.getResultStatusTextSize());
            on.setStatus(from.getStatus());
            on.setShowBackgroundMask(from.isShowBackgroundMask());
            on.setShowHelpAnimation(from.isShowHelpAnimation());
            on.setShowNextPageAnimation(from.isShowNextPageAnimation());
            on.setShowStatusMessages(from.isShowStatusMessages());
            on.setStatusPositionMultiplier(from.getStatusPositionMultiplier());
            on.setStatusTextColor(from.getStatusTextColor());
            on.setStatusBackgroundColor(from.getStatusBackgroundColor());
            on.setStatusTextFont(from.getStatusTextFont());
            on.setStatusTextSize(from.getStatusTextSize());
            on.setTintColor(from.getTintColor());
            // Only the liveness accessors are copied. The hologram values come along because they
            // share these same fields.
            on.setLivenessAnimationImage(from.getLivenessAnimationImage());
            on.setLivenessAnimationPositionMultiplier(from.getLivenessAnimationPositionMultiplier());
            on.setLivenessAnimationImageScaleType(from.getLivenessAnimationImageScaleType());
            on.setLivenessAnimationImageMatrix(from.getLivenessAnimationImageMatrix());
            on.setTorchImageOnDrawable(from.getTorchImageOnDrawable());
            on.setTorchImageOffDrawable(from.getTorchImageOffDrawable());
            on.setCloseButtonDrawable(from.getCloseButtonDrawable());
            on.setCaptureButtonDrawable(from.getCaptureButtonDrawable());
            on.setChangeFrameCollapseButtonDrawable(from.getChangeFrameCollapseButtonDrawable());
            on.setChangeFrameExpandButtonDrawable(from.getChangeFrameExpandButtonDrawable());
            on.setCameraSwitchButtonDrawable(from.getCameraSwitchButtonDrawable());
            on.setToolbarSize(from.getToolbarSize());
            on.setUiCustomizationLayer(from.getUiCustomizationLayer());
            on.setCameraPreviewBackgroundColor(from.getCameraPreviewBackgroundColor());
            // The colors, fonts, typefaces, images and fontSizes maps are copied into new HashMap
            // instances, so puts made through the editor stay in the snapshot until apply(). The
            // Drawable and Typeface values inside those maps are shared, not copied.
            on.setColors(from.getColors());
            on.setFonts(from.getFonts());
            on.setTypefaces(from.getTypeFaces());
            // getImages() may be null here, and setImages() accepts that. The colors, fonts,
            // typefaces and fontSizes setters would throw NullPointerException on a null map.
            on.setImages(from.getImages());
            // The map setters write separate fields, so their order within copy() has no effect on
            // the result.
            on.setFontSizes(from.getFontSizes());
        }

        /**
         * To apply the result of editor to the original customization instance.
         */
        public void apply()
        {
            // Copies every field of the snapshot back onto the original, not only the ones changed
            // through this editor. Anything set directly on the original after edit() was called
            // is overwritten here. With two editors open on the same instance, the last apply()
            // wins in full rather than merging.
            copy(customizationInstance, tempCustomization);
        }

        /**
         * To apply the result of editor to the original customization instance immediately.
         */
        public void applyImmediately(Context context)
        {
            // The copy has to finish before the broadcast goes out, so that whatever reacts to it
            // reads the new values from the customization object. The intent itself carries no
            // extras.
            apply();
            // The action string is the canonical class name,
            // "com.ralnevio.documentreader.api.params.ParamsCustomization", so a receiver must
            // register for exactly that name. The @Keep on the class stops shrinking from renaming
            // it, which keeps this action string stable.
            Intent intent = new Intent(ParamsCustomization.class.getCanonicalName());
            // Setting the package limits delivery to receivers inside the calling app. A null
            // context throws NullPointerException here, after apply() has already changed the
            // original.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }

        /**
         * Method to set activity indicator color.
         *
         * @param color color in string representation.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setActivityIndicatorColor(@Nullable String color)
        {
            // Like every setter in this editor, this writes only to the snapshot and returns the
            // editor so calls can be chained.
            tempCustomization.setActivityIndicatorColor(color);
            return this;
        }

        /**
         * Method to set activity indicator size.
         *
         * @param size activity indicator size.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setActivityIndicatorSize(@Nullable Integer size)
        {
            tempCustomization.setActivityIndicatorSize(size);
            return this;
        }

        /**
         * Method to set the alpha of background mask.
         *
         * @param alpha alpha of background mask. (a value from {@code 0} to {@code 1})
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setBackgroundMaskAlpha(@Nullable Float alpha)
        {
            tempCustomization.setBackgroundMaskAlpha(alpha);
            return this;
        }

        /**
         * Method to set border background image.
         *
         * @param image image to set in camera frame.
         * @return the editor itself.
         * @see ParamsCustomization#setBorderBackgroundImage(Drawable)
         */
        @NonNull
        public CustomizationEditor setBorderBackgroundImage(@Nullable Drawable image)
        {
            tempCustomization.setBorderBackgroundImage(image);
            return this;
        }

        /**
         * Method to set {@link Matrix} for border background image.
         *
         * @param matrix matrix to set.
         * @return the editor itself.
         * @see ParamsCustomization#setBorderBackgroundImageMatrix(Matrix)
         */
        @NonNull
        public CustomizationEditor setBorderBackgroundImageMatrix(@Nullable Matrix matrix)
        {
            tempCustomization.setBorderBackgroundImageMatrix(matrix);
            return this;
        }

        /**
         * Method to set {@link ImageView.ScaleType} for border background image.
         *
         * @param type type
         * @return the editor itself
         * @see ParamsCustomization#setBorderBackgroundImageScaleType(ImageView.ScaleType)
         */
        @NonNull
        public CustomizationEditor setBorderBackgroundImageScaleType(@Nullable ImageView.ScaleType type)
        {
            tempCustomization.setBorderBackgroundImageScaleType(type);
            return this;
        }

        /**
         * Method to set camera frame active color.
         *
         * @param color color in string representation.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setCameraFrameActiveColor(@Nullable String color)
        {
            tempCustomization.setCameraFrameActiveColor(color);
            return this;
        }

        /**
         * Method to set camera frame border width.
         *
         * @param width frame stroke width.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setCameraFrameBorderWidth(@Nullable Integer width)
        {
            tempCustomization.setCameraFrameBorderWidth(width);
            return this;
        }

        /**
         * Method to set radius of camera frame corner
         *
         * @param radius radius of camera frame corner
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setCameraFrameCornerRadius(@Nullable Float radius)
        {
            tempCustomization.setCameraFrameCornerRadius(radius);
            return this;
        }

        /**
         * Method to set camera frame default color.
         *
         * @param color color in string representation.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setCameraFrameDefaultColor(@Nullable String color)
        {
            tempCustomization.setCameraFrameDefaultColor(color);
            return this;
        }

        /**
         * Method to set landscape aspect ratio of camera frame.
         *
         * @param ratio aspect ratio.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setCameraFrameLandscapeAspectRatio(@Nullable Float ratio)
        {
            tempCustomization.setCameraFrameLandscapeAspectRatio(ratio);
            return this;
        }

        /**
         * Method to set camera frame line cap.
         *
         * @param cap {@link android.graphics.Paint.Cap}
         * @return the editor itself.
         */
        @SuppressLint("NewApi")
        @NonNull
        public CustomizationEditor setCameraFrameLineCap(@Nullable Paint.Cap cap)
        {
            tempCustomization.setCameraFrameLineCap(cap);
            return this;
        }

        /**
         * Method to set camera frame line length
         *
         * @param length length in pixels.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setCameraFrameLineLength(@Nullable Integer length)
        {
            tempCustomization.setCameraFrameLineLength(length);
            return this;
        }

        /**
         * Method to set additional width to be added to the top and to the bottom of camera frame.
         *
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setCameraFrameOffsetWidth(@Nullable Integer offsetWidth)
        {
            tempCustomization.setCameraFrameOffsetWidth(offsetWidth);
            return this;
        }

        /**
         * Method to set portrait aspect ratio of camera frame.
         *
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setCameraFramePortraitAspectRatio(@Nullable Float ratio)
        {
            tempCustomization.setCameraFramePortraitAspectRatio(ratio);
            return this;
        }

        /**
         * Method to set camera frame shape type.
         *
         * @param shapeType frame shape type.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setCameraFrameShapeType(@Nullable Integer shapeType)
        {
            tempCustomization.setCameraFrameShapeType(shapeType);
            return this;
        }

        /**
         * Method to set vertical position multiplier of camera frame.
         *
         * @param multiplier camera frame vertical position multiplier (a value from {@code 0} to {@code 1}).
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setCameraFrameVerticalPositionMultiplier(@Nullable Float multiplier)
        {
            tempCustomization.setCameraFrameVerticalPositionMultiplier(multiplier);
            return this;
        }

        /**
         * Method to set camera preview background color.
         *
         * @param color color in string representation
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setCameraPreviewBackgroundColor(@Nullable String color)
        {
            tempCustomization.setCameraPreviewBackgroundColor(color);
            return this;
        }

        /**
         * Method to set camera switch button image.
         *
         * @param image image to set in button.
         * @return the editor itself.
         * @see ParamsCustomization#setCameraSwitchButtonDrawable(Drawable)
         */
        @NonNull
        public CustomizationEditor setCameraSwitchButtonImage(@Nullable Drawable image)
        {
            tempCustomization.setCameraSwitchButtonDrawable(image);
            return this;
        }

        /**
         * Method to set capture button image.
         *
         * @param image image to set in button.
         * @return the editor itself.
         * @see ParamsCustomization#setCaptureButtonDrawable(Drawable)
         */
        @NonNull
        public CustomizationEditor setCaptureButtonImage(@Nullable Drawable image)
        {
            tempCustomization.setCaptureButtonDrawable(image);
            return this;
        }

        /**
         * Method to set change frame's collapse button image.
         *
         * @param image image to set in button.
         * @return the editor itself.
         * @see ParamsCustomization#setChangeFrameCollapseButtonDrawable(Drawable)
         */
        @NonNull
        public CustomizationEditor setChangeFrameCollapseButtonImage(@Nullable Drawable image)
        {
            tempCustomization.setChangeFrameCollapseButtonDrawable(image);
            return this;
        }

        /**
         * Method to set change frame's expand button image.
         *
         * @param image image to set in button.
         * @return the editor itself.
         * @see ParamsCustomization#setChangeFrameExpandButtonDrawable(Drawable)
         */
        @NonNull
        public CustomizationEditor setChangeFrameExpandButtonImage(@Nullable Drawable image)
        {
            tempCustomization.setChangeFrameExpandButtonDrawable(image);
            return this;
        }

        /**
         * Method to set close button image.
         *
         * @param image image to set in button.
         * @return the editor itself.
         * @see ParamsCustomization#setCloseButtonDrawable(Drawable)
         */
        @NonNull
        public CustomizationEditor setCloseButtonImage(@Nullable Drawable image)
        {
            tempCustomization.setCloseButtonDrawable(image);
            return this;
        }

        /**
         * Method to set custom label value
         *
         * @param mCustomLabelValue Label name to be displayed from {@link SpannableString}.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setCustomLabelStatus( @Nullable SpannableString mCustomLabelValue)
        {
            tempCustomization.setCustomLabelStatus(mCustomLabelValue);
            return this;
        }

        /**
         * Method to set custom position multiplier for custom label value
         *
         * @param mCustomStatusPositionMultiplier custom position multiplier for custom label value.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setCustomStatusPositionMultiplier( @Nullable Float mCustomStatusPositionMultiplier)
        {
            tempCustomization.setCustomStatusPositionMultiplier(mCustomStatusPositionMultiplier);
            return this;
        }

        /**
         * Method to set font size.
         *
         * @param font font to operate.
         * @param size text size.
         * @return the editor itself.
         * @see ParamsCustomization#setFontSize(CustomizationFont, int)
         */
        public CustomizationEditor setFontSize(@NonNull CustomizationFont font, int size)
        {
            // Writes the fontSizes map of the snapshot. It does not touch the fonts or typefaces
            // maps.
            tempCustomization.setFontSize(font, size);
            return this;
        }

        /**
         * Method to set help animation image.
         *
         * @param image image to set.
         * @return the editor itself.
         * @see ParamsCustomization#setHelpAnimationImageDrawable(Drawable)
         */
        @NonNull
        public CustomizationEditor setHelpAnimationImage(@Nullable Drawable image)
        {
            tempCustomization.setHelpAnimationImageDrawable(image);
            return this;
        }

        /**
         * Method to set help animation image matrix.
         *
         * @param matrix image matrix to set.
         * @return the editor itself.
         * @see ParamsCustomization#setHelpAnimationImageMatrix(Matrix)
         */
        @NonNull
        public CustomizationEditor setHelpAnimationImageMatrix(@Nullable Matrix matrix)
        {
            tempCustomization.setHelpAnimationImageMatrix(matrix);
            return this;
        }

        /**
         * Method to set help animation image scale type.
         *
         * @param type image scale type.
         * @return the editor itself.
         * @see ParamsCustomization#setHelpAnimationImageScaleType(ImageView.ScaleType)
         */
        @NonNull
        public CustomizationEditor setHelpAnimationImageScaleType(@Nullable ImageView.ScaleType type)
        {
            tempCustomization.setHelpAnimationImageScaleType(type);
            return this;
        }

        /**
         * Method to set hologram animation image.
         * Deprecated. Please use setLivenessAnimationImage instead
         *
         * @param image hologram animation image to set
         * @return the editor itself.
         */
        @Deprecated
        @NonNull
        public CustomizationEditor setHologramAnimationImage(@Nullable Drawable image) {
            // All four deprecated hologram setters delegate to the liveness setters, so hologram
            // and liveness settings share the same fields. Setting one overwrites the other.
            return setLivenessAnimationImage(image);
        }

        /**
         * Method to set {@link Matrix} of hologram animation image.
         * Deprecated. Please use setLivenessAnimationImageMatrix instead.
         *
         * @param matrix matrix to set.
         * @return the editor itself.
         */
        @Deprecated
        @NonNull
        public CustomizationEditor setHologramAnimationImageMatrix(@Nullable Matrix matrix) {
            return setLivenessAnimationImageMatrix(matrix);
        }

        /**
         * Method to set {@link ImageView.ScaleType} of hologram animation image.
         * Deprecated. Please use setLivenessAnimationImageScaleType instead.
         *
         * @param type type
         * @return the editor itself
         */
        @Deprecated
        @NonNull
        public CustomizationEditor setHologramAnimationImageScaleType(@Nullable ImageView.ScaleType type) {
            return setLivenessAnimationImageScaleType(type);
        }

        /**
         * Method to set hologram animation position multiplier.
         * Deprecated. Please use setLivenessAnimationPositionMultiplier instead.
         *
         * @param multiplier animation position multiplier (a value from {@code 0} to {@code 1}).
         * @return the editor itself
         */
        @Deprecated
        @NonNull
        public CustomizationEditor setHologramAnimationPositionMultiplier(@Nullable Float multiplier) {
            return setLivenessAnimationPositionMultiplier(multiplier);
        }

        /**
         * Method to set certain image.
         *
         * @param type     type of image to change.
         * @param drawable image to set.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setImage(@NonNull CustomizationImage type, @Nullable Drawable drawable)
        {
            // A null drawable is stored as an entry in the snapshot's images map, not removed from
            // it.
            tempCustomization.setImage(type, drawable);
            return this;
        }

        /**
         * Method to set liveness animation image.
         *
         * @param image image to set
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setLivenessAnimationImage(@Nullable Drawable image) {
            tempCustomization.setLivenessAnimationImage(image);
            return this;
        }

        /**
         * Method to set {@link Matrix} of liveness animation image.
         *
         * @param matrix matrix to set.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setLivenessAnimationImageMatrix(@Nullable Matrix matrix) {
            tempCustomization.setLivenessAnimationImageMatrix(matrix);
            return this;
        }

        /**
         * Method to set {@link ImageView.ScaleType} of liveness animation image.
         *
         * @param type type
         * @return the editor itself
         */
        @NonNull
        public CustomizationEditor setLivenessAnimationImageScaleType(@Nullable ImageView.ScaleType type) {
            tempCustomization.setLivenessAnimationImageScaleType(type);
            return this;
        }

        /**
         * Method to set liveness animation position multiplier.
         *
         * @param multiplier animation position multiplier (a value from {@code 0} to {@code 1}).
         * @return the editor itself
         */
        @NonNull
        public CustomizationEditor setLivenessAnimationPositionMultiplier(@Nullable Float multiplier) {
            tempCustomization.setLivenessAnimationPositionMultiplier(multiplier);
            return this;
        }

        /**
         * Method to set back image in multipage animation.
         *
         * @param image image to set
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setMultipageAnimationBackImage(@Nullable Drawable image) {
            tempCustomization.setMultipageAnimationBackImage(image);
            return this;
        }

        /**
         * Method to set {@link Matrix} of back image in multipage animation.
         *
         * @param matrix matrix to set.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setMultipageAnimationBackImageMatrix(@Nullable Matrix matrix) {
            tempCustomization.setMultipageAnimationBackImageMatrix(matrix);
            return this;
        }

        /**
         * Method to set {@link ImageView.ScaleType} of back image in multipage animation.
         *
         * @param type type.
         * @return the editor itself
         */
        @NonNull
        public CustomizationEditor setMultipageAnimationBackImageScaleType(@Nullable ImageView.ScaleType type) {
            tempCustomization.setMultipageAnimationBackImageScaleType(type);
            return this;
        }

        /**
         * Method to set front image in multipage animation.
         *
         * @param image image to set
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setMultipageAnimationFrontImage(@Nullable Drawable image) {
            tempCustomization.setMultipageAnimationFrontImage(image);
            return this;
        }

        /**
         * Method to set {@link Matrix} of front image in multipage animation.
         *
         * @param matrix matrix to set.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setMultipageAnimationFrontImageMatrix(@Nullable Matrix matrix) {
            tempCustomization.setMultipageAnimationFrontImageMatrix(matrix);
            return this;
        }

        /**
         * Method to set {@link ImageView.ScaleType} of front image in multipage animation.
         *
         * @param type type
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setMultipageAnimationFrontImageScaleType(@Nullable ImageView.ScaleType type) {
            tempCustomization.setMultipageAnimationFrontImageScaleType(type);
            return this;
        }

        /**
         * Method to set multipage button background color.
         *
         * @param color color in string representation
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setMultipageButtonBackgroundColor(@Nullable String color) {
            tempCustomization.setMultipageButtonBackgroundColor(color);
            return this;
        }

        /**
         * Method to set result status.
         *
         * @param status status message.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setResultStatus(@Nullable String status) {
            tempCustomization.setResultStatus(status);
            return this;
        }

        /**
         * Method to set result status background color.
         *
         * @param color color in string representation.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setResultStatusBackgroundColor(@Nullable String color) {
            tempCustomization.setResultStatusBackgroundColor(color);
            return this;
        }

        /**
         * Method to set result status position multiplier.
         *
         * @param multiplier result status position multiplier (a value from {@code 0} to {@code 1}).
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setResultStatusPositionMultiplier(@Nullable Float multiplier) {
            tempCustomization.setResultStatusPositionMultiplier(multiplier);
            return this;
        }

        /**
         * Method to set result status text color.
         *
         * @param color color in string representation.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setResultStatusTextColor(@Nullable String color) {
            tempCustomization.setResultStatusTextColor(color);
            return this;
        }

        /**
         * Method to set {@link Typeface} for result status text.
         *
         * @param typeface typeface to set
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setResultStatusTextFont(@Nullable Typeface typeface) {
            tempCustomization.setResultStatusTextFont(typeface);
            return this;
        }

        /**
         * Method to set result status text size.
         *
         * @param textSize text size in pixels.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setResultStatusTextSize(@Nullable Integer textSize) {
            tempCustomization.setResultStatusTextSize(textSize);
            return this;
        }

        /**
         * Method to show/hide background mask.
         *
         * @param show show/hide the background mask.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setShowBackgroundMask(boolean show) {
            tempCustomization.setShowBackgroundMask(show);
            return this;
        }

        /**
         * Method to show/hide help animation.
         *
         * @param show show/hide the help animation.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setShowHelpAnimation(boolean show) {
            tempCustomization.setShowHelpAnimation(show);
            return this;
        }

        /**
         * Method to show/hide take next page animation.
         *
         * @param show show/hide take next page animation.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setShowNextPageAnimation(boolean show) {
            tempCustomization.setShowNextPageAnimation(show);
            return this;
        }

        /**
         * Method to show/hide result status message.
         *
         * @param show show/hide result status message.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setShowResultStatusMessages(boolean show) {
            tempCustomization.setShowResultStatusMessages(show);
            return this;
        }

        /**
         * Method to show/hide status message.
         *
         * @param show show/hide status message.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setShowStatusMessages(boolean show) {
            tempCustomization.setShowStatusMessages(show);
            return this;
        }

        /**
         * Method to set status message.
         *
         * @param status status message.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setStatus(@Nullable String status) {
            tempCustomization.setStatus(status);
            return this;
        }

        /**
         * Method to set status message background color.
         *
         * @param color color in string representation.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setStatusBackgroundColor(@Nullable String color) {
            tempCustomization.setStatusBackgroundColor(color);
            return this;
        }

        /**
         * Method to set status message position multiplier.
         *
         * @param multiplier status message position multiplier (a value from {@code 0} to {@code 1}).
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setStatusPositionMultiplier(@Nullable Float multiplier) {
            tempCustomization.setStatusPositionMultiplier(multiplier);
            return this;
        }

        /**
         * Method to set status message text color.
         *
         * @param color color in string representation.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setStatusTextColor(@Nullable String color) {
            tempCustomization.setStatusTextColor(color);
            return this;
        }

        /**
         * Method to set status message text font.
         *
         * @param typeface typeface to set
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setStatusTextFont(@Nullable Typeface typeface) {
            tempCustomization.setStatusTextFont(typeface);
            return this;
        }

        /**
         * Method to set status message text size.
         *
         * @param textSize text size in pixels.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setStatusTextSize(@Nullable Integer textSize) {
            tempCustomization.setStatusTextSize(textSize);
            return this;
        }

        /**
         * Method to set layout tint color.
         * <p> See {@link android.R.attr#color}
         *
         * @param color the color in string representation.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setTintColor(@Nullable String color) {
            tempCustomization.setTintColor(color);
            return this;
        }

        /**
         * Method to set the Toolbar Size.
         *
         * @param size toolbar size (a value from {@code 0} to {@code 1}).
         * @return the editor itself.
         *
         */
        @NonNull
        public CustomizationEditor setToolbarSize(@Nullable Float size) {
            tempCustomization.setToolbarSize(size);
            return this;
        }

        /**
         * Method to set torch button drawable.
         *
         * @param drawable drawable to set while torch is turned off.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setTorchImageOff(@Nullable Drawable drawable) {
            tempCustomization.setTorchImageOffDrawable(drawable);
            return this;
        }

        /**
         * Method to set torch button drawable.
         *
         * @param drawable drawable to set while torch is turned on.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setTorchImageOn(@Nullable Drawable drawable) {
            tempCustomization.setTorchImageOnDrawable(drawable);
            return this;
        }


        /**
         * Method to set UI Customization Layer.
         *
         * @param layer layer to set.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setUiCustomizationLayer(@Nullable JSONObject layer) {
            tempCustomization.setUiCustomizationLayer(layer);
            return this;
        }


        /**
         * Method to set each color for each specific item.
         *
         * @param type  type of item to change.
         * @param color color to set.
         * @return the editor itself.
         */
        @NonNull
        public CustomizationEditor setColor(@NonNull CustomizationColor type, long color) {
            // The value is stored as given in the snapshot's colors map, replacing any default for
            // that key.
            tempCustomization.setColor(type, color);
            return this;
        }

        /**
         * Method to set each font for each specific item.
         *
         * @param type   type of item to change.
         * @param fontId id of the font from resources.
         * @return the editor itself.
         * @see ParamsCustomization#setFont(CustomizationFont, int)
         */
        @NonNull
        public CustomizationEditor setFont(@NonNull CustomizationFont type, int fontId) {
            // Writes only the fonts map of resource ids. An existing typeface entry for the same
            // type is left in place.
            tempCustomization.setFont(type, fontId);
            return this;
        }

        /**
         * Method to set each color for each specific item.
         *
         * @param type  type of item to change.
         * @param color color to set.
         * @return the editor itself.
         * @see ParamsCustomization#setColor(CustomizationColor, long)
         */
        @NonNull
        public CustomizationEditor setColor(@NonNull CustomizationColor type, int color) {
            // This int overload widens to long and lands in the same colors map as the long
            // overload. A packed ARGB int with the top bit set is sign-extended. For example,
            // 0xFF000000 (-16777216) is stored as 0xFFFFFFFFFF000000L, whose low 32 bits still
            // equal the original int.
            tempCustomization.setColor(type, color);
            return this;
        }

        /**
         * Method to set each font for each specific item.
         *
         * @param type     type of item to change
         * @param typeface font to set.
         * @return the editor itself.
         * @see ParamsCustomization#setTypeFace(CustomizationFont, Typeface)
         */
        @NonNull
        public CustomizationEditor setFont(@NonNull CustomizationFont type, Typeface typeface) {
            // This overload writes the typefaces map, while setFont(type, int) writes the fonts
            // map of resource ids. The same CustomizationFont can hold an entry in both maps at
            // once.
            tempCustomization.setTypeFace(type, typeface);
            return this;
        }
    }

    /**
     * Method to show/hide status message.
     *
     * @param showStatusMessages show/hide status message.
     */
    public void setShowStatusMessages(boolean showStatusMessages) {
        mShowStatusMessages = showStatusMessages;
    }

    /**
     * Method to set status message position multiplier.
     *
     * @param multiplier status message position multiplier (a value from {@code 0} to {@code 1}).
     */
    public void setStatusPositionMultiplier(Float multiplier) {
        // No range check is made. Values outside 0 to 1, and null, are stored as given.
        mStatusPositionMultiplier = multiplier;
    }

    /**
     * Method to set status message text color.
     *
     * @param colorString color in string representation.
     */
    public void setStatusTextColor(String colorString) {
        mStatusTextColor = colorString;
    }

    /**
     * Method to set status message background color.
     *
     * @param colorString color in string representation.
     */
    public void setStatusBackgroundColor(String colorString) {
        mStatusBackgroundColor = colorString;
    }

    /**
     * Method to set status message text size.
     *
     * @param textSize text size in pixels.
     */
    public void setStatusTextSize(Integer textSize) {
        mStatusTextSize = textSize;
    }

    /**
     * Method to set status message text font.
     *
     * @param statusTextFont font to set
     */
    public void setStatusTextFont(Typeface statusTextFont) {
        mStatusTextFont = statusTextFont;
    }

    /**
     * Method to set result status.
     *
     * @param status status message.
     */
    public void setResultStatus(String status) {
        mResultStatus = status;
    }

    /**
     * Method to show/hide result status message.
     *
     * @param showResultStatusMessages show/hide result status message.
     */
    public void setShowResultStatusMessages(boolean showResultStatusMessages) {
        mShowResultStatusMessages = showResultStatusMessages;
    }

    /**
     * Method to set result status background color.
     *
     * @param colorString color in string representation.
     */
    public void setResultStatusBackgroundColor(String colorString) {
        mResultStatusBackgroundColor = colorString;
    }

    /**
     * Method to set result status position multiplier.
     *
     * @param multiplier result status position multiplier (a value from {@code 0} to {@code 1}).
     */
    public void setResultStatusPositionMultiplier(Float multiplier) {
        mResultStatusPositionMultiplier = multiplier;
    }

    /**
     * Method to set result status text color.
     *
     * @param colorString color in string representation.
     */
    public void setResultStatusTextColor(String colorString) {
        mResultStatusTextColor = colorString;
    }

    /**
     * Method to set result status text size.
     *
     * @param textSize text size in pixels.
     */
    public void setResultStatusTextSize(Integer textSize) {
        mResultStatusTextSize = textSize;
    }

    /**
     * Method to set {@link Typeface} for result status text.
     *
     * @param resultStatusTextFont typeface to set
     */
    public void setResultStatusTextFont(Typeface resultStatusTextFont) {
        mResultStatusTextFont = resultStatusTextFont;
    }

    /**
     * Method to show/hide background mask.
     *
     * @param showBackgroundMask show/hide background mask.
     */
    public void setShowBackgroundMask(boolean showBackgroundMask) {
        mShowBackgroundMask = showBackgroundMask;
    }

    /**
     * Method to check whether background mask is shown.
     *
     * @return show/hide background mask.
     */
    public boolean isShowBackgroundMask() {
        return mShowBackgroundMask;
    }

    /**
     * Method to set the alpha of background mask.
     *
     * @param backgroundMaskAlpha alpha of background mask. (a value from {@code 0} to {@code 1})
     */
    public void setBackgroundMaskAlpha(Float backgroundMaskAlpha) {
        // No range check is made. The default is 0.3f, and null replaces it.
        mBackgroundMaskAlpha = backgroundMaskAlpha;
    }

    /**
     * Method to set the Toolbar Size.
     *
     * @param size toolbar size (a value from {@code 0} to {@code 1}).
     */
    public void setToolbarSize(Float size) {
        // No range check is made, and there is no default, so the getter returns null until a
        // value is set.
        this.toolbarSize = size;
    }

    /**
     * Method to get the Toolbar Size.
     *
     * @return toolbar size (a value from {@code 0} to {@code 1}).
     */
    public Float getToolbarSize() {
        return toolbarSize;
    }

    /**
     * Method to set vertical position multiplier of camera frame.
     *
     * @param multiplier camera frame vertical position multiplier (a value from {@code 0} to {@code 1}).
     */
    public void setCameraFrameVerticalPositionMultiplier(Float multiplier) {
        // Stored in mCameraFramePositionMultiplier. No range check is made and there is no
        // default.
        mCameraFramePositionMultiplier = multiplier;
    }

    /**
     * Method to set activity indicator color.
     *
     * @param colorString color in string representation.
     */
    public void setActivityIndicatorColor(String colorString) {
        mActivityIndicatorColor = colorString;
    }

    /**
     * Method to set activity indicator size.
     *
     * @param size activity indicator size.
     */
    public void setActivityIndicatorSize(Integer size) {
        mActivityIndicatorSize = size;
    }

    /**
     * Method to set custom status position multiplier.
     *
     * @param mCustomStatusPositionMultiplier custom status position multiplier (a value from {@code 0} to {@code 1}).
     */
    public void setCustomStatusPositionMultiplier(Float mCustomStatusPositionMultiplier) {
        // Null is accepted and replaces the 1f default.
        this.mCustomStatusPositionMultiplier = mCustomStatusPositionMultiplier;
    }

    /**
     * Method to set liveness animation position multiplier.
     *
     * @param multiplier animation position multiplier (a value from {@code 0} to {@code 1}).
     */
    public void setLivenessAnimationPositionMultiplier(Float multiplier) {
        // This field also backs the deprecated hologram multiplier. It starts at 1f, and null
        // replaces that default.
        mCustomLivenessPositionMultiplier = multiplier;
    }

    /**
     * Method to set camera frame landscape aspect ratio.
     *
     * @param aspectRatio aspect ratio.
     */
    public void setCameraFrameLandscapeAspectRatio(Float aspectRatio) {
        mCameraFrameLandscapeAspectRatio = aspectRatio;
    }

    /**
     * Method to set camera frame portrait aspect ratio.
     *
     * @param aspectRatio aspect ratio.
     */
    public void setCameraFramePortraitAspectRatio(Float aspectRatio) {
        mCameraFramePortraitAspectRatio = aspectRatio;
    }

    /**
     * Method to set camera frame line length.
     *
     * @param lineLength length in pixels.
     */
    public void setCameraFrameLineLength(Integer lineLength) {
        // The default is 25. Null is accepted and replaces it.
        mCameraFrameLineLength = lineLength;
    }

    /**
     * Method to set camera frame line cap.
     *
     * @param cap {@link android.graphics.Paint.Cap}
     */
    @SuppressLint("NewApi")
    public void setCameraFrameLineCap(Paint.Cap cap) {
        // The default is Paint.Cap.ROUND. Null is accepted and replaces it.
        cameraFrameLineCap = cap;
    }

    /**
     * Method to set camera frame shape type.
     *
     * @param frameShapeType frame shape type.
     */
    public void setCameraFrameShapeType(Integer frameShapeType) {
        // The default is 0. Null is accepted and replaces it.
        mCameraFrameShapeType = frameShapeType;
    }

    /**
     * Method to set camera frame default color.
     *  @param colorString color in string representation.
     */
    public void setCameraFrameDefaultColor(String colorString) {
        mCameraFrameDefaultColor = colorString;
    }

    /**
     * Method to set camera frame active color.
     *
     * @param colorString color in string representation.
     */
    public void setCameraFrameActiveColor(String colorString) {
        mCameraFrameActiveColor = colorString;
    }

    /**
     * Method to set camera frame border width.
     *
     * @param borderWidth frame stroke width.
     */
    public void setCameraFrameBorderWidth(Integer borderWidth) {
        mCameraFrameBorderWidth = borderWidth;
    }

    /**
     * Method to set radius of camera frame corner
     *
     * @param cornerRadius radius of camera frame corner
     */
    public void setCameraFrameCornerRadius(@Nullable Float cornerRadius) {
        // Null is accepted and replaces the 10f default; the getter then returns null.
        mCameraFrameCornerRadius = cornerRadius;
    }

    /**
     * Method to set additional width to be added to the top and to the bottom of camera frame.
     */
    public void setCameraFrameOffsetWidth(Integer offsetWidth) {
        // Stored in mCameraFrameWidthOffset. There is no default, so the getter returns null until
        // a value is set.
        mCameraFrameWidthOffset = offsetWidth;
    }

    /**
     * Method to set help animation image.
     *
     * @param helpAnimationImage image to set.
     */
    public void setHelpAnimationImageDrawable(Drawable helpAnimationImage) {
        mHelpAnimationImage = helpAnimationImage;
    }

    /**
     * Method to set help animation image matrix.
     *
     * @param helpAnimationImageMatrix image matrix to set.
     */
    public void setHelpAnimationImageMatrix(Matrix helpAnimationImageMatrix) {
        mHelpAnimationImageMatrix = helpAnimationImageMatrix;
    }

    /**
     * Method to set help animation image scale type.
     *
     * @param helpAnimationImageScaleType image scale type.
     */
    public void setHelpAnimationImageScaleType(ImageView.ScaleType helpAnimationImageScaleType) {
        mHelpAnimationImageScaleType = helpAnimationImageScaleType;
    }

    /**
     * Method to set back image in multipage animation.
     *
     * @param multipageAnimationBackImage image to set
     */
    public void setMultipageAnimationBackImage(Drawable multipageAnimationBackImage) {
        mMultipageAnimationBackImage = multipageAnimationBackImage;
    }

    /**
     * Method to set {@link Matrix} of back image in multipage animation.
     *
     * @param multipageAnimationBackImageMatrix matrix to set.
     */
    public void setMultipageAnimationBackImageMatrix(Matrix multipageAnimationBackImageMatrix) {
        mMultipageAnimationBackImageMatrix = multipageAnimationBackImageMatrix;
    }

    /**
     * Method to set {@link ImageView.ScaleType} of back image in multipage animation.
     *
     * @param multipageAnimationBackImageScaleType type.
     */
    public void setMultipageAnimationBackImageScaleType(ImageView.ScaleType multipageAnimationBackImageScaleType) {
        mMultipageAnimationBackImageScaleType = multipageAnimationBackImageScaleType;
    }

    /**
     * Method to set front image in multipage animation.
     *
     * @param multipageAnimationFrontImage image to set
     */
    public void setMultipageAnimationFrontImage(Drawable multipageAnimationFrontImage) {
        mMultipageAnimationFrontImage = multipageAnimationFrontImage;
    }

    /**
     * Method to set {@link Matrix} of front image in multipage animation.
     *
     * @param multipageAnimationFrontImageMatrix matrix to set.
     */
    public void setMultipageAnimationFrontImageMatrix(Matrix multipageAnimationFrontImageMatrix) {
        mMultipageAnimationFrontImageMatrix = multipageAnimationFrontImageMatrix;
    }

    /**
     * Method to set {@link ImageView.ScaleType} of front image in multipage animation.
     *
     * @param multipageAnimationFrontImageScaleType type.
     */
    public void setMultipageAnimationFrontImageScaleType(ImageView.ScaleType multipageAnimationFrontImageScaleType) {
        mMultipageAnimationFrontImageScaleType = multipageAnimationFrontImageScaleType;
    }

    /**
     * Method to set multipage button background color.
     *
     * @param colorString color in string representation.
     */
    public void setMultipageButtonBackgroundColor(String colorString) {
        mMultipageButtonBackgroundColor = colorString;
    }

    /**
     * Method to set status message.
     *
     * @param status status message.
     */
    public void setStatus(String status) {
        mStatus = status;
    }

    /**
     * Method to show/hide take next page animation.
     *
     * @param showNextPageAnimation show/hide take next page animation.
     */
    public void setShowNextPageAnimation(boolean showNextPageAnimation) {
        mShowNextPageAnimation = showNextPageAnimation;
    }

    /**
     * Method to show/hide help animation.
     *
     * @param showHelpAnimation show/hide the help animation.
     */
    public void setShowHelpAnimation(boolean showHelpAnimation) {
        mShowHelpAnimation = showHelpAnimation;
    }

    /**
     * Method to check whether help animation is shown.
     *
     * @return show/hide the help animation.
     */
    public boolean isShowHelpAnimation() {
        return mShowHelpAnimation;
    }

    /**
     * Method to get result status.
     *
     * @return status message.
     */
    public String getResultStatus() {
        return mResultStatus;
    }

    /**
     * Method to get result status background color.
     *
     * @return color in string representation.
     */
    public String getResultStatusBackgroundColor() {
        return mResultStatusBackgroundColor;
    }

    /**
     * Method to show/hide result status message.
     *
     * @return show/hide result status message.
     */
    public boolean isShowResultStatusMessages() {
        return mShowResultStatusMessages;
    }

    /**
     * Method to get result status position multiplier.
     *
     * @return result status position multiplier (a value from {@code 0} to {@code 1}).
     */
    public Float getResultStatusPositionMultiplier() {
        return mResultStatusPositionMultiplier;
    }

    /**
     * Method to get result status text color.
     *
     * @return color in string representation.
     */
    public String getResultStatusTextColor() {
        return mResultStatusTextColor;
    }

    /**
     * Method to get {@link Typeface} for result status text.
     *
     * @return typeface
     */
    public Typeface getResultStatusTextFont() {
        return mResultStatusTextFont;
    }

    /**
     * Method to get result status text size.
     *
     * @return text size in pixels.
     */
    public Integer getResultStatusTextSize() {
        return mResultStatusTextSize;
    }

    /**
     * Method to get mCustomLabelValue value
     *
     * @return mCustomLabelValue value
     */
    public SpannableString getCustomLabelStatus()
    {
        return mCustomLabelValue;
    }

    /**
     * Method to get mCustomStatusPositionMultiplier value
     *
     * @return mCustomStatusPositionMultiplier value
     */
    public Float getCustomStatusPositionMultiplier()
    {
        // Returns 1f unless it has been changed, and null if null was set.
        return mCustomStatusPositionMultiplier;
    }

    /**
     * Method to get camera frame line length.
     *
     * @return length in pixels.
     */
    public Integer getCameraFrameLineLength() {
        return mCameraFrameLineLength;
    }

    /**
     * Method to get camera frame line cap.
     *
     * @return {@link android.graphics.Paint.Cap}
     */
    @SuppressLint("NewApi")
    public Paint.Cap getCameraFrameLineCap() {
        return cameraFrameLineCap;
    }

    /**
     * Method to get camera frame landscape aspect ratio.
     *
     * @return aspect ratio.
     */
    public Float getCameraFrameLandscapeAspectRatio() {
        return mCameraFrameLandscapeAspectRatio;
    }

    /**
     * Method to get vertical position multiplier of camera frame.
     *
     * @return camera frame vertical position multiplier (a value from {@code 0} to {@code 1}).
     */
    public Float getCameraFrameVerticalPositionMultiplier() {
        return mCameraFramePositionMultiplier;
    }

    /**
     * Method to get activity indicator color.
     *
     * @return color in string representation.
     */
    public String getActivityIndicatorColor() {
        return mActivityIndicatorColor;
    }

    /**
     * Method to get activity indicator size.
     *
     * @return activity indicator size.
     */
    public Integer getActivityIndicatorSize() {
        return mActivityIndicatorSize;
    }

    /**
     * Method to get the alpha of background mask.
     *
     * @return the alpha of background mask. (a value from {@code 0} to {@code 1})
     */
    public Float getBackgroundMaskAlpha() {
        return mBackgroundMaskAlpha;
    }

    /**
     * Method to get camera frame default color.
     *
     * @return default color of frame in string representation.
     */
    public String getCameraFrameDefaultColor() {
        return mCameraFrameDefaultColor;
    }

    /**
     * Method to get camera frame active color.
     *
     * @return color in string representation.
     */
    public String getCameraFrameActiveColor() {
        return mCameraFrameActiveColor;
    }

    /**
     * Method to get camera frame border width.
     *
     * @return border width.
     */
    public Integer getCameraFrameBorderWidth() {
        return mCameraFrameBorderWidth;
    }

    /**
     * Method to get radius of camera frame corner
     *
     * @return radius of camera frame corner
     */
    public Float getCameraFrameCornerRadius() {
        return mCameraFrameCornerRadius;
    }

    /**
     * Method to get camera frame portrait aspect ratio.
     *
     * @return aspect ratio.
     */
    public Float getCameraFramePortraitAspectRatio() {
        return mCameraFramePortraitAspectRatio;
    }

    /**
     * Method to get camera frame shape type.
     *
     * @return frame shape type.
     */
    public Integer getCameraFrameShapeType() {
        return mCameraFrameShapeType;
    }

    /**
     * Method to get additional width to be added to the top and to the bottom of camera frame.
     *
     * @return additional width to be added to the top and to the bottom of camera frame.
     */
    public Integer getCameraFrameOffsetWidth() {
        return mCameraFrameWidthOffset;
    }

    /**
     * Method to get help animation image.
     *
     * @return drawable of help animation image.
     */
    public Drawable getHelpAnimationImageDrawable() {
        return mHelpAnimationImage;
    }

    /**
     * Method to get help animation image matrix.
     *
     * @return image matrix.
     */
    public Matrix getHelpAnimationImageMatrix() {
        return mHelpAnimationImageMatrix;
    }

    /**
     * Method to set border background image.
     *
     * @param borderBackgroundImage image to set in camera frame.
     * @see ParamsCustomization#setBorderBackgroundImage(Drawable)
     */
    public void setBorderBackgroundImage(Drawable borderBackgroundImage) {
        mBorderBackgroundImage = borderBackgroundImage;
    }

    /**
     * Method to get border background image.
     *
     * @return image in camera frame.
     */
    public Drawable getBorderBackgroundImage() {
        return mBorderBackgroundImage;
    }

    /**
     * Method to set {@link Matrix} for border background image.
     *
     * @param borderBackgroundImageMatrix matrix to set.
     * @see ParamsCustomization#setBorderBackgroundImageMatrix(Matrix)
     */
    public void setBorderBackgroundImageMatrix(Matrix borderBackgroundImageMatrix) {
        mBorderBackgroundImageMatrix = borderBackgroundImageMatrix;
    }

    /**
     * Method to get {@link Matrix} for border background image.
     *
     * @return matrix.
     */
    public Matrix getBorderBackgroundImageMatrix() {
        return mBorderBackgroundImageMatrix;
    }

    /**
     * Method to set {@link ImageView.ScaleType} for border background image.
     *
     * @param borderBackgroundImageScaleType type
     * @see ParamsCustomization#setBorderBackgroundImageScaleType(ImageView.ScaleType)
     */
    public void setBorderBackgroundImageScaleType(ImageView.ScaleType borderBackgroundImageScaleType) {
        mBorderBackgroundImageScaleType = borderBackgroundImageScaleType;
    }

    /**
     * Method to get {@link ImageView.ScaleType} for border background image.
     *
     * @return type.
     */
    public ImageView.ScaleType getBorderBackgroundImageScaleType() {
        return mBorderBackgroundImageScaleType;
    }

    /**
     * Method to get help animation image scale type.
     *
     * @return image scale type.
     */
    public ImageView.ScaleType getHelpAnimationImageScaleType() {
        return mHelpAnimationImageScaleType;
    }

    /**
     * Method to get back image in multipage animation.
     *
     * @return image.
     */
    public Drawable getMultipageAnimationBackImage() {
        return mMultipageAnimationBackImage;
    }

    /**
     * Method to get {@link Matrix} of back image in multipage animation.
     *
     * @return matrix.
     */
    public Matrix getMultipageAnimationBackImageMatrix() {
        return mMultipageAnimationBackImageMatrix;
    }

    /**
     * Method to get {@link ImageView.ScaleType} of back image in multipage animation.
     *
     * @return type.
     */
    public ImageView.ScaleType getMultipageAnimationBackImageScaleType() {
        return mMultipageAnimationBackImageScaleType;
    }

    /**
     * Method to get front image in multipage animation.
     *
     * @return image.
     */
    public Drawable getMultipageAnimationFrontImage() {
        return mMultipageAnimationFrontImage;
    }

    /**
     * Method to get {@link Matrix} of front image in multipage animation.
     *
     * @return matrix.
     */
    public Matrix getMultipageAnimationFrontImageMatrix() {
        return mMultipageAnimationFrontImageMatrix;
    }

    /**
     * Method to get {@link ImageView.ScaleType} of front image in multipage animation.
     *
     * @return type.
     */
    public ImageView.ScaleType getMultipageAnimationFrontImageScaleType() {
        return mMultipageAnimationFrontImageScaleType;
    }

    /**
     * Method to get multipage button background color.
     *
     * @return color in string representation.
     */
    public String getMultipageButtonBackgroundColor() {
        return mMultipageButtonBackgroundColor;
    }

    /**
     * Method to get status message position multiplier.
     *
     * @return status message position multiplier (a value from {@code 0} to {@code 1}).
     */
    public Float getStatusPositionMultiplier() {
        return mStatusPositionMultiplier;
    }

    /**
     * Method to get status message text color.
     *
     * @return color in string representation.
     */
    public String getStatusTextColor() {
        return mStatusTextColor;
    }

    /**
     * Method to get status message background color.
     *
     * @return color in string representation.
     */
    public String getStatusBackgroundColor() {
        return mStatusBackgroundColor;
    }

    /**
     * Method to get status message text size.
     *
     * @return text size in pixels.
     */
    public Integer getStatusTextSize() {
        return mStatusTextSize;
    }

    /**
     * Method to get status message text font.
     *
     * @return status message font
     */
    public Typeface getStatusTextFont() {
        return mStatusTextFont;
    }

    /**
     * Method to get layout tint color.
     * <p>
     * See {@link android.R.attr#color}
     *
     * @return the color in string representation.
     */
    public String getTintColor() {
        return mTintColor;
    }

    /**
     * Method to get torch button drawable.
     *
     * @return drawable to set while torch is turned off.
     */
    public @Nullable Drawable getTorchImageOffDrawable() {
        return torchButtonOffImageDrawable;
    }

    /**
     * Method to get torch button drawable.
     *
     * @return drawable to set while torch is turned on.
     */
    public @Nullable Drawable getTorchImageOnDrawable() {
        // There is no default, so the torch drawables stay null until they are set.
        return torchButtonOnImageDrawable;
    }

    /**
     * Method to show/hide status message.
     *
     * @return show/hide status message.
     */
    public boolean isShowStatusMessages() {
        return mShowStatusMessages;
    }

    /**
     * Method to get status message.
     *
     * @return status message.
     */
    public String getStatus() {
        return mStatus;
    }

    /**
     * Method to show/hide take next page animation.
     *
     * @return show/hide take next page animation.
     */
    public boolean isShowNextPageAnimation() {
        return mShowNextPageAnimation;
    }

    /**
     * Method to set certain image.
     *
     * @param type of image to set.
     * @param drawable image to set.
     */
    public void setImage(@NonNull CustomizationImage type, @Nullable Drawable drawable)
    {
        // A null drawable is stored as a real entry, so containsKey(type) is true afterwards.
        // Dropping a custom image means removing the key from the map itself.
        images.put(type, drawable);
    }

    /**
     * Method to set color for a specific item.
     *
     * @param type type of item to change.
     * @param color color to set.
     */
    public void setColor(@NonNull CustomizationColor type, long color)
    {
        colors.put(type, color);
    }

    /**
     * Method to set font for a specific item.
     *
     * @param type   type of item to change.
     * @param fontId id of the font from resources.
     */
    public void setFont(@NonNull CustomizationFont type, int fontId)
    {
        // Writes straight into the fonts map. The typefaces map is not touched.
        fonts.put(type, fontId);
    }

    /**
     * Method to set font size.
     *
     * @param type type of item to change.
     * @param size to set.
     */
    public void setFontSize(CustomizationFont type, int size)
    {
        // Writes straight into the fontSizes map and replaces any earlier size for the same type.
        fontSizes.put(type, size);
    }

    /**
     * Method to set each font for each specific item.
     *
     * @param type     type of item to change
     * @param typeface the typeface for the specified type.
     */
    public void setTypeFace(@NonNull CustomizationFont type, Typeface typeface)
    {
        // Writes straight into the typefaces map. The fonts map is not touched.
        typefaces.put(type, typeface);
    }

    /**
     * Method to get hologram animation image.
     * Deprecated. Please use getLivenessAnimationImage instead.
     *
     * @return hologram animation image.
     */
    @Deprecated
    public Drawable getHologramAnimationImage() {
        // The deprecated hologram getters read the liveness fields, so they return whatever was
        // set through either name.
        return getLivenessAnimationImage();
    }

    /**
     * Method to get {@link Matrix} of hologram animation image.
     * Deprecated. Please use getLivenessAnimationImageMatrix instead.
     *
     * @return image matrix.
     */
    @Deprecated
    public Matrix getHologramAnimationImageMatrix() {
        return getLivenessAnimationImageMatrix();
    }

    /**
     * Method to get {@link ImageView.ScaleType} of hologram animation image.
     * Deprecated. Please use getLivenessAnimationImageScaleType instead.
     *
     * @return image scale type.
     */
    @Deprecated
    public ImageView.ScaleType getHologramAnimationImageScaleType() {
        return getLivenessAnimationImageScaleType();
    }

    /**
     * Method to get hologram animation position multiplier.
     * Deprecated. Please use getLivenessAnimationPositionMultiplier instead.
     *
     * @return animation position multiplier (a value from {@code 0} to {@code 1}).
     */
    @Deprecated
    public Float getHologramAnimationPositionMultiplier() {
        return getLivenessAnimationPositionMultiplier();
    }

    /**
     * Method to get liveness animation image.
     *
     * @return liveness animation image.
     */
    public Drawable getLivenessAnimationImage() {
        return mLivenessAnimationImage;
    }

    /**
     * Method to set liveness animation image.
     *
     * @param livenessAnimationImage image to set.
     */
    public void setLivenessAnimationImage(Drawable livenessAnimationImage) {
        mLivenessAnimationImage = livenessAnimationImage;
    }

    /**
     * Method to get {@link Matrix} of liveness animation image.
     *
     * @return image matrix.
     */
    public Matrix getLivenessAnimationImageMatrix() {
        return mLivenessAnimationImageMatrix;
    }

    /**
     * Method to set {@link Matrix} of liveness animation image.
     *
     * @param livenessAnimationImageMatrix matrix to set.
     */
    public void setLivenessAnimationImageMatrix(Matrix livenessAnimationImageMatrix) {
        mLivenessAnimationImageMatrix = livenessAnimationImageMatrix;
    }

    /**
     * Method to get {@link ImageView.ScaleType} of liveness animation image.
     *
     * @return image scale type.
     */
    public ImageView.ScaleType getLivenessAnimationImageScaleType() {
        return mLivenessAnimationImageScaleType;
    }

    /**
     * Method to set {@link ImageView.ScaleType} of liveness animation image.
     *
     * @param livenessAnimationImageScaleType type.
     */
    public void setLivenessAnimationImageScaleType(ImageView.ScaleType livenessAnimationImageScaleType) {
        mLivenessAnimationImageScaleType = livenessAnimationImageScaleType;
    }

    /**
     * Method to get liveness animation position multiplier.
     *
     * @return animation position multiplier (a value from {@code 0} to {@code 1}).
     */
    public Float getLivenessAnimationPositionMultiplier() {
        // Returns 1f unless it has been changed, and null if null was set.
        return mCustomLivenessPositionMultiplier;
    }

    /**
     * Method to get UI Customization Layer.
     *
     * @return UI Customization Layer.
     */
    public JSONObject getUiCustomizationLayer() {
        return mUiCustomizationLayer;
    }

    /**
     * Method to get camera preview background color.
     *
     * @return color in string representation.
     */
    public String getCameraPreviewBackgroundColor() {
        return cameraPreviewBackgroundColor;
    }

    /**
     * Method to set camera preview background color.
     *
     * @param cameraPreviewBackgroundColor color in string representation
     */
    public void setCameraPreviewBackgroundColor(String cameraPreviewBackgroundColor) {
        this.cameraPreviewBackgroundColor = cameraPreviewBackgroundColor;
    }

    /**
     * Method to set torch button drawable.
     *
     * @param torchButtonOffImageDrawable drawable to set while torch is turned off.
     */
    public void setTorchImageOffDrawable(@Nullable Drawable torchButtonOffImageDrawable) {
        this.torchButtonOffImageDrawable = torchButtonOffImageDrawable;
    }

    /**
     * Method to set torch button drawable.
     *
     * @param torchButtonOnImageDrawable drawable to set while torch is turned on.
     */
    public void setTorchImageOnDrawable(@Nullable Drawable torchButtonOnImageDrawable) {
        this.torchButtonOnImageDrawable = torchButtonOnImageDrawable;
    }

    /**
     * Method to set layout tint color.
     * <p>
     * See {@link android.R.attr#color}
     *
     * @param tintColor the color in string representation.
     */
    public void setTintColor(@Nullable String tintColor) {
        mTintColor = tintColor;
    }

    /**
     * Method to set UI Customization Layer.
     *
     * @param layer layer to set.
     */
    public void setUiCustomizationLayer(@Nullable JSONObject layer) {
        mUiCustomizationLayer = layer;
    }

    /**
     * Method to get each color for each specific item.
     *
     * @return colors for the specific types.
     */
    public HashMap<CustomizationColor, Long> getColors()
    {
        // Returns the live map, not a copy. Puts made on it directly skip any open editor and are
        // overwritten by that editor's apply(). apply() also swaps in a new map object, so a
        // reference kept from an earlier call stops tracking this instance.
        return colors;
    }

    /**
     * Method to set each color for each specific item.
     *
     * @param colors    colors for the specific types.
     */
    public void setColors(@NonNull HashMap<CustomizationColor, Long> colors)
    {
        // Stores a copy, so later changes to the caller's map have no effect here. A null argument
        // throws NullPointerException from the HashMap copy constructor; copy() relies on
        // getColors() never returning null.
        this.colors = new HashMap<>(colors);
    }

    /**
     * Method to set each font for each specific item.
     *
     * @param fonts    fonts needed to set
     */
    public void setFonts(@NonNull HashMap<CustomizationFont, Integer> fonts)
    {
        this.fonts = new HashMap<>(fonts);
    }

    /**
     * Method to get fonts.
     *
     * @return fonts for the specified type.
     */
    public HashMap<CustomizationFont, Integer> getFonts()
    {
        // Returns the live fonts map. The same rules apply as for getColors().
        return fonts;
    }

    /**
     * Method to set font sizes for each specific item.
     *
     * @param fontSizes    font sizes needed to set
     */
    public void setFontSizes(@NonNull HashMap<CustomizationFont, Integer> fontSizes)
    {
        this.fontSizes = new HashMap<>(fontSizes);
    }

    /**
     * Method to get font sizes.
     *
     * @return font sizes for the specified type.
     */
    public HashMap<CustomizationFont, Integer> getFontSizes()
    {
        return fontSizes;
    }

    /**
     * Method to set typefaces for each specific item.
     *
     * @param typefaces    typefaces needed to set
     */
    public void setTypefaces(@NonNull HashMap<CustomizationFont, Typeface> typefaces)
    {
        // Stores a copy of the map. A null argument throws NullPointerException, as in
        // setColors().
        this.typefaces = new HashMap<>(typefaces);
    }

    /**
     * Method to get typefaces.
     *
     * @return typefaces for the specified type.
     */
    public HashMap<CustomizationFont, Typeface> getTypeFaces()
    {
        return typefaces;
    }

    /**
     * Method to set images.
     *
     * @param images    images for the specific types.
     */
    public void setImages(HashMap<CustomizationImage, Drawable> images)
    {
        // Unlike the other map setters, null is accepted and kept as null, so getImages() can
        // return null after this. A non-null map is copied, so the caller's map stays independent.
        this.images = images == null ? null : new HashMap<>(images);
    }

    /**
     * Method to get images.
     *
     * @return images for the specified type.
     */
    public HashMap<CustomizationImage, Drawable> getImages()
    {
        // Returns the live map, which may be null after setImages(null).
        return images;
    }

    /**
     * Method to get camera switch button image.
     *
     * @return image to set in button.
     */
    public Drawable getCameraSwitchButtonDrawable() {
        return cameraSwitchButtonImage;
    }

    /**
     * Method to set camera switch button image.
     *
     * @param cameraSwitchButtonImage image to set in button.
     */
    public void setCameraSwitchButtonDrawable(@Nullable Drawable cameraSwitchButtonImage) {
        this.cameraSwitchButtonImage = cameraSwitchButtonImage;
    }

    /**
     * Method to get capture button image.
     *
     * @return image to set in button.
     */
    public Drawable getCaptureButtonDrawable() {
        return captureButtonImageDrawable;
    }

    /**
     * Method to set capture button image.
     *
     * @param captureButtonImageDrawable image to set in button.
     */
    public void setCaptureButtonDrawable(@Nullable Drawable captureButtonImageDrawable) {
        this.captureButtonImageDrawable = captureButtonImageDrawable;
    }

    /**
     * Method to get change frame's collapse button image.
     *
     * @return image to set in button.
     */
    public Drawable getChangeFrameCollapseButtonDrawable() {
        return changeFrameButtonCollapseImageDrawable;
    }

    /**
     * Method to set change frame's collapse button image.
     *
     * @param changeFrameButtonCollapseImageDrawable image to set in button.
     */
    public void setChangeFrameCollapseButtonDrawable(@Nullable Drawable changeFrameButtonCollapseImageDrawable) {
        this.changeFrameButtonCollapseImageDrawable = changeFrameButtonCollapseImageDrawable;
    }

    /**
     * Method to get change frame's expand button image.
     *
     * @return image to set in button.
     */
    public Drawable getChangeFrameExpandButtonDrawable() {
        return changeFrameButtonExpandImageDrawable;
    }

    /**
     * Method to set change frame's expand button image.
     *
     * @param changeFrameButtonExpandImageDrawable image to set in button.
     */
    public void setChangeFrameExpandButtonDrawable(@Nullable Drawable changeFrameButtonExpandImageDrawable) {
        this.changeFrameButtonExpandImageDrawable = changeFrameButtonExpandImageDrawable;
    }

    /**
     * Method to get close button image.
     *
     * @return image to set in button.
     */
    public Drawable getCloseButtonDrawable() {
        return closeButtonDrawable;
    }

    /**
     * Method to set close button image.
     *
     * @param closeButtonDrawable image to set in button.
     */
    public void setCloseButtonDrawable(@Nullable Drawable closeButtonDrawable) {
        this.closeButtonDrawable = closeButtonDrawable;
    }
    /**
     * Method to set custom label Value
     *
     * @param customLabelValue custom label name
     */
    public void setCustomLabelStatus(SpannableString customLabelValue)
    {
        this.mCustomLabelValue = customLabelValue;
    }
}
