/*
 * Stand-in for the data-binding runtime's ViewDataBinding: finds the views of a bound layout by
 * id, and binds the layouts it includes (hosts tagged "binding_<slot>", roots tagged
 * "layout/<name>_0"). The app's bindings have no expressions, so a rebind runs at once.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {
    private final View root;
    private ViewDataBinding containingBinding;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
        } else if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Runs the bindings at once in this stub, while the library puts the rebind off until the next
     * frame.
     */
    protected void requestRebind() {
        executePendingBindings();
    }

    /**
     * Leaves the view's tag unset in this stub, unlike the data-binding library, which tags the
     * root with this binding so it can be found again from the view.
     */
    protected void setRootTag(View view) {
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null && other.hasPendingBindings()) {
            other.executeBindings();
        }
    }

    /**
     * Does nothing in this stub, unlike the data-binding library, which uses the owner to observe
     * LiveData values in the layout.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        if (viewsWithIds != null) {
            for (int i = 0; i < viewsWithIds.size(); i++) {
                bindings[viewsWithIds.valueAt(i)] = root.findViewById(viewsWithIds.keyAt(i));
            }
        }
        if (includes != null) {
            for (int slot = 0; slot < numBindings; slot++) {
                if (includes.layouts[slot] == null) {
                    continue;
                }
                ViewGroup host = root.findViewWithTag("binding_" + slot);
                bindings[slot] = host;
                for (int k = 0; k < includes.layouts[slot].length; k++) {
                    View includeRoot = host.findViewWithTag("layout/" + includes.layouts[slot][k] + "_0");
                    bindings[includes.indexes[slot][k]] =
                            DataBindingUtil.bind(bindingComponent, includeRoot, includes.layoutIds[slot][k]);
                }
            }
        }
        return bindings;
    }

    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
