/*
 * Robolectric tests of the saved-media side: home and gallery tiles, the folder list that
 * FragmentLoaderActivity shows, the full viewer, the fullscreen player, the web page screen, the
 * notification and the stored language. Files are written into AppUtils folders with chosen
 * modification times, screens are started from the intents earlier screens produced, and the next
 * started intent is popped from the shadow to check its extras. The @Before step keeps external
 * storage at the one root those folders were built from, so files written there are the files the
 * screens list.
 */
package com.cd.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cd.statussaver.activity.FragmentLoaderActivity;
import com.cd.statussaver.activity.FullViewActivity;
import com.cd.statussaver.activity.GalleryActivity;
import com.cd.statussaver.activity.MainActivity;
import com.cd.statussaver.activity.PlayVideoFullscreenActivity;
import com.cd.statussaver.activity.WebviewAcitivity;
import com.cd.statussaver.fragment.FolderFragment;
import com.cd.statussaver.model.AppSource;
import com.cd.statussaver.util.AppUtils;
import com.cd.statussaver.util.LanguagePrefs;
import com.cd.statussaver.util.NotificationHelper;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.prisha.allvideodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** AppUtils keeps the folders of the first test's storage: every test uses that storage. */
    @Before
    public void sameStorage() {
        // Three getParentFile calls climb from the Facebook folder to its storage root, which
        // holds only while that folder sits exactly three levels below the root.
        ShadowEnvironment.setExternalStorageDirectory(
                AppUtils.facebookDirectory.getParentFile().getParentFile().getParentFile().toPath());
    }

    /**
     * The name is written as the contents and the modification time is set afterwards, since lists
     * sort on it: times 1000 and 5000 put recent.mp4 before old.jpg.
     */
    private static File file(File dir, String name, long modified) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        file.setLastModified(modified);
        return file;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // idle() runs everything already posted to the main looper, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent next(Activity activity) {
        // Each call pops one intent from the shadow's queue, so a second call returns the next one
        // started, or null if there was none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Walks every view under the grid and clicks the parent of the first TextView whose text
     * equals name, taken to be the tile that handles the click; no match fails the test with the
     * missing name.
     */
    static void tile(RecyclerView grid, String name) {
        for (View item : all(grid)) {
            if (item instanceof TextView && name.contentEquals(((TextView) item).getText())) {
                ((View) item.getParent()).performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    private static ArrayList<View> all(View view) {
        // Arrays.asList is copied into an ArrayList because its fixed-size list cannot take
        // addAll.
        ArrayList<View> views = new ArrayList<>(Arrays.asList(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(all(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    private static RecyclerView fileList(Activity loader) {
        return loader.findViewById(R.id.rv_fileList);
    }

    @Test
    public void galleryTileListsItsFolderNewestFirstAndRefreshes() throws IOException {
        MainActivity home = start(MainActivity.class, new Intent());
        // The gallery button only starts GalleryActivity, and the intent it started is read and
        // replayed below.
        home.findViewById(R.id.rvGallery).performClick();
        Intent toGallery = next(home);
        GalleryActivity gallery = start(GalleryActivity.class, toGallery);
        tile(gallery.findViewById(R.id.idRvApps), gallery.getString(R.string.facebook_app_name));
        Intent toFolder = next(gallery);
        // The folder is passed as an AppSource enum in the serializable "Fragment" extra.
        assertEquals(AppSource.Facebook, toFolder.getSerializableExtra("Fragment"));

        File old = file(AppUtils.facebookDirectory, "old.jpg", 1000);
        File recent = file(AppUtils.facebookDirectory, "recent.mp4", 5000);
        // Both files exist before the loader starts, so its first listing must already include
        // them.
        FragmentLoaderActivity loader = start(FragmentLoaderActivity.class, toFolder);
        assertEquals("Facebook", ((TextView) loader.findViewById(R.id.TVTitle)).getText().toString());
        RecyclerView list = fileList(loader);
        assertEquals(View.VISIBLE, list.getVisibility());
        // findViewById returns the first rl_main row, the newest file, which is why Position is 0
        // and the list runs recent, then old.
        list.findViewById(R.id.rl_main).performClick();
        Intent toViewer = next(loader);
        assertEquals(Arrays.asList(recent, old), toViewer.getSerializableExtra("ImageDataFile"));
        assertEquals(0, toViewer.getIntExtra("Position", -1));

        // A pull down the list lists the folder again.
        file(AppUtils.facebookDirectory, "newest.jpg", 9000);
        SwipeRefreshLayout refresh = loader.findViewById(R.id.swiperefresh);
        long t = SystemClock.uptimeMillis();
        // A down, a 400-pixel drag and an up, all with the same timestamp, stand in for the user's
        // pull gesture.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
        // The spinner must already be off when the gesture returns, so the relisting finishes
        // within the touch handling.
        assertFalse(refresh.isRefreshing());
        fileList(loader).findViewById(R.id.rl_main).performClick();
        // The new listing holds newest.jpg as well as the two earlier files, three in all.
        assertEquals(3, ((ArrayList<?>) next(loader).getSerializableExtra("ImageDataFile")).size());
    }

    @Test
    public void emptyFolderShowsNoResult() {
        // Folders are made first, so the Vimeo folder exists and the empty case is an existing
        // folder with no files rather than a missing one.
        AppUtils.createFileFolder();
        FragmentLoaderActivity loader = start(FragmentLoaderActivity.class,
                new Intent().putExtra("Fragment", AppSource.Vimeo));
        // The hidden list and the shown no-result text together mark an empty folder.
        assertEquals(View.GONE, fileList(loader).getVisibility());
        assertEquals(View.VISIBLE, loader.findViewById(R.id.tv_NoResult).getVisibility());
    }

    /** A folder list that Android recreates, after a rotation say, lists its folder again. */
    @Test
    public void recreatedFolderListKeepsItsFolder() throws IOException {
        File video = file(AppUtils.trellDirectory, "kept.mp4", 1000);
        FragmentLoaderActivity loader = start(FragmentLoaderActivity.class,
                new Intent().putExtra("Fragment", AppSource.Trell));
        // As Android does, the new fragment comes from the empty constructor with the saved arguments.
        FolderFragment recreated = new FolderFragment();
        // The recreated fragment learns its folder only from these arguments, so the folder must
        // be stored there and not only in a field set by the constructor.
        recreated.setArguments(new FolderFragment(AppUtils.trellDirectory).getArguments());
        loader.replaceFragment(recreated);
        shadowOf(Looper.getMainLooper()).idle();
        fileList(loader).findViewById(R.id.rl_main).performClick();
        // Exactly the one Trell file is listed, so the recreated fragment read the Trell folder
        // and not a default.
        assertEquals(new ArrayList<>(Arrays.asList(video)), next(loader).getSerializableExtra("ImageDataFile"));
    }

    @Test
    public void whatsAppTileListsStatuses() throws IOException {
        // The status video is written before home starts, so the WhatsApp list finds it on its
        // first load.
        file(AppUtils.statusVideosDir, "status.mp4", 1000);
        MainActivity home = start(MainActivity.class, new Intent());
        tile(home.findViewById(R.id.idRvAppsList), home.getString(R.string.whatsapp_app_name));
        FragmentLoaderActivity loader = start(FragmentLoaderActivity.class, next(home));
        fileList(loader).findViewById(R.id.rl_main).performClick();
        assertEquals(new ArrayList<>(Arrays.asList(new File(AppUtils.statusVideosDir, "status.mp4"))),
                next(loader).getSerializableExtra("ImageDataFile"));
    }

    /**
     * Position 1 makes the second file the shown one, which every viewer test passes as the video.
     */
    private static FullViewActivity viewer(File... files) {
        return start(FullViewActivity.class, new Intent()
                .putExtra("ImageDataFile", new ArrayList<>(Arrays.asList(files))).putExtra("Position", 1));
    }

    @Test
    public void viewerSharesPlaysAndDeletesTheShownFile() throws IOException {
        File image = file(AppUtils.twitterDirectory, "a.jpg", 1000);
        File video = file(AppUtils.twitterDirectory, "b.mp4", 2000);
        FullViewActivity viewer = viewer(image, video);

        viewer.findViewById(R.id.imShare).performClick();
        Intent share = next(viewer);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is shared as a content URI from the app's FileProvider authority, not as a
        // file path.
        assertEquals("com.prisha.allvideodownloader.provider", uri.getAuthority());
        viewer.findViewById(R.id.imWhatsappShare).performClick();
        // The WhatsApp button sends the same share restricted to the com.whatsapp package.
        assertEquals("com.whatsapp", next(viewer).getPackage());

        ViewGroup pager = viewer.findViewById(R.id.vp_view);
        // A click on a video page starts the player with the file's path in "VideoPath".
        pager.getChildAt(0).performClick();
        Intent play = next(viewer);
        assertEquals(PlayVideoFullscreenActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getPath(), play.getStringExtra("VideoPath"));

        viewer.findViewById(R.id.imDelete).performClick();
        // Delete removes the shown file only: the video is gone, the image stays and the pager
        // drops to one page.
        assertFalse(video.exists());
        assertTrue(image.exists());
        assertEquals(1, pager.getChildCount());
        viewer.findViewById(R.id.imDelete).performClick();
        // Deleting the last remaining file leaves nothing to show, so the viewer finishes.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void playerDeletesAfterYesAndTheViewerDropsThePage() throws Exception {
        File image = file(AppUtils.likeeDirectory, "a.jpg", 1000);
        File video = file(AppUtils.likeeDirectory, "b.mp4", 2000);
        FullViewActivity viewer = viewer(image, video);
        // VideoPosition 1 is the video's index in the viewer above, which the viewer uses to drop
        // that page after the player's delete.
        PlayVideoFullscreenActivity player = start(PlayVideoFullscreenActivity.class, new Intent()
                .putExtra("VideoPath", video.getPath()).putExtra("VideoPosition", 1));
        // It plays once the screen has settled, and pauses when the video reaches its end.
        BetterVideoPlayer playerView = player.findViewById(R.id.betterVideoPlay);
        assertTrue(playerView.A());
        VideoView videoView = (VideoView) playerView.getChildAt(0);
        shadowOf(videoView).setDuration(3000);
        // A 3000 ms duration and a seek to 3000 put the video at its end; the 200 ms idle lets the
        // end-of-video handling run.
        videoView.seekTo(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(playerView.A());
        player.findViewById(R.id.imgShare).performClick();
        assertEquals(Intent.ACTION_SEND, next(player).getAction());

        player.findViewById(R.id.imgVideoDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls up to 50 times with 20 ms sleeps, about a second, idling the main looper so the
        // delete and the finish that follows it can arrive.
        for (int i = 0; i < 50 && !player.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(player.isFinishing());
        assertFalse(video.exists());
        // The viewer dropped the deleted video's page: the image is the one shown now.
        viewer.findViewById(R.id.imDelete).performClick();
        assertFalse(image.exists());
    }

    @Test
    public void webPageShowsTitleAndLoadsUrl() {
        WebviewAcitivity page = start(WebviewAcitivity.class, new Intent()
                .putExtra("URL", "https://example.org/policy").putExtra("Title", "Policy"));
        assertEquals("Policy", ((TextView) page.findViewById(R.id.TVTitle)).getText().toString());
        WebView web = page.findViewById(R.id.webView1);
        // The shadow's last loaded URL is the one the screen passed to loadUrl from its "URL"
        // extra.
        assertEquals("https://example.org/policy", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void notificationIsPostedWithAppNameAndText() {
        Context context = RuntimeEnvironment.getApplication();
        new NotificationHelper(context).showNotification("Saved");
        Notification notification = shadowOf((NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
        assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Saved", notification.extras.getString(Notification.EXTRA_TEXT));
        // Its tap opens the store listing through an intent that no other app may fill in.
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
    }

    @Test
    public void storedLanguageIsApplied() {
        // The language is stored before the gallery starts, so it must be applied while the screen
        // is created.
        new LanguagePrefs(RuntimeEnvironment.getApplication()).setLanguage("hi");
        GalleryActivity gallery = start(GalleryActivity.class, new Intent());
        // Configuration.locale is compared against a fresh Locale("hi"), so the stored language
        // code alone decides the screen's locale.
        assertEquals(new Locale("hi"), gallery.getResources().getConfiguration().locale);
    }
}
