// Stands in for androidx.viewpager.widget.PagerAdapter as the original build renamed it
// (getCount as getPageCount, isViewFromObject as isViewFromPage).
package adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

public abstract class PagerAdapterBase extends PagerAdapter {

    public abstract int getPageCount();

    public abstract boolean isViewFromPage(View view, Object object);

    @Override
    public int getCount() {
        return getPageCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return isViewFromPage(view, object);
    }
}
