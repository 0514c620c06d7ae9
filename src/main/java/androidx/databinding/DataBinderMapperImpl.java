/*
 * Maps a layout resource id to the binding object that wraps an already inflated view of that
 * layout. The data binding runtime hands in the component, the root view and the id. getDataBinder
 * picks the class by the id alone and constructs it over that view, so the view must really come
 * from the layout the id names. A layout with no case here cannot be bound, and the call fails
 * with an exception instead of returning null.
 */
package androidx.databinding;

import android.view.View;

import com.cd.statussaver.databinding.ActivityDownloadBinding;
import com.cd.statussaver.databinding.CardItemBinding;
import com.cd.statussaver.databinding.DownloadBinding;
import com.cd.statussaver.databinding.FacebookBindingImpl;
import com.cd.statussaver.databinding.FileListBindingImpl;
import com.cd.statussaver.databinding.FrameContainerBindingImpl;
import com.cd.statussaver.databinding.GalleryBinding;
import com.cd.statussaver.databinding.HowToFrameBinding;
import com.cd.statussaver.databinding.InstagramBindingImpl;
import com.cd.statussaver.databinding.MainBinding;
import com.cd.statussaver.databinding.MainBinding2;
import com.cd.statussaver.databinding.MainScreenBinding;
import com.cd.statussaver.databinding.MediaPagerBindingImpl;
import com.cd.statussaver.databinding.RoposoLoginBindingImpl;
import com.cd.statussaver.databinding.RoposoPasteBindingImpl;
import com.cd.statussaver.databinding.SnackVideoBindingImpl;
import com.cd.statussaver.databinding.SnackVideoDetailBindingImpl;
import com.cd.statussaver.databinding.SnackVideoMainBindingImpl;
import com.cd.statussaver.databinding.SnackVideoScreenBindingImpl;
import com.cd.statussaver.databinding.WebViewTopBinding;
import com.prisha.allvideodownloader.R;

/**
 * The app's layouts and the binding class that each screen declares for them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Only the id decides which class is built. The view is passed through unchecked, and every
     * call builds a fresh binding, since nothing is cached.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Each case pairs one layout with one binding class, and no class appears in two cases. A
        // layout that needs binding must get its own case here.
        switch (layoutId) {
            case R.layout.activity_main:
                return new MainBinding(bindingComponent, view);
            case R.layout.activity_gallery:
                return new GalleryBinding(bindingComponent, view);
            case R.layout.activity_fragmentloader:
                return new FrameContainerBindingImpl(bindingComponent, view);
            case R.layout.fragment_history:
                return new FileListBindingImpl(bindingComponent, view);
            case R.layout.item_file:
                return new CardItemBinding(bindingComponent, view);
            case R.layout.activity_full_view:
                return new MediaPagerBindingImpl(bindingComponent, view);
            case R.layout.activity_webview:
                return new WebViewTopBinding(bindingComponent, view);
            case R.layout.layout_how_to:
                return new HowToFrameBinding(bindingComponent, view);
            case R.layout.activity_chingari:
                return new DownloadBinding(bindingComponent, view);
            case R.layout.activity_facebook:
                return new FacebookBindingImpl(bindingComponent, view);
            case R.layout.activity_roposo:
                return new RoposoLoginBindingImpl(bindingComponent, view);
            case R.layout.activity_sharechat:
                return new MainBinding2(bindingComponent, view);
            case R.layout.activity_snack_video:
                return new SnackVideoDetailBindingImpl(bindingComponent, view);
            case R.layout.activity_twitter:
                return new SnackVideoBindingImpl(bindingComponent, view);
            case R.layout.activity_josh:
                return new SnackVideoScreenBindingImpl(bindingComponent, view);
            case R.layout.activity_mxtakatak:
                return new SnackVideoMainBindingImpl(bindingComponent, view);
            case R.layout.activity_vimeo:
                return new ActivityDownloadBinding(bindingComponent, view);
            case R.layout.activity_likee:
                return new MainScreenBinding(bindingComponent, view);
            // The screen's base class InstagramBinding is abstract, so this case has to construct
            // its concrete subclass.
            case R.layout.activity_instagram:
                return new InstagramBindingImpl(bindingComponent, view);
            case R.layout.activity_tik_tok:
                return new RoposoPasteBindingImpl(bindingComponent, view);
        }
        // Reached for any id without a case. getResourceName puts the id in its
        // "package:type/name" form for the message. For an id that names no resource at all,
        // getResourceName throws Resources.NotFoundException before this exception is built.
        throw new IllegalArgumentException("No binding for layout " + view.getResources().getResourceName(layoutId));
    }
}
