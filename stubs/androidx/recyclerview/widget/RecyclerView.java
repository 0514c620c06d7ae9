/*
 * Stand-in for androidx's RecyclerView: creates and binds a view for every item of its adapter,
 * laid out by its layout manager (a list, or a grid of rows), and does it again when the adapter
 * reports a change, and scrolls them with a drag. No recycling.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private float lastX;
    private float lastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        populate();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        populate();
    }

    @SuppressWarnings("unchecked")
    void populate() {
        removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        int span = layoutManager.spanCount();
        int orientation = layoutManager.orientation;
        setOrientation(orientation);
        LinearLayout row = null;
        // Every item gets its own holder at once in this stub, unlike RecyclerView, which creates
        // holders only for visible items and reuses them.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            if (span <= 1 || orientation == HORIZONTAL) {
                addView(holder.itemView);
                continue;
            }
            if (position % span == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(span);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            LayoutParams params = (LayoutParams) holder.itemView.getLayoutParams();
            params.width = 0;
            params.weight = 1;
            row.addView(holder.itemView, params);
        }
    }

    /** The items take their whole size along the list, which may reach past the view's end. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (getOrientation() == VERTICAL) {
            super.onMeasure(widthSpec, unbounded);
        } else {
            super.onMeasure(unbounded, heightSpec);
        }
        setMeasuredDimension(resolveSize(getMeasuredWidth(), widthSpec), resolveSize(getMeasuredHeight(), heightSpec));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.max(Math.abs(event.getX() - lastX), Math.abs(event.getY() - lastY)) > 16;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0) {
            View last = getChildAt(getChildCount() - 1);
            if (getOrientation() == VERTICAL) {
                int max = Math.max(0, last.getBottom() - getHeight());
                scrollTo(0, (int) Math.max(0, Math.min(max, getScrollY() + lastY - event.getY())));
            } else {
                int max = Math.max(0, last.getRight() - getWidth());
                scrollTo((int) Math.max(0, Math.min(max, getScrollX() + lastX - event.getX())), 0);
            }
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    public abstract static class LayoutManager {
        int orientation = VERTICAL;

        /** 1 lays the items out in a column (or a row), more in a grid of that many columns. */
        abstract int spanCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                // Throws away and rebuilds every item view here, while RecyclerView keeps its
                // holders and rebinds them.
                recyclerView.populate();
            }
        }
    }
}
