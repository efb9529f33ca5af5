package app.recyclerview.res;

public final class RecyclerViewStyleable {

  /**
   * Kept in ascending order, as obtainStyledAttributes requires, with the three android attributes
   * first.
   */
  public static final int[] RecyclerView = {
    16842948,
    16842987,
    16842993,
    2130969045,
    2130969046,
    2130969047,
    2130969048,
    2130969049,
    2130969194,
    2130969608,
    2130969702,
    2130969714};

  /**
   * Each index is a position in RecyclerView. For example, RecyclerView_spanCount = 10 selects
   * 2130969702, which is RecyclerViewAttr.spanCount.
   */
  public static final int RecyclerView_android_clipToPadding = 1;

  public static final int RecyclerView_android_descendantFocusability = 2;

  public static final int RecyclerView_android_orientation = 0;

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
