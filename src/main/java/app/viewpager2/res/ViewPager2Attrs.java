/*
 * One-entry styleable attribute array plus the constant 0 that indexes its single entry.
 */
package app.viewpager2.res;

public final class ViewPager2Attrs {

    public static final int[] ViewPager2 = {16842948};
    public static final int ViewPager2_android_orientation = 0;
}
