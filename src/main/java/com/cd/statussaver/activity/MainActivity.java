/*
 * Home screen that builds the downloader tiles and routes a tap to the matching screen.
 * buildAppList creates each AppItem, and addApp fills the screens map from the item's AppSource to
 * its activity class, so a tile and its target are registered together. onAppClick looks the class
 * up by the tapped item's type. The two banners are loaded in onCreate and released in onDestroy.
 */
package com.cd.statussaver.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cd.statussaver.adapter.AppListAdapter;
import com.cd.statussaver.databinding.AppsListBaseBinding;
import com.cd.statussaver.model.AppItem;
import com.cd.statussaver.model.AppSource;
import com.cd.statussaver.util.AdManager;
import com.mbridge.msdk.out.MBBannerView;
import com.prisha.allvideodownloader.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Home screen: the downloads gallery row, a grid with one tile per downloader and one for
 * WhatsApp statuses, and the banners above and below them.
 */
public class MainActivity extends AppCompatActivity implements AppListAdapter.OnAppClickListener {
    AppsListBaseBinding binding;
    /**
     * EnumMap keyed by AppSource with one entry per source. A second tile with the same source
     * would replace the first tile's target.
     */
    private final Map<AppSource, Class<?>> screens = new EnumMap<>(AppSource.class);
    private MBBannerView topBanner;
    private MBBannerView bottomBanner;

    /**
     * The order of calls here is the order of the grid, filled three per row, with WhatsApp last.
     */
    private List<AppItem> buildAppList() {
        List<AppItem> apps = new ArrayList<>();
        addApp(apps, R.drawable.tiktok_logo, R.string.tiktok_app_name, AppSource.Tiktok, TikTokActivity.class);
        addApp(apps, R.drawable.ic_facebook, R.string.facebook_app_name, AppSource.Facebook, FacebookActivity.class);
        addApp(apps, R.drawable.insta_logo, R.string.insta_app_name, AppSource.Instgram, InstagramActivity.class);
        addApp(apps, R.drawable.ic_twitter, R.string.twitter_app_name, AppSource.Twitter, TwitterActivity.class);
        addApp(apps, R.drawable.vimeo, R.string.vimeo_app_name, AppSource.Vimeo, VimeoActivity.class);
        addApp(apps, R.drawable.pinterest, R.string.pintrest_app_name, AppSource.Pinterest, PinterestActivity.class);
        addApp(apps, R.drawable.likee_logo, R.string.likee_app_name, AppSource.Likee, LikeeActivity.class);
        addApp(apps, R.drawable.josh, R.string.josh_app_name, AppSource.Josh, JoshActivity.class);
        addApp(apps, R.drawable.chingari, R.string.chingari_app_name, AppSource.Chingari, ChingariActivity.class);
        addApp(apps, R.drawable.mxtakatak, R.string.mxtakatak_app_name, AppSource.MxTakatak, MxTakaTakActivity.class);
        addApp(apps, R.drawable.roposo, R.string.roposo_app_name, AppSource.Roposo, RoposoActivity.class);
        addApp(apps, R.drawable.rizzle, R.string.rizzle_app_name, AppSource.Rizzle, RizzleActivity.class);
        addApp(apps, R.drawable.sharechat, R.string.sharechat_app_name, AppSource.Sharechat, ShareChatActivity.class);
        addApp(apps, R.drawable.treel, R.string.trell_app_name, AppSource.Trell, TrellActivity.class);
        addApp(apps, R.drawable.triller, R.string.triller_app_name, AppSource.Triller, TrillerActivity.class);
        addApp(apps, R.drawable.funimate, R.string.funimate_app_name, AppSource.Funimate, FunimateActivity.class);
        addApp(apps, R.drawable.dubsmash, R.string.dubsmash_app_name, AppSource.Dubsmash, DubsmashActivity.class);
        addApp(apps, R.drawable.whatsapp_logo, R.string.whatsapp_app_name, AppSource.WhatsApp, FragmentLoaderActivity.class);
        return apps;
    }

    /**
     * Keeps each tile and its route in step. A source added to the list without going through here
     * would get null from screens in onAppClick.
     */
    private void addApp(List<AppItem> apps, int icon, int name, AppSource source, Class<?> screen) {
        apps.add(new AppItem(icon, getString(name), source));
        screens.put(source, screen);
    }

    /**
     * A downloader takes its link from "CopyIntent"; "" tells it to read the clipboard.
     * FragmentLoaderActivity lists the statuses of the app under "Fragment".
     */
    @Override
    public void onAppClick(AppItem app) {
        // getType() returns the AppSource that was given to addApp, so the lookup finds the class
        // registered with the tile.
        Intent intent = new Intent(this, screens.get(app.getType()));
        // Both extras go on every intent, whatever the target.
        intent.putExtra("CopyIntent", "");
        // AppSource is an enum, so it travels as a Serializable extra.
        intent.putExtra("Fragment", app.getType());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // AdManager returns both banner views, and they are kept so onDestroy can release them.
        topBanner = AdManager.loadMainTopBannerAd(this, binding.topBannerView);
        bottomBanner = AdManager.loadBannerAd(this, binding.bannerView);

        binding.galleryLayout.setOnClickListener(v -> startActivity(new Intent(this, GalleryActivity.class)));

        // Three columns: the 18 tiles fill six full rows.
        binding.appsList.setLayoutManager(new GridLayoutManager(this, 3));
        // buildAppList runs here, so screens is filled before any tap can reach onAppClick.
        binding.appsList.setAdapter(new AppListAdapter(buildAppList(), this));
    }

    @Override
    protected void onDestroy() {
        topBanner.release();
        bottomBanner.release();
        super.onDestroy();
    }
}
