/* Stand-in for androidx's FragmentTransaction: a replace, committed through its FragmentManager. */
package androidx.fragment.app;

public class FragmentTransaction {
    public static final int TRANSIT_FRAGMENT_OPEN = 4097;

    private final FragmentManager manager;
    private int containerId;
    private Fragment fragment;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    /**
     * Ignored in this stub; in androidx, Back then reverses the transaction.
     */
    public FragmentTransaction addToBackStack(String name) {
        return this;
    }

    public FragmentTransaction setTransition(int transit) {
        return this;
    }

    public int commit() {
        manager.commit(containerId, fragment);
        return 0;
    }
}
