package com.ralnevio.common.enums;

/**
 * Screen layout orientations (the frame orientation codes PORTRAIT = 0, LANDSCAPE_LEFT = 1,
 * LANDSCAPE_RIGHT = 2) and the rotation in degrees each one stands for.
 */
public class LayoutOrientation {
    public static final int PORTRAIT = 0;
    public static final int LANDSCAPE_LEFT = 1;
    public static final int LANDSCAPE_RIGHT = 2;

    private LayoutOrientation() {
    }

    /**
     * Degrees the views turn for the orientation: landscape left is a quarter turn one way,
     * landscape right the other; any other code counts as portrait.
     */
    public static int getDegreeValue(int orientation) {
        switch (orientation) {
            case LANDSCAPE_LEFT:
                return 90;
            case LANDSCAPE_RIGHT:
                return 270;
            default:
                return 0;
        }
    }
}
