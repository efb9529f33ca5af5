/*
 * Holds two int identifiers as blank finals, both set in the static initializer.
 */
package androidx.activity;

public final class z_2 {
  public static final int report_drawn;

  public static final int view_tree_on_back_pressed_dispatcher_owner;

  // Static initializer
  static {
    report_drawn = 2131365145;
    view_tree_on_back_pressed_dispatcher_owner = 2131365484;
  }
}
