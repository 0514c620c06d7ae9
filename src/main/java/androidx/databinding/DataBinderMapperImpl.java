package androidx.databinding;

import android.view.View;

import com.cd.statussaver.databinding.MainBinding;
import com.prisha.allvideodownloader.R;

/**
 * The app's layouts and the binding class that each screen declares for them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_main:
                return new MainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("No binding for layout " + view.getResources().getResourceName(layoutId));
    }
}
