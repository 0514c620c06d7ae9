/*
 * Full-screen pager over a list of files handed in by the caller, opened at the tapped position.
 * The activity owns the files list and the pager adapter reads it for every page. removePage is
 * the one place entries leave the list; it runs after a local delete and when the player's
 * broadcast arrives. Share and delete always act on the page the pager currently shows. The
 * receiver is registered in onCreate and unregistered in onDestroy, so those two calls must stay
 * paired.
 */
package com.cd.statussaver.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.cd.statussaver.adapter.FileListAdapter;
import com.cd.statussaver.databinding.MediaPagerBindingBase;
import com.prisha.allvideodownloader.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the files of a list one page each, from the tapped one. A video page opens the player.
 * The buttons close, delete the shown file, or share it.
 */
public class FullViewActivity extends AppCompatActivity {
    /**
     * Set in onCreate. The click handlers read vpView's current item through it.
     */
    MediaPagerBindingBase binding;
    /**
     * Comes from the intent's "ImageDataFile" extra. The adapter and removePage index into it
     * directly, so list positions must equal pager positions.
     */
    private ArrayList<File> files;
    private MediaAdapter adapter;

    /**
     * PlayVideoFullscreenActivity reports the position of a video it deleted.
     */
    private final BroadcastReceiver videoDeleted = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is the default when the extra is missing, and removePage ignores it, so a
            // broadcast without a position changes nothing.
            removePage(intent.getIntExtra("VideoPosition", -1));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_full_view);
        // Unchecked cast: the caller must put an ArrayList of File under this key.
        files = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
        adapter = new MediaAdapter();
        binding.vpView.setAdapter(adapter);
        // Set after the adapter so the page count is known. ViewPager clamps an out-of-range
        // position to the nearest page.
        binding.vpView.setCurrentItem(getIntent().getIntExtra("Position", 0));

        binding.imClose.setOnClickListener(v -> finish());
        binding.imDelete.setOnClickListener(v -> {
            int position = binding.vpView.getCurrentItem();
            // The entry leaves the list only when delete() reports the file gone from disk. On
            // false the page stays and no message is shown.
            if (files.get(position).delete()) {
                removePage(position);
            }
        });
        binding.imShare.setOnClickListener(v -> share(null));
        // Same send intent, but setPackage limits it to the WhatsApp package. If that app is
        // missing, startActivity throws and the toast appears.
        binding.imWhatsappShare.setOnClickListener(v -> share("com.whatsapp"));

        IntentFilter filter = new IntentFilter("com.cd.statussaver.CUSTOM_INTENT");
        // From API 33 a receiver registered at runtime must state whether other apps may reach it.
        // RECEIVER_NOT_EXPORTED limits this custom action to broadcasts from within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(videoDeleted, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(videoDeleted, filter);
        }
    }

    private void removePage(int position) {
        // Drops stale or missing positions, such as the -1 default.
        if (position < 0 || position >= files.size()) {
            return;
        }
        files.remove(position);
        // With no files left the pager would be empty, so the screen closes instead. Example: with
        // two files, one delete leaves one page, and a second delete runs finish().
        if (files.isEmpty()) {
            finish();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void share(String packageName) {
        File file = files.get(binding.vpView.getCurrentItem());
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(FileListAdapter.isVideo(file) ? "video/*" : "image/*");
        // The file goes out as a content URI whose authority is the package name plus ".provider".
        // That authority must match the app's declared FileProvider, or getUriForFile throws
        // IllegalArgumentException.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", file));
        // Lets the receiving app read that URI without holding storage permission itself.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null package leaves the intent open to any app that handles ACTION_SEND.
        share.setPackage(packageName);
        try {
            startActivity(share);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.app_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(videoDeleted);
        super.onDestroy();
    }

    /**
     * Builds every page in code rather than from a layout. The page count follows the live files
     * list.
     */
    private class MediaAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            File file = files.get(position);
            FrameLayout page = new FrameLayout(FullViewActivity.this);
            ImageView image = new ImageView(FullViewActivity.this);
            Glide.with(FullViewActivity.this).load(file).into(image);
            page.addView(image);
            if (FileListAdapter.isVideo(file)) {
                ImageView play = new ImageView(FullViewActivity.this);
                play.setImageResource(android.R.drawable.ic_media_play);
                page.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
                // Only video pages react to a tap. The page's position goes to the player so that
                // the receiver above can remove this same page.
                page.setOnClickListener(v -> {
                    Intent intent = new Intent(FullViewActivity.this, PlayVideoFullscreenActivity.class);
                    intent.putExtra("VideoPath", file.getPath());
                    intent.putExtra("VideoPosition", position);
                    startActivity(intent);
                });
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
