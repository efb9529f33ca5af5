/*
 * Holds one integer ID constant, which the compiler inlines into any code that references it.
 */
package app.recyclerview.res;

public final class ItemTouchHelperIds {
  public static final int item_touch_helper_previous_elevation = 2131363418;
}
