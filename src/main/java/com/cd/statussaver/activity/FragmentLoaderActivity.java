/*
 * Shows the saved media for one source app inside a single container. onCreate reads the AppSource
 * passed under the "Fragment" extra, shows its toString as the title and calls loadFragment.
 * loadFragment picks a fragment for that source and commits it through replaceFragment. One
 * interstitial and two banner ads are requested after the fragment, and both banners are released
 * in onDestroy. Back, from either the key or the back image, finishes the activity.
 */
package com.cd.statussaver.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cd.statussaver.databinding.TopBannerLayoutBinding;
import com.cd.statussaver.fragment.FolderFragment;
import com.cd.statussaver.fragment.StatusImagesFragment;
import com.cd.statussaver.fragment.StatusVideosFragment;
import com.cd.statussaver.model.AppSource;
import com.cd.statussaver.util.AdManager;
import com.cd.statussaver.util.AppUtils;
import com.mbridge.msdk.out.MBBannerView;
import com.prisha.allvideodownloader.R;

public class FragmentLoaderActivity extends AppCompatActivity {

    FragmentLoaderActivity activity;
    TopBannerLayoutBinding binding;
    private MBBannerView bottomBannerView, topBannerView;
    /**
     * Starts as NONE, so with no extras loadFragment still runs but adds nothing, and the title
     * keeps its layout text.
     */
    AppSource currentApp = AppSource.NONE;

    /**
     * WhatsApp gets the status videos fragment and Tiktok gets the status images fragment. Every
     * other listed source gets a FolderFragment over that source's AppUtils directory; for
     * example, Facebook gets facebookDirectory, the folder FacebookActivity saves into. A constant
     * with no case, NONE included, adds no fragment and leaves the container empty.
     */
    public void loadFragment(AppSource currentApp) {
        switch (currentApp) {
            case WhatsApp: {
                replaceFragment(new StatusVideosFragment());
            }
            break;
            case Tiktok: {
                replaceFragment(new StatusImagesFragment());
            }
            break;
            case Josh: {
                replaceFragment(new FolderFragment(AppUtils.joshDirectory));
            }
            break;
            case Roposo: {
                replaceFragment(new FolderFragment(AppUtils.roposoDirectory));
            }
            break;
            case Instgram: {
                replaceFragment(new FolderFragment(AppUtils.instagramDirectory));
            }
            break;
            case MxTakatak: {
                replaceFragment(new FolderFragment(AppUtils.mxTakatakDirectory));
            }
            break;
            case Facebook: {
                replaceFragment(new FolderFragment(AppUtils.facebookDirectory));
            }
            break;
            case Likee: {
                replaceFragment(new FolderFragment(AppUtils.likeeDirectory));
            }
            break;
            case Twitter: {
                replaceFragment(new FolderFragment(AppUtils.twitterDirectory));
            }
            break;
            case Pinterest: {
                replaceFragment(new FolderFragment(AppUtils.pinterestDirectory));
            }
            break;
            case Dubsmash: {
                replaceFragment(new FolderFragment(AppUtils.dubsmashDirectory));
            }
            break;
            case Triller: {
                replaceFragment(new FolderFragment(AppUtils.trillerDirectory));
            }
            break;
            case Sharechat: {
                replaceFragment(new FolderFragment(AppUtils.sharechatDirectory));
            }
            break;
            case SnackVideo: {
                replaceFragment(new FolderFragment(AppUtils.snackVideoDirectory));
            }
            break;
            case MOJ: {
                replaceFragment(new FolderFragment(AppUtils.mojDirectory));
            }
            break;
            case Chingari: {
                replaceFragment(new FolderFragment(AppUtils.chingariDirectory));
            }
            break;
            case Vimeo: {
                replaceFragment(new FolderFragment(AppUtils.vimeoDirectory));
            }
            break;
            case Rizzle: {
                replaceFragment(new FolderFragment(AppUtils.rizzleDirectory));
            }
            break;
            case Trell: {
                replaceFragment(new FolderFragment(AppUtils.trellDirectory));
            }
            break;
            case Funimate: {
                replaceFragment(new FolderFragment(AppUtils.funimateDirectory));
            }
            break;
        }
    }

    /**
     * Replaces whatever is in frameContainer and records the step on the back stack under the
     * fragment's toString. Because onBackPressed finishes the activity, the back key never pops
     * these entries.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frameContainer, fragment);
        ft.addToBackStack(fragment.toString());
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragmentloader);
        activity = this;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra must hold an AppSource; its toString becomes the title shown above the
            // fragment.
            currentApp = (AppSource) bundle.getSerializable("Fragment");
            binding.titleView.setText(currentApp.toString());
        }
        loadFragment(currentApp);

        //Loading Ads
        AdManager.loadInterstitialAd(activity);
        bottomBannerView = binding.bannerView;
        AdManager.loadBannerAd(activity,bottomBannerView);

        topBannerView = binding.bannerViewTop;
        AdManager.loadFragmentTopBannerAd(activity,topBannerView);

        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases both banners before super.onDestroy, the same order FacebookActivity uses.
        if (bottomBannerView != null) {
            bottomBannerView.release();
        }
        if (topBannerView != null) {
            topBannerView.release();
        }
        super.onDestroy();
    }
}
