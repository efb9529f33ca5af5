package app.recyclerview.res;

/**
 * Each value must equal the element of RecyclerViewStyleable.RecyclerView at the matching index
 * constant.
 */
public final class RecyclerViewAttr {
  public static final int fastScrollEnabled = 2130969045;

  public static final int fastScrollHorizontalThumbDrawable = 2130969046;

  public static final int fastScrollHorizontalTrackDrawable = 2130969047;

  public static final int fastScrollVerticalThumbDrawable = 2130969048;

  public static final int fastScrollVerticalTrackDrawable = 2130969049;

  public static final int layoutManager = 2130969194;

  public static final int reverseLayout = 2130969608;

  public static final int spanCount = 2130969702;

  public static final int stackFromEnd = 2130969714;

  public static final int recyclerViewStyle = 2130969601;
}
