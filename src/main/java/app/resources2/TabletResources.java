/*
 * Holds a single integer resource identifier constant named isTablet.
 */
package app.resources2;

public final class TabletResources {
    public static final int isTablet = 2131034118;
}
