package com.cd.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.cd.statussaver.activity.ChingariActivity;
import com.cd.statussaver.activity.DubsmashActivity;
import com.cd.statussaver.activity.FacebookActivity;
import com.cd.statussaver.activity.FunimateActivity;
import com.cd.statussaver.activity.MainActivity;
import com.cd.statussaver.activity.PinterestActivity;
import com.cd.statussaver.activity.RizzleActivity;
import com.cd.statussaver.activity.RoposoActivity;
import com.cd.statussaver.activity.ShareChatActivity;
import com.cd.statussaver.activity.TrellActivity;
import com.cd.statussaver.activity.TrillerActivity;
import com.cd.statussaver.util.AppUtils;
import com.prisha.allvideodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import sites.SitesServer;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    @Before
    public void sites() throws Exception {
        SitesServer.start();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends Activity> T open(Class<T> screen, String link) {
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("CopyIntent", link)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    private static ShadowDownloadManager downloads(Context context) {
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /**
     * Downloads the link from "CopyIntent", then a second link typed into the same screen, and
     * checks each is handed to DownloadManager into the folder with the media URL the page names.
     */
    private static void downloadsTwo(Class<? extends Activity> screen, String first, String second,
                                     File folder) throws Exception {
        Activity activity = open(screen, first);
        EditText field = activity.findViewById(R.id.et_text);
        assertEquals(first, field.getText().toString());
        ShadowDownloadManager downloads = downloads(activity);
        int before = downloads.getRequestCount();
        for (String link : new String[]{first, second}) {
            field.setText(link);
            int expected = downloads.getRequestCount() + 1;
            activity.findViewById(R.id.login_btn1).performClick();
            await(() -> downloads.getRequestCount() == expected);
            assertEquals("", field.getText().toString());
            DownloadManager.Request request = downloads.getRequest(expected - 1);
            String id = link.substring(link.lastIndexOf('/') + 1);
            assertEquals("https://" + Uri.parse(link).getHost() + "/media/" + id + ".mp4",
                    shadowOf(request).getUri().toString());
            assertEquals(folder, new File(shadowOf(request).getDestination().getPath()).getParentFile());
        }
        assertEquals(before + 2, downloads.getRequestCount());
    }

    @Test
    public void facebookDownloadsTwoLinks() throws Exception {
        downloadsTwo(FacebookActivity.class, "https://www.facebook.com/watch/v1",
                "https://www.facebook.com/watch/v2", AppUtils.facebookDirectory);
    }

    @Test
    public void chingariDownloadsTwoLinks() throws Exception {
        downloadsTwo(ChingariActivity.class, "https://chingari.io/post/c1", "https://chingari.io/post/c2",
                AppUtils.chingariDirectory);
    }

    @Test
    public void roposoDownloadsTwoLinks() throws Exception {
        downloadsTwo(RoposoActivity.class, "https://www.roposo.com/story/r1", "https://www.roposo.com/story/r2",
                AppUtils.roposoDirectory);
    }

    @Test
    public void shareChatDownloadsTwoLinks() throws Exception {
        downloadsTwo(ShareChatActivity.class, "https://sharechat.com/video/s1", "https://sharechat.com/video/s2",
                AppUtils.sharechatDirectory);
    }

    @Test
    public void rizzleDownloadsTwoLinks() throws Exception {
        downloadsTwo(RizzleActivity.class, "https://www.rizzle.tv/video/z1", "https://www.rizzle.tv/video/z2",
                AppUtils.rizzleDirectory);
    }

    @Test
    public void detailScreenShowsLogoAndNameAndItsBackArrowLeaves() {
        Activity activity = open(RizzleActivity.class, "");
        assertEquals(activity.getString(R.string.rizzle_app_name),
                ((android.widget.TextView) activity.findViewById(R.id.idTvAppName)).getText().toString());
        assertTrue(((android.widget.ImageView) activity.findViewById(R.id.idIvAppLogo)).getDrawable() != null);
        activity.findViewById(R.id.imBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void trellDownloadsTwoLinks() throws Exception {
        downloadsTwo(TrellActivity.class, "https://trell.co/watch/t1", "https://trell.co/watch/t2",
                AppUtils.trellDirectory);
    }

    /** Triller asks for the link with its hyphens removed. */
    @Test
    public void trillerDownloadsTwoLinks() throws Exception {
        downloadsTwo(TrillerActivity.class, "https://triller.co/some-user/video/x1",
                "https://triller.co/some-user/video/x2", AppUtils.trillerDirectory);
    }

    @Test
    public void funimateDownloadsTwoLinks() throws Exception {
        downloadsTwo(FunimateActivity.class, "https://www.funimate.com/video/f1", "https://www.funimate.com/video/f2",
                AppUtils.funimateDirectory);
    }

    @Test
    public void dubsmashDownloadsTwoLinks() throws Exception {
        downloadsTwo(DubsmashActivity.class, "https://dubsmash.com/v/d1", "https://dubsmash.com/v/d2",
                AppUtils.dubsmashDirectory);
    }

    /** A pin.it link leads to the pin page, whose pin is a video, a story or an image. */
    @Test
    public void pinterestDownloadsEachKindOfPin() throws Exception {
        Activity activity = open(PinterestActivity.class, "https://pin.it/video1");
        EditText field = activity.findViewById(R.id.et_text);
        assertEquals("https://pin.it/video1", field.getText().toString());
        ShadowDownloadManager downloads = downloads(activity);
        String[][] pins = {
                {"https://pin.it/video1", "https://v.pinimg.com/videos/720p/video1.mp4", ".mp4"},
                {"https://pin.it/story1", "https://v.pinimg.com/videos/720p/story1.mp4", ".mp4"},
                {"https://pin.it/photo1", "https://i.pinimg.com/originals/photo1.jpg", ".jpg"},
        };
        for (String[] pin : pins) {
            field.setText(pin[0]);
            int expected = downloads.getRequestCount() + 1;
            activity.findViewById(R.id.login_btn1).performClick();
            await(() -> downloads.getRequestCount() == expected);
            DownloadManager.Request request = downloads.getRequest(expected - 1);
            assertEquals(pin[1], shadowOf(request).getUri().toString());
            File saved = new File(shadowOf(request).getDestination().getPath());
            assertEquals(AppUtils.pinterestDirectory, saved.getParentFile());
            assertTrue(saved.getName().endsWith(pin[2]));
        }
    }

    @Test
    public void homeTileStartsScreenThatReadsTheClipboard() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", "Watch this https://chingari.io/post/c9 now"));
        GalleryTest.tile(home.findViewById(R.id.idRvAppsList), home.getString(R.string.chingari_app_name));
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals("", start.getStringExtra("CopyIntent"));
        Activity screen = Robolectric.buildActivity(ChingariActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("https://chingari.io/post/c9", ((EditText) screen.findViewById(R.id.et_text)).getText().toString());
    }

    @Test
    public void linkChecksToastAndDownloadNothing() {
        Activity activity = open(ChingariActivity.class, "");
        EditText field = activity.findViewById(R.id.et_text);
        String[][] cases = {
                {"", activity.getString(R.string.enter_url)},
                {"not a link", activity.getString(R.string.enter_valid_url)},
                {"https://www.facebook.com/watch/v1", activity.getString(R.string.enter_valid_url)},
        };
        for (String[] c : cases) {
            field.setText(c[0]);
            activity.findViewById(R.id.login_btn1).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, downloads(activity).getRequestCount());
    }

    @Test
    public void openAppWithoutTheAppToasts() {
        Activity activity = open(RoposoActivity.class, "");
        activity.findViewById(R.id.LLOpenRoposo).performClick();
        assertEquals(activity.getString(R.string.app_not_available), ShadowToast.getTextOfLatestToast());
    }
}
