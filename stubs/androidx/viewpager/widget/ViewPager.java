/*
 * Stand-in for androidx's ViewPager: shows the current page of its adapter; a sideways drag of
 * more than a fifth of its width turns to the next or the previous page.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int current;
    private Object page;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.pager = this;
        showPage(0);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        showPage(item);
    }

    /**
     * Only the current page exists in this stub, unlike ViewPager, which also keeps a neighbour on
     * each side; no startUpdate, setPrimaryItem or finishUpdate call is made.
     */
    void showPage(int item) {
        if (page != null) {
            adapter.destroyItem(this, current, page);
            page = null;
        }
        current = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (adapter.getCount() > 0) {
            page = adapter.instantiateItem(this, current);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > getWidth() / 5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - downX;
        if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 5f) {
            showPage(dx < 0 ? current + 1 : current - 1);
        }
        return true;
    }
}
