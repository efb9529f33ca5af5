/*
 * Attribute array and position constants for reading RecyclerView's styled attributes; each
 * RecyclerView_ constant is an index into the RecyclerView array, not an attribute ID.
 */
package app.recyclerview.res;

public final class RecyclerViewStyleable {

  /**
   * Entries ascend numerically; inserting one shifts every later position, so the index constants
   * below must be renumbered with it.
   */
  public static final int[] RecyclerView = {
    16842948,
    16842987,
    16842993,
    2130772437,
    2130772438,
    2130772439,
    2130772440,
    2130772441,
    2130772586,
    2130773000,
    2130773094,
    2130773106};

  /**
   * Each index is a position in RecyclerView. For example, RecyclerView_spanCount = 10 selects
   * 2130773094, which is RecyclerViewAttr.spanCount.
   */
  public static final int RecyclerView_android_clipToPadding = 1;

  public static final int RecyclerView_android_descendantFocusability = 2;

  public static final int RecyclerView_android_orientation = 0;

  /**
   * Position 3 holds 2130772437, which equals RecyclerViewAttr.fastScrollEnabled; the next four
   * positions follow RecyclerViewAttr in the same order.
   */
  public static final int RecyclerView_fastScrollEnabled = 3;

  public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

  public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

  public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

  public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

  public static final int RecyclerView_layoutManager = 8;

  public static final int RecyclerView_reverseLayout = 9;

  public static final int RecyclerView_spanCount = 10;

  public static final int RecyclerView_stackFromEnd = 11;
}
