/*
 * Data binding for a card item layout. The public constructor has ViewDataBinding.mapBindings walk
 * the inflated tree into a 5-slot array, using VIEW_IDS to place each id'd view at a fixed index.
 * The private constructor passes those slots to the base binding and registers the binding on the
 * root. No expressions are evaluated, so executeBindings only clears dirtyFlags.
 */
package com.cd.statussaver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisha.allvideodownloader.R;

public class CardItemBinding extends VideoItemBaseBinding {

    private static final IncludedLayouts INCLUDES = null;
    /**
     * Slot 0 is the root card, so the id'd views start at index 1; the array size 5 passed to
     * mapBindings must cover the highest index here.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.rl_main, 1);
        VIEW_IDS.put(R.id.pcw, 2);
        VIEW_IDS.put(R.id.iv_play, 3);
        VIEW_IDS.put(R.id.tv_download, 4);
    }

    private final CardView cardRoot;
    /**
     * -1 sets every bit, so a new binding reports pending work until executeBindings first runs.
     */
    private long dirtyFlags = -1;

    public CardItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS)
        );
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange can simply
        // return false; slots 3, 2, 1, 4 are iv_play, pcw, rl_main, tv_download per VIEW_IDS.
        super(bindingComponent, root, 0, null
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[4]
        );
        this.cardRoot = (CardView) bindings[0];
        // Clears the layout tag that mapBindings used to find the root; setRootTag then stores
        // this binding on the root so it can be looked up from the view.
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
