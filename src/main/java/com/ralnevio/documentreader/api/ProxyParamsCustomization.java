/*
 * Resolves each camera-screen and status-message UI setting by reading it from
 * DocumentReader.Instance().customization() and falling back to a built-in default when the value
 * is null, empty, unparsable or out of range. Nothing is cached: the getters that read the
 * singleton do so on every call, so a change to the customization shows up at the next call. Color
 * strings go through Color.parseColor, and failures are logged and the default kept. Positive
 * custom sizes are treated as dp and converted to pixels with the context's display metrics. A few
 * getters also consult the scenario, the device configuration or the camera to choose a default.
 */
package com.ralnevio.documentreader.api;

import compat.ColorResources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.common.utils.CameraUtil;
import com.ralnevio.documentreader.api.enums.CustomizationColor;
import com.ralnevio.documentreader.api.enums.CustomizationFont;
import com.ralnevio.documentreader.api.enums.CustomizationImage;
import com.ralnevio.documentreader.api.results.DocumentReaderScenario;

import org.json.JSONObject;

/**
 * There are no fields and every method is static, so each result depends only on the arguments and
 * on the singleton's state at the moment of the call.
 */
class ProxyParamsCustomization {

    public ProxyParamsCustomization() {}
    
    /**
     * The default is the tint color, so an unset indicator color follows whatever getTintColor
     * resolves, whether a custom tint or the resource. A parsable custom string here overrides
     * both.
     */
    public static int getActivityIndicatorColor(Context context) {
        int res = getTintColor(context);
        String color = DocumentReader.Instance().customization().getActivityIndicatorColor();
        // Null and empty strings are skipped before parsing. A string that Color.parseColor
        // rejects throws, is logged at debug level and leaves the default in place. A valid
        // "#FF0000", for example, yields 0xFFFF0000.
        if (color != null && !color.isEmpty()) {

            try {
                res = Color.parseColor(color);
            } catch (Exception ex) {
                DocumentReader.Instance().LOG.d(ex);
            }
        }
        return res;
    }
    
