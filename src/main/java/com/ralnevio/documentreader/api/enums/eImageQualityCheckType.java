package com.ralnevio.documentreader.api.enums;

/**
 * Image quality check types: int codes and the names they travel under in JSON.
 */
public class eImageQualityCheckType {
    public static final int IQC_IMAGE_GLARES = 0;
    public static final int IQC_IMAGE_FOCUS = 1;
    public static final int IQC_IMAGE_RESOLUTION = 2;
    public static final int IQC_IMAGE_COLORNESS = 3;
    public static final int IQC_PERSPECTIVE = 4;
    public static final int IQC_BOUNDS = 5;
    public static final int IQC_SCREEN_CAPTURE = 6;
    public static final int IQC_PORTRAIT = 7;
    public static final int IQC_HANDWRITTEN = 8;
    public static final int IQC_BRIGHTNESS = 9;

    private static final String[] NAMES = {
            "glaresCheck", "focusCheck", "dpiThreshold", "colornessCheck", "perspectiveCheck",
            "documentPosition", "screenCapture", "portrait", "handwritten", "brightness"
    };

    private eImageQualityCheckType() {
    }

    /** The code of a check name, or null when the name is unknown. */
    public static Integer fromValue(String value) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(value))
                return i;
        }
        return null;
    }

    /** The name of a check code, or null when the code is unknown. */
    public static String valueOf(int value) {
        return value >= 0 && value < NAMES.length ? NAMES[value] : null;
    }
}
