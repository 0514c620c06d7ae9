/* Stand-in for androidx's PagerAdapter: makes and removes the pages of a ViewPager. */
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    ViewPager pager;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public void notifyDataSetChanged() {
        if (pager != null) {
            // Always recreates the current page here, while androidx first asks getItemPosition.
            pager.showPage(pager.getCurrentItem());
        }
    }
}
