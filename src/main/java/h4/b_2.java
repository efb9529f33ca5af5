/*
 * Three int constants naming fragment view tags; as compile-time constants they are inlined into
 * every caller.
 */
package h4;

public final class b_2 {
  public static final int fragment_container_view_tag = 2131362917;

  public static final int special_effects_controller_view_tag = 2131365269;

  public static final int visible_removing_fragment_view_tag = 2131365490;
}