    /**
     * Returns 0 when no size is set or the size is zero or negative. Otherwise the value is
     * treated as dp and converted to whole pixels by truncation: 40 dp at density 2.5 gives 100
     * px, and 37 dp at density 1.5 gives 55 (55.5 truncated).
     */
    public static int getActivityIndicatorSize(Context context) {
        int res = 0;
        Integer size = DocumentReader.Instance().customization().getActivityIndicatorSize();
        if (size != null && size > 0) {
            Resources r = context.getResources();
            res = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    size,
                    r.getDisplayMetrics()));
        }
        return res;
    }
    
    public static float getBackgroundMaskAlpha() {
        float res = 0.3f;
        // The custom alpha is accepted only within the closed range 0 to 1. A value such as 1.5 or
        // -0.2 is ignored and the default 0.3 is returned.
        if (DocumentReader.Instance().customization().getBackgroundMaskAlpha() != null
                && DocumentReader.Instance().customization().getBackgroundMaskAlpha() >= 0.0f
                && DocumentReader.Instance().customization().getBackgroundMaskAlpha() <= 1.0f)
            res = DocumentReader.Instance().customization().getBackgroundMaskAlpha();
        
        return res;
    }
    
    /**
     * The transparent platform drawable is loaded first and then replaced by a non-null custom
     * image. The caller therefore always gets a drawable, a transparent one if nothing was set.
     */
    public static Drawable getBorderBackgroundImage(Context context) {
        Resources res = context.getResources();
        Drawable result = res.getDrawable(android.R.color.transparent);
        if (DocumentReader.Instance().customization().getBorderBackgroundImage() != null)
            result = DocumentReader.Instance().customization().getBorderBackgroundImage();
        
        return result;
    }
    
    /**
     * The custom matrix is passed straight through with no fallback value, unlike the scale-type
     * getters.
     */
    public static Matrix getBorderBackgroundImageMatrix() {
        return DocumentReader.Instance().customization().getBorderBackgroundImageMatrix();
    }
    
    /**
     * A custom scale type replaces CENTER_INSIDE only when it is non-null. The other scale-type
     * getters below follow the same rule.
     */
    public static ImageView.ScaleType getBorderBackgroundImageScaleType() {
        ImageView.ScaleType result = ImageView.ScaleType.CENTER_INSIDE;
        ImageView.ScaleType customValue = DocumentReader.Instance().customization().getBorderBackgroundImageScaleType();
        if (customValue != null) {
            result = customValue;
        }
        return result;
    }
    
    /**
     * The active frame color is green unless a parsable custom string is set. Null, empty and
     * unparsable strings are handled the same way as in the other string colors.
     */
    public static int getCameraFrameActiveColor() {
        int res = Color.GREEN;
        String color = DocumentReader.Instance().customization().getCameraFrameActiveColor();
        if (color != null && !color.isEmpty()) {

            try {
                res = Color.parseColor(color);
            } catch (Exception ex) {
                DocumentReader.Instance().LOG.d(ex);
            }
        }
        return res;
    }
    
    /**
     * The default comes from a dimension resource, which getDimension already returns in pixels. A
     * positive custom width is treated as dp and converted, so a custom 3 at density 2 gives 6 px.
     * Zero or negative custom values keep the resource width.
     */
    public static int getCameraFrameBorderWidth(Context context) {
        int res = (int)context.getResources().getDimension(com.ralnevio.common.R.dimen.reg_crop_frame_thickness);
        Integer borderWidth = DocumentReader.Instance().customization().getCameraFrameBorderWidth();
        if (borderWidth != null && borderWidth > 0) {
            Resources r = context.getResources();
            res = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                borderWidth,
                r.getDisplayMetrics()));
        }
        return res;
    }
    
    /**
     * Any non-negative custom radius is returned as is, with no upper bound and no dp conversion.
     * Null or negative values fall back to 10.
     */
    public static float getCameraFrameCornerRadius() {
        float res = 10.0f;
        if (DocumentReader.Instance().customization().getCameraFrameCornerRadius() != null
                && DocumentReader.Instance().customization().getCameraFrameCornerRadius() >= 0.0f)
            res = DocumentReader.Instance().customization().getCameraFrameCornerRadius();
        
        return res;
    }
    
    /**
     * The idle frame color is white unless a parsable custom string overrides it.
     */
    public static int getCameraFrameDefaultColor() {
        int res = Color.WHITE;
        String color = DocumentReader.Instance().customization().getCameraFrameDefaultColor();
        if (color != null && !color.isEmpty()) {

            try {
                res = Color.parseColor(color);
            } catch (Exception ex) {
                DocumentReader.Instance().LOG.d(ex);
            }
        }
        return res;
    }
    
    /**
     * Resolves the landscape frame ratio in a fixed order. Scale "max" returns 0 before anything
     * else. Next come a positive custom ratio, then the scenario's double-page-spread ratio when a
     * spread is requested and that ratio is positive, then 1.59 for scale "document", then the
     * scenario's positive landscape ratio, and finally 1.59. scale must be non-null because equals
     * is called on it.
     */
    public static double getCameraFrameLandscapeAspectRatio(String scale, boolean isDoublePageSpread,
                                                     DocumentReaderScenario scenario) {
        if (scale.equals("max"))
            return 0;
        if (DocumentReader.Instance().customization().getCameraFrameLandscapeAspectRatio() != null
                && DocumentReader.Instance().customization().getCameraFrameLandscapeAspectRatio() > 0)
            return DocumentReader.Instance().customization().getCameraFrameLandscapeAspectRatio();
        // Because the spread check comes before the "document" check, a spread with a scenario
        // spread ratio of 2.0 returns 2.0 even for scale "document". With no spread, any scale
        // other than "max" or "document", and a scenario landscape ratio of 0, the result is 1.59.
        if (isDoublePageSpread && scenario.frameKWHDoublePageSpreadLandscape > 0)
            return scenario.frameKWHDoublePageSpreadLandscape;
        else if (scale.equals("document"))
            return 1.59d;
        else if (scenario.frameKWHLandscape > 0)
            return scenario.frameKWHLandscape;
        else
            return 1.59d;
    }
    
    /**
     * Uses round caps unless a custom cap is set.
     */
    public static Paint.Cap getCameraFrameLineCap() {
        Paint.Cap result = Paint.Cap.ROUND;
        Paint.Cap customValue = DocumentReader.Instance().customization().getCameraFrameLineCap();
        if (customValue != null) {
            result = customValue;
        }
        return result;
    }
    
    /**
     * Unlike the other dp getters, the default 25 is also in dp, so both paths go through the
     * conversion: 25 dp at density 3 gives 75 px. A zero or negative custom length keeps 25.
     */
    public static int getCameraFrameLineLength(Context context) {
        int dimension = 25;
        Integer lineLength = DocumentReader.Instance().customization().getCameraFrameLineLength();
        if (lineLength != null && lineLength > 0) {
            dimension = lineLength;
        }
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            dimension,
            context.getResources().getDisplayMetrics()));
    }
    
    /**
     * Takes a positive width from the main customization first. Failing that, it uses
     * currentDeviceConfig's customization when that config, its customization and its value all
     * exist and the value is positive; otherwise it returns 0. The value is returned without dp
     * conversion. Each null check guards the dereference that follows it in the chain.
     */
    public static int getCameraFrameOffsetWidth() {
        int offsetWidth = 0;
        if (DocumentReader.Instance().customization().getCameraFrameOffsetWidth() != null
                && DocumentReader.Instance().customization().getCameraFrameOffsetWidth() > 0) {
            offsetWidth = DocumentReader.Instance().customization().getCameraFrameOffsetWidth();
        } else if (DocumentReader.Instance().
                currentDeviceConfig != null
                && DocumentReader.Instance().
                currentDeviceConfig.customization() != null
                && DocumentReader.Instance().
                currentDeviceConfig.customization().getCameraFrameOffsetWidth() != null
                && DocumentReader.Instance().
                currentDeviceConfig.customization().getCameraFrameOffsetWidth() > 0) {
            offsetWidth = DocumentReader.Instance().
                    currentDeviceConfig.customization().getCameraFrameOffsetWidth();
        }
        return offsetWidth;
    }
    
    /**
     * Uses the same resolution order as the landscape ratio, reading the portrait scenario fields.
     * It falls back to 1.42 both for scale "document" and for scenarios with no positive portrait
     * ratio.
     */
    public static double getCameraFramePortraitAspectRatio(String scale, boolean isDoublePageSpread,
                                                    DocumentReaderScenario scenario) {
        if (scale.equals("max"))
            return 0;
        if (DocumentReader.Instance().customization().getCameraFramePortraitAspectRatio() != null
                && DocumentReader.Instance().customization().getCameraFramePortraitAspectRatio() > 0)
            return DocumentReader.Instance().customization().getCameraFramePortraitAspectRatio();
        if (isDoublePageSpread && scenario.frameKWHDoublePageSpreadPortrait > 0)
            return scenario.frameKWHDoublePageSpreadPortrait;
        else if (scale.equals("document"))
            return 1.42d;
        else if (scenario.frameKWHPortrait > 0)
            return scenario.frameKWHPortrait;
        else
            return 1.42d;
    }
    
    /**
     * Only 0 and 1 are accepted. Null, negative numbers and values such as 2 all yield 0.
     */
    public static int getCameraFrameShapeType() {
        int result = 0;
        Integer customValue = DocumentReader.Instance().customization().getCameraFrameShapeType();
        if (customValue != null && customValue >= 0 && customValue <= 1) {
            result = customValue;
        }
        return result;
    }
    
    /**
     * The custom multiplier is accepted within the closed range 0 to 2. Anything outside that
     * range, such as 2.5, returns the default 1.
     */
    public static double getCameraFrameVerticalPositionMultiplier() {
        double result = 1;
        if (DocumentReader.Instance().customization().getCameraFrameVerticalPositionMultiplier() != null
                && DocumentReader.Instance().customization().getCameraFrameVerticalPositionMultiplier() >= 0
                && DocumentReader.Instance().customization().getCameraFrameVerticalPositionMultiplier() <= 2) {
            result = DocumentReader.Instance().customization().getCameraFrameVerticalPositionMultiplier();
        }
        return result;
    }
    
    /**
     * The preview background is black unless a parsable custom string is set.
     */
    public static int getCameraPreviewBackgroundColor() {
        int res = Color.BLACK;
        String color = DocumentReader.Instance().customization().getCameraPreviewBackgroundColor();
        if (color != null && !color.isEmpty()) {

            try {
                res = Color.parseColor(color);
            } catch (Exception ex) {
                DocumentReader.Instance().LOG.d(ex);
            }
        }
        return res;
    }
    
    /**
     * The default swap icon is loaded first and replaced by the custom drawable when one is set.
     * The capture, frame, close and torch drawable getters follow the same load-then-override
     * pattern.
     */
    public static Drawable getCameraSwitchButtonDrawable(Context context) {
        Resources res = context.getResources();
        Drawable result = res.getDrawable(com.ralnevio.common.R.drawable.reg_camera_swap);
        if (DocumentReader.Instance().customization().getCameraSwitchButtonDrawable() != null)
            result = DocumentReader.Instance().customization().getCameraSwitchButtonDrawable();
        
        return result;
    }
    
    /**
     * The custom value is read once into a local and replaces the resource default only when it is
     * non-null.
     */
    public static Drawable getCaptureButtonDrawable(Context context) {
        Drawable res = context.getResources().getDrawable(com.ralnevio.common.R.drawable.reg_capture_activity_camera);
        Drawable value = DocumentReader.Instance().customization().getCaptureButtonDrawable();
        if (value != null)
            res = value;
        
        return res;
    }
    
    /**
     * The collapse icon defaults to reg_collapse_frame.
     */
    public static Drawable getChangeFrameCollapseButtonDrawable(Context context) {
        Resources res = context.getResources();
        Drawable result = res.getDrawable(com.ralnevio.common.R.drawable.reg_collapse_frame);
        if (DocumentReader.Instance().customization().getChangeFrameCollapseButtonDrawable() != null)
            result = DocumentReader.Instance().customization().getChangeFrameCollapseButtonDrawable();
        
        return result;
    }
    
    /**
     * The expand icon defaults to reg_expand_frame.
     */
    public static Drawable getChangeFrameExpandButtonDrawable(Context context) {
        Resources res = context.getResources();
        Drawable result = res.getDrawable(com.ralnevio.common.R.drawable.reg_expand_frame);
        if (DocumentReader.Instance().customization().getChangeFrameExpandButtonDrawable() != null)
            result = DocumentReader.Instance().customization().getChangeFrameExpandButtonDrawable();
        
        return result;
    }
    
    /**
     * The close icon defaults to reg_close.
     */
    public static Drawable getCloseButtonDrawable(Context context) {
        Resources res = context.getResources();
        Drawable result = res.getDrawable(com.ralnevio.common.R.drawable.reg_close);
        if (DocumentReader.Instance().customization().getCloseButtonDrawable() != null)
            result = DocumentReader.Instance().customization().getCloseButtonDrawable();
        
        return result;
    }
    
    /**
     * Looks up the id in the customization's color map and returns 0 when there is no entry; as an
     * ARGB value, 0 is fully transparent. A value that is found goes through getColorValue, which
     * resolves color resource ids.
     */
    public static long getColor(CustomizationColor id, Resources res) {
        Long colorValue = DocumentReader.Instance().customization().getColors().get(id);

        if (colorValue == null)
            return 0;
        
        return getColorValue(res, colorValue);
    }
    
    /**
     * The stored long may be either a literal color or a color resource id. It is cast to int, and
     * if the resources know it as a resource of type "color", it is replaced by the resolved
     * color. A value that names no resource makes getResourceTypeName throw NotFoundException;
     * that exception is swallowed and the value is returned unchanged. A resource id of any other
     * type is also returned as the raw id.
     */
    private static long getColorValue(Resources res, long colorValue) {
        try {
            if (res.getResourceTypeName((int) colorValue).equals("color")) {
                // getColor returns an int, which widens to long when it is assigned back.
                colorValue = res.getColor((int) colorValue);
            }
        } catch (Resources.NotFoundException ignored) { }
        return colorValue;
    }
    
    public static SpannableString getCustomLabelStatus() {
        return DocumentReader.Instance().customization().getCustomLabelStatus();
    }
    
    /**
     * -1 marks an unset value: null or negative custom values give -1, while 0 and any positive
     * value pass through with no upper bound. The result-status and status multipliers below use
     * the same rule.
     */
    public static double getCustomStatusPositionMultiplier() {
        double customValue = -1;
        if (DocumentReader.Instance().customization().getCustomStatusPositionMultiplier() != null
                && DocumentReader.Instance().customization().getCustomStatusPositionMultiplier() >= 0) {
            customValue = DocumentReader.Instance().customization().getCustomStatusPositionMultiplier();
        }
        return customValue;
    }
    
    /**
     * Maps a numeric image type to a local drawable id, not a loaded drawable; callers load the id
     * themselves. Types 1, 2 and 4 through 10 each have their own image. Type 3, 0, negative
     * numbers and anything above 10 fall back to reg_id_front.
     */
    public static int getDocImage(int type) {
        int id = R.drawable.reg_id_front;
        switch (type) {

            case 1:
                id = R.drawable.reg_passport_single;
                break;

            case 2:
                id = R.drawable.reg_passport_full;
                break;

            case 4:
                id = R.drawable.reg_id_front_mrz;
                break;

            case 5:
                id = R.drawable.reg_id_back;
                break;

            case 6:
                id = R.drawable.reg_id_back_mrz;
                break;

            case 7:
                id = R.drawable.reg_id_back_barcode;
                break;

            case 8:
                id = R.drawable.reg_id_back_mrz_barcode;
                break;

            case 9:
                id = R.drawable.reg_bank_card_front;
                break;

            case 10:
                id = R.drawable.reg_bank_card_back;
                break;
        }

        return id;
    }
    
    /**
     * A custom help drawable wins outright. Otherwise the scenario name chooses the default image,
     * and any name other than "Mrz", "Barcode" or "CreditCard" gets the ID front image. A switch
     * on a null String throws NullPointerException, so scenario.name must be set when no custom
     * drawable exists.
     */
    public static Drawable getHelpAnimationImage(Context context, DocumentReaderScenario scenario) {
        Drawable value = DocumentReader.Instance().customization().getHelpAnimationImageDrawable();
        if (value != null)
            return value;

        Drawable res;

        switch (scenario.name) {
            case "Mrz":
                res = ColorResources.getDrawable(context.getResources(), R.drawable.reg_passport_single, null);
                break;
            case "Barcode":
                res = ColorResources.getDrawable(context.getResources(), R.drawable.reg_id_back_barcode, null);
                break;
            case "CreditCard":
                res = ColorResources.getDrawable(context.getResources(), R.drawable.reg_bank_card_front, null);
                break;
            default:
                res = ColorResources.getDrawable(context.getResources(), R.drawable.reg_id_front, null);
        }

        return res;
    }
    
    public static Matrix getHelpAnimationImageMatrix() {
        return DocumentReader.Instance().customization().getHelpAnimationImageMatrix();
    }
    
    public static ImageView.ScaleType getHelpAnimationImageScaleType() {
        ImageView.ScaleType result = ImageView.ScaleType.CENTER_INSIDE;
        ImageView.ScaleType customValue = DocumentReader.Instance().customization().getHelpAnimationImageScaleType();
        if (customValue != null) {
            result = customValue;
        }
        return result;
    }
    
    /**
     * Looks up the id in the customization's image map and returns the caller's drawable when
     * there is no entry. The caller therefore supplies the default, and res is returned exactly as
     * given.
     */
    public static Drawable getImage(CustomizationImage id, Drawable res) {
        Drawable ret = DocumentReader.Instance().customization().getImages().get(id);

        if (ret == null)
            return res;
        return ret;

    }
    
    /**
     * Here scenario is an image type that is handed to getDocImage, not a DocumentReaderScenario.
     * With no custom image set, a value of 9, for example, yields reg_bank_card_front.
     */
    public static Drawable getLivenessAnimationImage(Context context, int scenario) {
        Drawable res = DocumentReader.Instance().customization().getLivenessAnimationImage();
        if (res != null)
            return res;
        return ColorResources.getDrawable(context.getResources(), getDocImage(scenario), null);
    }
    
    public static Matrix getLivenessAnimationImageMatrix() {
        return DocumentReader.Instance().customization().getLivenessAnimationImageMatrix();
    }
    
    public static ImageView.ScaleType getLivenessAnimationImageScaleType() {
        ImageView.ScaleType result = ImageView.ScaleType.CENTER_INSIDE;
        ImageView.ScaleType customValue = DocumentReader.Instance().customization().getLivenessAnimationImageScaleType();
        if (customValue != null) {
            result = customValue;
        }
        return result;
    }
    
    /**
     * Defaults to 1 and accepts any non-negative custom value with no upper bound, unlike the
     * frame vertical multiplier, which is capped at 2.
     */
    public static double getLivenessAnimationPositionMultiplier() {
        double result = 1;
        if (DocumentReader.Instance().customization().getLivenessAnimationPositionMultiplier() != null
                && DocumentReader.Instance().customization().getLivenessAnimationPositionMultiplier() >= 0) {
            result = DocumentReader.Instance().customization().getLivenessAnimationPositionMultiplier();
        }
        return result;
    }
    
    /**
     * The default comes from the second entry of multiPages, so null and arrays of length 0 or 1
     * all use reg_id_back_mrz; {1, 5}, for example, gives reg_id_back. The default resource is
     * loaded before the custom image is checked, so a custom image replaces it only after it has
     * been read.
     */
    public static Drawable getMultipageAnimationBackImage(Context context, int[] multiPages) {
        Drawable result;
        if (multiPages != null && multiPages.length > 1) {
            result = ColorResources.getDrawable(context.getResources(), getDocImage(multiPages[1]), null);
        } else {
            result = ColorResources.getDrawable(context.getResources(), R.drawable.reg_id_back_mrz, null);
        }
        
        Drawable customValue = DocumentReader.Instance().customization().getMultipageAnimationBackImage();
        if (customValue != null) {
            result = customValue;
        }
        
        return result;
    }
    
    public static Matrix getMultipageAnimationBackImageMatrix() {
        return DocumentReader.Instance().customization().getMultipageAnimationBackImageMatrix();
    }
    
    public static ImageView.ScaleType getMultipageAnimationBackImageScaleType() {
        ImageView.ScaleType result = ImageView.ScaleType.CENTER_INSIDE;
        ImageView.ScaleType customValue = DocumentReader.Instance().customization().getMultipageAnimationBackImageScaleType();
        if (customValue != null) {
            result = customValue;
        }
        return result;
    }
    
    /**
     * Mirrors the back-image getter but uses the first entry: {1, 5} gives reg_passport_single,
     * and null or an empty array gives reg_id_front.
     */
    public static Drawable getMultipageAnimationFrontImage(Context context, int[] multiPages) {
        Drawable result;
        if (multiPages != null && multiPages.length > 0) {
            result = ColorResources.getDrawable(context.getResources(), getDocImage(multiPages[0]), null);
        } else {
            result = ColorResources.getDrawable(context.getResources(), R.drawable.reg_id_front, null);
        }
        
        Drawable customValue = DocumentReader.Instance().customization().getMultipageAnimationFrontImage();
        if (customValue != null) {
            result = customValue;
        }
        
        return result;
    }
    
    public static Matrix getMultipageAnimationFrontImageMatrix() {
        return DocumentReader.Instance().customization().getMultipageAnimationFrontImageMatrix();
    }
    
    public static ImageView.ScaleType getMultipageAnimationFrontImageScaleType() {
        ImageView.ScaleType result = ImageView.ScaleType.CENTER_INSIDE;
        ImageView.ScaleType customValue = DocumentReader.Instance().customization().getMultipageAnimationFrontImageScaleType();
        if (customValue != null) {
            result = customValue;
        }
        return result;
    }
    
    /**
     * Defaults to the tint color, as the activity indicator does, and a parsable custom string
     * overrides it.
     */
    public static int getMultipageButtonBackgroundColor(Context context) {
        int res = getTintColor(context);
        String color = DocumentReader.Instance().customization().getMultipageButtonBackgroundColor();
        if (color != null && !color.isEmpty()) {

            try {
                res = Color.parseColor(color);
            } catch (Exception ex) {
                DocumentReader.Instance().LOG.d(ex);
            }
        }
        return res;
    }
    
    public static String getResultStatus() {
        return DocumentReader.Instance().customization().getResultStatus();
    }
    
    /**
     * The result-status background also falls back to the tint color.
     */
    public static int getResultStatusBackgroundColor(Context context) {
        int res = getTintColor(context);
        String color = DocumentReader.Instance().customization().getResultStatusBackgroundColor();
        if (color != null && !color.isEmpty()) {

            try {
                res = Color.parseColor(color);
            } catch (Exception ex) {
                DocumentReader.Instance().LOG.d(ex);
            }
        }
        return res;
    }
    
    public static double getResultStatusPositionMultiplier() {
        double result = -1;
        if (DocumentReader.Instance().customization().getResultStatusPositionMultiplier() != null
                && DocumentReader.Instance().customization().getResultStatusPositionMultiplier() >= 0) {
            result = DocumentReader.Instance().customization().getResultStatusPositionMultiplier();
        }
        return result;
    }
    
    /**
     * The result-status text is white unless a parsable custom string is set.
     */
    public static int getResultStatusTextColor() {
        int res = Color.WHITE;
        String color = DocumentReader.Instance().customization().getResultStatusTextColor();
        if (color != null && !color.isEmpty()) {

            try {
                res = Color.parseColor(color);
            } catch (Exception ex) {
                DocumentReader.Instance().LOG.d(ex);
            }
        }
        return res;
    }
    
    /**
     * Returns Typeface.DEFAULT unless a custom typeface is set.
     */
    public static Typeface getResultStatusTextFont() {
        Typeface result = Typeface.DEFAULT;
        Typeface customValue = DocumentReader.Instance().customization().getResultStatusTextFont();
        if (customValue != null) {
            result = customValue;
        }
        return result;
    }
    
    /**
     * Sizes below 8 are ignored, so a custom 6 returns 14. Sizes of 8 and above pass through
     * unchanged with no upper bound.
     */
    public static int getResultStatusTextSize() {
        int result = 14;
        if (DocumentReader.Instance().customization().getResultStatusTextSize() != null
                && DocumentReader.Instance().customization().getResultStatusTextSize() >= 8)
            result = DocumentReader.Instance().customization().getResultStatusTextSize();
        
        return result;
    }
    
    public static String getStatus() {
        return DocumentReader.Instance().customization().getStatus();
    }
    
    /**
     * The default here is 0, which as an ARGB int is fully transparent. Without a parsable custom
     * color, the status background therefore stays transparent.
     */
    public static int getStatusBackgroundColor(Context context) {
        int res = 0;
        getTintColor(context);
        String color = DocumentReader.Instance().customization().getStatusBackgroundColor();
        if (color != null && !color.isEmpty()) {

            try {
                res = Color.parseColor(color);
            } catch (Exception ex) {
                DocumentReader.Instance().LOG.d(ex);
            }
        }
        return res;
    }
    
    public static double getStatusPositionMultiplier() {
        double result = -1;
        if (DocumentReader.Instance().customization().getStatusPositionMultiplier() != null
                && DocumentReader.Instance().customization().getStatusPositionMultiplier() >= 0) {
            result = DocumentReader.Instance().customization().getStatusPositionMultiplier();
        }
        return result;
    }
    
    public static int getStatusTextColor() {
        int res = Color.WHITE;
        String color = DocumentReader.Instance().customization().getStatusTextColor();
        if (color != null && !color.isEmpty()) {

            try {
                res = Color.parseColor(color);
            } catch (Exception ex) {
                DocumentReader.Instance().LOG.d(ex);
            }
        }
        return res;
    }
    
    public static Typeface getStatusTextFont() {
        Typeface result = Typeface.DEFAULT;
        Typeface customValue = DocumentReader.Instance().customization().getStatusTextFont();
        if (customValue != null) {
            result = customValue;
        }
        return result;
    }
    
    /**
     * Applies the same floor of 8 and default of 14 as the result-status text size.
     */
    public static int getStatusTextSize() {
        int result = 14;
        if (DocumentReader.Instance().customization().getStatusTextSize() != null
                && DocumentReader.Instance().customization().getStatusTextSize() >= 8)
            result = DocumentReader.Instance().customization().getStatusTextSize();
        
        return result;
    }
    
    /**
     * The tint is the base color for the activity indicator, the multipage button background and
     * the result-status background. It is the reg_purple resource unless a parsable custom string
     * is set. Those getters start from this value, so a new tint changes every one of them that
     * has no color of its own.
     */
    public static int getTintColor(Context context) {
        int res = context.getResources().getColor(com.ralnevio.common.R.color.reg_purple);

        String color = DocumentReader.Instance().customization().getTintColor();
        if (color != null && !color.isEmpty()) {

            try {
                res = Color.parseColor(color);
            } catch (Exception ex) {
                DocumentReader.Instance().LOG.d(ex);
            }
        }
        return res;
    }
    
    /**
     * Returns a float in pixels. The default dimension resource is already in pixels, and a
     * positive custom size is treated as dp and converted without truncation; 48 dp at density
     * 1.5, for example, gives 72.0.
     */
    public static float getToolbarSize(Context context) {
        float result = context.getResources().getDimension(com.ralnevio.common.R.dimen.reg_img_button_size);

        if (DocumentReader.Instance().customization().getToolbarSize() != null &&
                DocumentReader.Instance().customization().getToolbarSize() > 0) {
            result = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    DocumentReader.Instance().customization().getToolbarSize(),
                    context.getResources().getDisplayMetrics());
        }
        
        return result;
    }
    
    /**
     * The torch-off icon defaults to reg_flash_off.
     */
    public static Drawable getTorchImageOffDrawable(Context context) {
        Resources res = context.getResources();
        Drawable result = res.getDrawable(com.ralnevio.common.R.drawable.reg_flash_off);
        if (DocumentReader.Instance().customization().getTorchImageOffDrawable() != null)
            result = DocumentReader.Instance().customization().getTorchImageOffDrawable();
        
        return result;
    }
    
    /**
     * The torch-on icon defaults to reg_flash_on.
     */
    public static Drawable getTorchImageOnDrawable(Context context) {
        Resources res = context.getResources();
        Drawable result = res.getDrawable(com.ralnevio.common.R.drawable.reg_flash_on);
        if (DocumentReader.Instance().customization().getTorchImageOnDrawable() != null)
            result = DocumentReader.Instance().customization().getTorchImageOnDrawable();
        
        return result;
    }
    
    /**
     * The JSON layer is passed through unchanged, with no default.
     */
    public static JSONObject getUiCustomizationLayer() {
        return DocumentReader.Instance().customization().getUiCustomizationLayer();
    }
    
    /**
     * Forces the mask off only when all three conditions hold. The scenario must be "Capture" or
     * "FullAuth", ProxyFunctionality.isInfraredCamera must report the given camera and
     * illumination mode as infrared, and either CameraUtil device check must be true. In every
     * other case the customization flag decides. scenario.name must be non-null because equals is
     * called on it.
     */
    public static boolean isShowBackgroundMask(DocumentReaderScenario scenario, int cameraId, int cameraFrontIlluminationMode) {
        if ((scenario.name.equals("Capture") ||
                scenario.name.equals("FullAuth")) &&
            ProxyFunctionality.isInfraredCamera(cameraId, cameraFrontIlluminationMode) && (CameraUtil.isWP7Device() ||
                    CameraUtil.isChameleonDevice()))
            {
            return false;
        }

        return DocumentReader.Instance().customization().isShowBackgroundMask();
    }
    
    /**
     * This flag getter and the three after it pass the customization values straight through, with
     * no defaults of their own.
     */
    public static boolean isShowHelpAnimation() {
        return DocumentReader.Instance().customization().isShowHelpAnimation();
    }
    
    public static boolean isShowNextPageAnimation() {
        return DocumentReader.Instance().customization().isShowNextPageAnimation();
    }
    
    public static boolean isShowResultStatusMessages() {
        return DocumentReader.Instance().customization().isShowResultStatusMessages();
    }
    
    public static boolean isShowStatusMessages() {
        return DocumentReader.Instance().customization().isShowStatusMessages();
    }

    /**
     * Prefers a Typeface object from the typeface map, and only when there is none falls back to a
     * font resource id from the font map. A null view or context makes the call do nothing.
     */
    public static void setTextFont(CustomizationFont id, Context context, TextView android) {
        if (android != null && context != null) {
            Typeface typeface = DocumentReader.Instance().customization().getTypeFaces().get(id);
            if (typeface != null) {
                android.setTypeface(typeface);
            } else {
                Integer fontId = DocumentReader.Instance().customization().getFonts().get(id);
                // A missing id or an id of 0 is skipped. Any exception while loading the font is
                // swallowed, leaving the view's current typeface untouched.
                if (fontId != null && fontId != 0) {
                    try {
                        typeface = ColorResources.getFont(context, fontId);
                        android.setTypeface(typeface);
                    } catch (Exception ignored){ }
                }
            }
        }
    }

    /**
     * Applies a positive size from the font-size map. The one-argument TextView.setTextSize reads
     * the value as scaled pixels (sp), so a size of 16 means 16 sp. A missing, zero or negative
     * size leaves the view's text size unchanged.
     */
    public static void setTextFontSize(CustomizationFont id, Context context, TextView android) {
        if (android != null && context != null) {
            Integer size = DocumentReader.Instance().customization().getFontSizes().get(id);
            if (size != null && size > 0)
                android.setTextSize(size);
        }
    }
}
