/*
 * Integer attribute IDs that are inlined into callers at compile time; every one except
 * recyclerViewStyle also appears in RecyclerViewStyleable.RecyclerView.
 */
package app.recyclerview.res;

public final class RecyclerViewAttr {
  public static final int fastScrollEnabled = 2130772437;

  public static final int fastScrollHorizontalThumbDrawable = 2130772438;

  public static final int fastScrollHorizontalTrackDrawable = 2130772439;

  public static final int fastScrollVerticalThumbDrawable = 2130772440;

  public static final int fastScrollVerticalTrackDrawable = 2130772441;

  public static final int layoutManager = 2130772586;

  public static final int reverseLayout = 2130773000;

  public static final int spanCount = 2130773094;

  public static final int stackFromEnd = 2130773106;

  /**
   * This one has no position in RecyclerViewStyleable.RecyclerView, so it has no index constant
   * there.
   */
  public static final int recyclerViewStyle = 2130772993;
}
