/*
 * Shows a three-column grid of supported apps from a fixed list and starts FragmentLoaderActivity
 * with the chosen app's AppSource in the "Fragment" extra. onCreate applies the saved language
 * before inflating, loads an interstitial and two banners, then builds the grid. onDestroy
 * releases the banners.
 */
package com.cd.statussaver.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cd.statussaver.adapter.AppListAdapter;
import com.cd.statussaver.databinding.BaseGalleryBinding;
import com.cd.statussaver.model.AppItem;
import com.cd.statussaver.model.AppSource;
import com.cd.statussaver.util.AdManager;
import com.cd.statussaver.util.AppUtils;
import com.cd.statussaver.util.LanguagePrefs;
import com.mbridge.msdk.out.MBBannerView;
import com.prisha.allvideodownloader.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Grid of supported apps. A tap opens FragmentLoaderActivity for the chosen AppSource.
 */
public class GalleryActivity extends AppCompatActivity implements AppListAdapter.OnAppClickListener {
    BaseGalleryBinding binding;
    GalleryActivity activity;
    LanguagePrefs preferences;
    private MBBannerView bottomBanner;
    private MBBannerView topBanner;

    /**
     * List order is the grid order. The 16 entries fill 3 columns as five full rows plus one row
     * holding only Moj. Each entry pairs a logo, a localized name and the AppSource that is passed
     * on when tapped.
     */
    private List<AppItem> buildAppList() {
        List<AppItem> apps = new ArrayList<>();
        apps.add(new AppItem(R.drawable.tiktok_logo, getString(R.string.tiktok_app_name), AppSource.Tiktok));
        apps.add(new AppItem(R.drawable.snack, getString(R.string.snack_app_name), AppSource.SnackVideo));
        apps.add(new AppItem(R.drawable.sharechat, getString(R.string.sharechat_app_name), AppSource.Sharechat));
        apps.add(new AppItem(R.drawable.josh, getString(R.string.josh_app_name), AppSource.Josh));
        apps.add(new AppItem(R.drawable.likee_logo, getString(R.string.likee_app_name), AppSource.Likee));
        apps.add(new AppItem(R.drawable.pinterest, getString(R.string.pintrest_app_name), AppSource.Pinterest));
        apps.add(new AppItem(R.drawable.insta_logo, getString(R.string.insta_app_name), AppSource.Instgram));
        apps.add(new AppItem(R.drawable.ic_facebook, getString(R.string.facebook_app_name), AppSource.Facebook));
        apps.add(new AppItem(R.drawable.whatsapp_logo, getString(R.string.whatsapp_app_name), AppSource.WhatsApp));
        apps.add(new AppItem(R.drawable.rizzle, getString(R.string.rizzle_app_name), AppSource.Rizzle));
        apps.add(new AppItem(R.drawable.ic_twitter, getString(R.string.twitter_app_name), AppSource.Twitter));
        apps.add(new AppItem(R.drawable.vimeo, getString(R.string.vimeo_app_name), AppSource.Vimeo));
        apps.add(new AppItem(R.drawable.treel, getString(R.string.trell_app_name), AppSource.Trell));
        apps.add(new AppItem(R.drawable.triller, getString(R.string.triller_app_name), AppSource.Triller));
        apps.add(new AppItem(R.drawable.funimate, getString(R.string.funimate_app_name), AppSource.Funimate));
        apps.add(new AppItem(R.drawable.moj, getString(R.string.moj_app_name), AppSource.MOJ));
        return apps;
    }

    @Override
    public void onAppClick(AppItem app) {

        // "Fragment" carries the AppSource, and the receiving activity has to read the same key.
        Intent intent = new Intent(this, FragmentLoaderActivity.class);
        intent.putExtra("Fragment", app.getType());
        startActivity(intent);
    }

    /**
     * Also wires the back button and makes sure the download folder exists before any app screen
     * is opened.
     */
    public void setupRecycler() {
        binding.imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        AppUtils.createFileFolder();

        binding.idRvApps.setLayoutManager(new GridLayoutManager(this, 3));
        // With nested scrolling off, the grid does not act as a nested-scrolling child, so scroll
        // gestures are not shared with a parent.
        binding.idRvApps.setNestedScrollingEnabled(false);
        // The activity itself is the click listener, so taps arrive at onAppClick.
        AppListAdapter adapter = new AppListAdapter(buildAppList(), this);
        binding.idRvApps.setAdapter(adapter);
    }

    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = GalleryActivity.this;
        preferences = new LanguagePrefs(activity);
        // Runs before setContentView so the app names and layout text use the chosen language.
        setLocale(preferences.getLanguage());
        binding = DataBindingUtil.setContentView(GalleryActivity.this, R.layout.activity_gallery);

        // The interstitial is handled by AdManager, unlike the Funimate screen, which keeps its
        // own handler.
        AdManager.loadInterstitialAd(activity);
        bottomBanner = binding.bannerView;
        AdManager.loadBannerAd(activity, bottomBanner);

        topBanner = binding.topBannerView;
        AdManager.loadGalleryTopBannerAd(activity, topBanner);

        setupRecycler();

    }

    @Override
    protected void onDestroy() {
        if (bottomBanner != null) {
            bottomBanner.release();
        }
        if (topBanner != null) {
            topBanner.release();
        }
        super.onDestroy();
    }
}
