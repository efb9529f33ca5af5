// Stands in for androidx.swiperefreshlayout.R.styleable (SwipeRefreshLayout's generated resource
// class), renamed g5.a_2 by the original build: the attribute set the spinner's circle reads.
package g5;

public final class a_2 {

    public static final int[] SwipeRefreshLayout = androidx.swiperefreshlayout.R.styleable.SwipeRefreshLayout;
    public static final int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor =
            androidx.swiperefreshlayout.R.styleable.SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor;

    private a_2() {
    }
}
