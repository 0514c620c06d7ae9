/*
 * Binds a layout holding a WebView inside a SwipeRefreshLayout to WebViewBaseBinding: mapBindings
 * fills seven slots, the root RelativeLayout at 0 and six mapped ids at 1 to 6, and the private
 * constructor casts slots 2, 1, 4, 3, 5 and 6 into the base constructor in that order. One dirty
 * flag marks a pending pass, which executeBindings just clears, since there are no variables or
 * observed fields.
 */
package com.cd.statussaver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisha.allvideodownloader.R;

public class WebViewBinding2 extends WebViewBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // The casts depend on these numbers: webView1 at 6 is cast to WebView and
        // swipeRefreshLayout at 5 to SwipeRefreshLayout, so renumbering one without its cast
        // throws ClassCastException at construction.
        viewIdMap.put(R.id.RLTopLayout, 1);
        viewIdMap.put(R.id.RLTop, 2);
        viewIdMap.put(R.id.imBack, 3);
        viewIdMap.put(R.id.TVTitle, 4);
        viewIdMap.put(R.id.swipeRefreshLayout, 5);
        viewIdMap.put(R.id.webView1, 6);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    public WebViewBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    private WebViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // TVTitle at slot 4 is passed as a TextView, and RLTop at slot 2 comes before RLTopLayout
        // at slot 1, following the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.webkit.WebView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
