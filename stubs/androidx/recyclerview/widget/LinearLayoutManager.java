/* Stand-in for androidx's LinearLayoutManager: the items in a column, or in a row. */
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    int spanCount() {
        return 1;
    }
}
