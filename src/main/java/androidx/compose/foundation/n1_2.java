package androidx.compose.foundation;

/** This class allows the access of resource string ids. */
public final class n1_2 {
  /**
   * These are blank finals set in the static block, so they are not compile-time constants.
   */
  public static final int tooltip_description;

  public static final int tooltip_label;

  // Static initializer
  static {
    tooltip_description = 2131895268;
    tooltip_label = 2131895269;
  }
}
