/*
 * Robolectric tests that drive each downloader screen the way a user would: a link arrives through
 * the "CopyIntent" extra or is typed into R.id.et_text, and a click on R.id.login_btn1 starts the
 * work. SitesServer.start() runs before every test, then the checks read the shadow
 * DownloadManager's requests, the latest toast and the latest dialog. Work finishes on other
 * threads, so await polls while idling the main looper, and open advances the clock so startup
 * work has run before a test types or clicks. downloadsEach and downloadsTwo carry the common loop
 * of typing a link, clicking, and matching the new request's URL and folder.
 */
package com.cd.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.cd.statussaver.activity.ChingariActivity;
import com.cd.statussaver.activity.DubsmashActivity;
import com.cd.statussaver.activity.FacebookActivity;
import com.cd.statussaver.activity.FunimateActivity;
import com.cd.statussaver.activity.InstagramActivity;
import com.cd.statussaver.activity.JoshActivity;
import com.cd.statussaver.activity.LikeeActivity;
import com.cd.statussaver.activity.MainActivity;
import com.cd.statussaver.activity.MxTakaTakActivity;
import com.cd.statussaver.activity.PinterestActivity;
import com.cd.statussaver.activity.RizzleActivity;
import com.cd.statussaver.activity.RoposoActivity;
import com.cd.statussaver.activity.ShareChatActivity;
import com.cd.statussaver.activity.TikTokActivity;
import com.cd.statussaver.activity.TrellActivity;
import com.cd.statussaver.activity.TrillerActivity;
import com.cd.statussaver.activity.TwitterActivity;
import com.cd.statussaver.activity.VimeoActivity;
import com.cd.statussaver.util.AppUtils;
import com.prisha.allvideodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import sites.SitesServer;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    /**
     * Runs before every test, so whatever SitesServer.start() sets up is in place before any
     * screen is opened.
     */
    @Before
    public void sites() throws Exception {
        SitesServer.start();
    }

    /**
     * Polls up to 400 times with 25 ms sleeps, about 10 seconds in all, and the final assert fails
     * the test if the condition never became true.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Each pass runs whatever background work has posted to the main thread; without it,
            // results posted from worker threads would stay queued and the condition could never
            // change.
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends Activity> T open(Class<T> screen, String link) {
        // setup() runs create, start, postCreate, resume and visible, so the screen reads its
        // "CopyIntent" extra and fills its field as on a real launch.
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("CopyIntent", link)).setup().get();
        // Advancing the main looper's clock by 600 ms lets any work the screen posted with a delay
        // up to that long run before the caller continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    static ShadowDownloadManager downloads(Context context) {
        // The shadow lets tests count the requests the screen enqueued and read each one's URI and
        // destination.
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /**
     * Downloads the first link from "CopyIntent", then each next link typed into the same screen,
     * and checks each is handed to DownloadManager into the folder with the media URL that the
     * site names for it.
     */
    static void downloadsEach(Class<? extends Activity> screen, File folder, String[]... linkAndMedia)
            throws Exception {
        // Only the first pair's link travels through the intent; every pair, the first included,
        // is then typed and clicked, so the first link is downloaded from the typed text as well.
        Activity activity = open(screen, linkAndMedia[0][0]);
        EditText field = activity.findViewById(R.id.et_text);
        // Checks that the screen copied the extra into the field during startup.
        assertEquals(linkAndMedia[0][0], field.getText().toString());
        ShadowDownloadManager downloads = downloads(activity);
        for (String[] pair : linkAndMedia) {
            field.setText(pair[0]);
            // The count is taken before the click, so each pass waits for exactly one new request:
            // on the second pass the wait ends at count 2 and request index 1 is read.
            int expected = downloads.getRequestCount() + 1;
            activity.findViewById(R.id.login_btn1).performClick();
            await(() -> downloads.getRequestCount() == expected);
            // A started download must leave the field empty for the next link.
            assertEquals("", field.getText().toString());
            DownloadManager.Request request = downloads.getRequest(expected - 1);
            assertEquals(pair[1], shadowOf(request).getUri().toString());
            // Only the parent folder is compared, since the file name within it is the screen's
            // choice.
            assertEquals(folder, new File(shadowOf(request).getDestination().getPath()).getParentFile());
        }
    }

    /** Two links whose page names the media /media/<post id>.mp4 on the link's host. */
    private static void downloadsTwo(Class<? extends Activity> screen, String first, String second,
                                     File folder) throws Exception {
        // Both expected media URLs are derived from the links by media(), so a new site can be
        // added with only its links and folder.
        downloadsEach(screen, folder, new String[]{first, media(first)}, new String[]{second, media(second)});
    }

    private static String media(String link) {
        return "https://" + Uri.parse(link).getHost() + "/media/" + link.substring(link.lastIndexOf('/') + 1) + ".mp4";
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

    /** The second post's page names no thumbnail. */
    @Test
    public void shareChatDownloadsTwoLinks() throws Exception {
        downloadsTwo(ShareChatActivity.class, "https://sharechat.com/video/s1", "https://sharechat.com/video/bare2",
                AppUtils.sharechatDirectory);
    }

    @Test
    public void rizzleDownloadsTwoLinks() throws Exception {
        downloadsTwo(RizzleActivity.class, "https://www.rizzle.tv/video/z1", "https://www.rizzle.tv/video/z2",
                AppUtils.rizzleDirectory);
    }

    @Test
    public void detailScreenShowsLogoAndNameAndItsBackArrowLeaves() {
        // An empty link is enough here, since only the header and the back arrow are checked.
        Activity activity = open(RizzleActivity.class, "");
        assertEquals(activity.getString(R.string.rizzle_app_name),
                ((android.widget.TextView) activity.findViewById(R.id.idTvAppName)).getText().toString());
        assertTrue(((android.widget.ImageView) activity.findViewById(R.id.idIvAppLogo)).getDrawable() != null);
        activity.findViewById(R.id.imBack).performClick();
        // isFinishing() is true once finish() was called, so the back arrow must finish this
        // screen rather than start another one.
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
        // media() keeps only the last segment, so the expected files are x1.mp4 and x2.mp4
        // whatever path comes before them.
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
        // Each row holds the typed link, the media URL the request must carry and the extension
        // the saved file name must end with.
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
            // Only the extension is pinned: a video pin and a story pin must both save as .mp4 and
            // an image pin as .jpg.
            assertTrue(saved.getName().endsWith(pin[2]));
        }
        // A removed pin: its page is not found.
        field.setText("https://pin.it/gone1");
        // Clearing toasts first makes the await below wait for a toast from this click rather than
        // one left from the downloads.
        ShadowToast.reset();
        activity.findViewById(R.id.login_btn1).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The removed pin reports with the same no_media_on_tweet string resource that the check
        // names.
        assertEquals(activity.getString(R.string.no_media_on_tweet), ShadowToast.getTextOfLatestToast());
        // getLatestDialog must be non-null here, so the screen is expected to have shown a
        // progress dialog and taken it down after the failed lookup.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The count stays at three, one per pin above, so the failed lookup enqueued nothing.
        assertEquals(pins.length, downloads.getRequestCount());
    }

    /** The media service answers an image for one tweet and a video in two sizes for another. */
    @Test
    public void twitterDownloadsImageAndVideoTweets() throws Exception {
        // The second link carries the query ?s=20, which must not become part of the status id
        // 123; of the two video sizes offered, the expected URL is the one ending _720.
        downloadsEach(TwitterActivity.class, AppUtils.twitterDirectory,
                new String[]{"https://twitter.com/user/status/124", "https://pbs.twimg.com/media/124.jpg"},
                new String[]{"https://twitter.com/user/status/123?s=20", "https://video.twimg.com/123_720.mp4"});
    }

    @Test
    public void joshDownloadsTwoLinks() throws Exception {
        downloadsEach(JoshActivity.class, AppUtils.joshDirectory,
                new String[]{"https://share.myjosh.in/post/j1", "https://cdn.myjosh.in/j1/vh/orig.mp4"},
                new String[]{"https://share.myjosh.in/post/j2", "https://cdn.myjosh.in/j2/vh/orig.mp4"});
    }

    @Test
    public void vimeoDownloadsTwoLinks() throws Exception {
        downloadsEach(VimeoActivity.class, AppUtils.vimeoDirectory,
                new String[]{"https://vimeo.com/101", "https://player.vimeo.com/media/101.mp4"},
                new String[]{"https://vimeo.com/102", "https://player.vimeo.com/media/102.mp4"});
    }

    @Test
    public void mxTakaTakDownloadsTwoLinks() throws Exception {
        downloadsEach(MxTakaTakActivity.class, AppUtils.mxTakatakDirectory,
                new String[]{"https://share.mxtakatak.com/video/m1", "https://media.mxtakatak.com/m1.mp4"},
                new String[]{"https://share.mxtakatak.com/video/m2", "https://media.mxtakatak.com/m2.mp4"});
    }

    /** Likee copies the video itself into its folder. */
    @Test
    public void likeeSavesTwoVideos() throws Exception {
        // This screen writes the file itself, so success is shown by the download_complete toast
        // together with the file on disk, not by a DownloadManager request.
        Activity activity = open(LikeeActivity.class, "https://likee.video/@user/video/k1");
        EditText field = activity.findViewById(R.id.et_text);
        assertEquals("https://likee.video/@user/video/k1", field.getText().toString());
        for (String id : new String[]{"k1", "k2"}) {
            field.setText("https://likee.video/@user/video/" + id);
            activity.findViewById(R.id.login_btn1).performClick();
            // The saved name is the video id plus ".mp4", e.g. k2 gives k2.mp4 in the Likee
            // folder.
            File saved = new File(AppUtils.likeeDirectory, id + ".mp4");
            await(() -> activity.getString(R.string.download_complete).equals(ShadowToast.getTextOfLatestToast())
                    && saved.exists());
            // The served body is the text "media /<id>.mp4", so comparing the whole file shows the
            // full response was written, e.g. "media /k1.mp4" for k1.
            assertEquals("media /" + id + ".mp4", new String(java.nio.file.Files.readAllBytes(saved.toPath())));
            // Without the reset, the second pass's await could be met by the first pass's toast as
            // soon as its file appeared.
            ShadowToast.reset();
        }
        // A video whose file was removed is not reported as saved.
        field.setText("https://likee.video/@user/video/gone3");
        activity.findViewById(R.id.login_btn1).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // A missing video must toast download_failed and leave no gone3.mp4 behind, not even a
        // partial one.
        assertEquals(activity.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(AppUtils.likeeDirectory, "gone3.mp4").exists());
    }

    /** The info service knows video 701: route 1. */
    @Test
    public void tiktokDownloadsThroughTheInfoService() throws Exception {
        downloadsEach(TikTokActivity.class, AppUtils.tikTokDirectory,
                new String[]{"https://www.tiktok.com/@user/video/701", "https://v16.tiktokcdn.com/video/701"});
    }

    /** The info service does not know 702; the request service names the detail that has it. */
    @Test
    public void tiktokFallsBackToTheRequestedDetail() throws Exception {
        downloadsEach(TikTokActivity.class, AppUtils.tikTokDirectory,
                new String[]{"https://www.tiktok.com/@user/video/702", "https://v16.tiktokcdn.com/video/702"});
    }

    /**
     * Runs the ffprobe program found on the host's PATH against the first video stream and prints
     * only its height; csv=p=0 drops the section name so the output is a bare number such as 100.
     */
    private static int videoHeight(File video) throws Exception {
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=height", "-of", "csv=p=0", video.getPath()).start();
        // Reading stdout to its end already waits for the program's output, and waitFor then reaps
        // the process; a missing ffprobe makes start() throw IOException and an empty output makes
        // parseInt throw.
        String height = new String(probe.getInputStream().readAllBytes()).trim();
        probe.waitFor();
        return Integer.parseInt(height);
    }

    /**
     * Neither service knows 703: the video's own page offers the two downloads. The one without
     * the watermark is cropped by ffmpeg.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void tiktokPageDownloadsWithAndWithoutWatermark() throws Exception {
        // The link reaches the field through the intent once, and each pass below types the same
        // link again before clicking.
        Activity activity = open(TikTokActivity.class, "https://www.tiktok.com/@user/video/703");
        // The test reads the saved files from Downloads/StatusSaver/TikTok in the public storage
        // of this run.
        File folder = android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOWNLOADS + "/StatusSaver/TikTok/");
        // The host reads no video's size by itself: it is told the served video's, 160 x 100.
        org.robolectric.shadows.util.DataSource temp =
                org.robolectric.shadows.util.DataSource.toDataSource(new File(folder, "temp.mp4").getAbsolutePath());
        // Shadow metadata is keyed by the data source's path, so it must be the exact absolute
        // path the screen gives to MediaMetadataRetriever for temp.mp4.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(temp,
                android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(temp,
                android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "100");
        // The same link is downloaded twice, once through each dialog option, and each result's
        // height is checked.
        for (int option : new int[]{R.id.idCvWithWatermark, R.id.idCvNoWatermark}) {
            ((EditText) activity.findViewById(R.id.et_text)).setText("https://www.tiktok.com/@user/video/703");
            ShadowToast.reset();
            activity.findViewById(R.id.login_btn1).performClick();
            // The wait ends only once the latest dialog contains this option and is showing, so
            // the click below hits the choice dialog and not a progress dialog.
            await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(option) != null
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            // Each option's label stands on one line.
            android.view.ViewGroup card = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(option);
            // Child 1 of the card is taken to be its label; a count of 1 means its text did not
            // wrap.
            assertEquals(1, ((android.widget.TextView) card.getChildAt(1)).getLineCount());
            card.performClick();
            // The completion toast is matched as literal text, not as a string resource, so a
            // changed wording must change it here too.
            await(() -> "Downloading Completed".equals(ShadowToast.getTextOfLatestToast()));
            // Files starting with VIDEO_ are sorted by name and the last one is taken as this
            // pass's file, so those names must sort in the order the files were written.
            File[] saved = folder.listFiles((dir, name) -> name.startsWith("VIDEO_"));
            java.util.Arrays.sort(saved);
            int height = videoHeight(saved[saved.length - 1]);
            // With the watermark the whole 100-pixel height remains; without it ffmpeg's crop
            // leaves 82, so 18 rows are cut away.
            assertEquals(option == R.id.idCvWithWatermark ? 100 : 82, height);
        }
    }

    @Test
    public void homeTileStartsScreenThatReadsTheClipboard() {
        // The clipboard is filled after home is built and before the tile is clicked, so the
        // screen started from the tile is the one that finds it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", "Watch this https://chingari.io/post/c9 now"));
        // The tile is found by its label through GalleryTest.tile, the same search the gallery
        // tests use.
        GalleryTest.tile(home.findViewById(R.id.idRvAppsList), home.getString(R.string.chingari_app_name));
        Intent start = shadowOf(home).getNextStartedActivity();
        // The tile sends an empty extra, so the link the screen ends up with must come from the
        // clipboard, picked out of the words around it.
        assertEquals("", start.getStringExtra("CopyIntent"));
        // The screen is built from the very intent home started, so the empty extra is part of
        // what it sees.
        Activity screen = Robolectric.buildActivity(ChingariActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Only the URL is kept: the words "Watch this" and "now" around it are dropped.
        assertEquals("https://chingari.io/post/c9", ((EditText) screen.findViewById(R.id.et_text)).getText().toString());
    }

    @Test
    public void linkChecksToastAndDownloadNothing() {
        // The same inputs are tried on four screens whose sites differ, so the checks cover each
        // screen's own link test.
        for (Class<? extends Activity> screen : java.util.List.of(ChingariActivity.class, TwitterActivity.class,
                TikTokActivity.class, InstagramActivity.class)) {
            Activity activity = open(screen, "");
            EditText field = activity.findViewById(R.id.et_text);
            // An empty field asks for a URL; plain words, another site's link, a Twitter profile
            // without a status, and an Instagram address without a scheme are all invalid here.
            String[][] cases = {
                    {"", activity.getString(R.string.enter_url)},
                    {"not a link", activity.getString(R.string.enter_valid_url)},
                    {"https://www.facebook.com/watch/v1", activity.getString(R.string.enter_valid_url)},
                    {"https://twitter.com/user", activity.getString(R.string.enter_valid_url)},
                    {"www.instagram.com/p/x1/", activity.getString(R.string.enter_valid_url)},
            };
            for (String[] c : cases) {
                field.setText(c[0]);
                ShadowToast.reset();
                activity.findViewById(R.id.login_btn1).performClick();
                // The message names the screen and the input, so a failure shows which case broke.
                assertEquals(screen + " " + c[0], c[1], ShadowToast.getTextOfLatestToast());
                // No progress dialog may be showing: either none was created or it was already
                // taken down.
                assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
            }
            // None of the rejected inputs may reach DownloadManager.
            assertEquals(0, downloads(activity).getRequestCount());
        }
    }

    /** A link typed into a screen stays there when the user leaves the app and comes back. */
    @Test
    public void typedLinkStaysWhenTheScreenResumes() {
        for (Class<? extends Activity> screen : java.util.List.of(ChingariActivity.class, DubsmashActivity.class,
                FacebookActivity.class, FunimateActivity.class, InstagramActivity.class, JoshActivity.class,
                LikeeActivity.class, MxTakaTakActivity.class, PinterestActivity.class, RizzleActivity.class,
                RoposoActivity.class, ShareChatActivity.class, TikTokActivity.class, TrellActivity.class,
                TrillerActivity.class, TwitterActivity.class, VimeoActivity.class)) {
            // The controller is kept so the test can drive the lifecycle after the first setup.
            org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(screen, new Intent().putExtra("CopyIntent", "")).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            EditText field = controller.get().findViewById(R.id.et_text);
            field.setText("https://example.com/typed");
            // Goes through pause, stop, restart, start and resume as leaving and returning does;
            // nothing on the way back may overwrite the typed text with the empty extra or any
            // clipboard text.
            controller.pause().stop().restart().start().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertEquals(screen.toString(), "https://example.com/typed", field.getText().toString());
        }
    }

    /** With no network, each screen says so and takes down the progress dialog that it showed. */
    @Test
    public void offlineDownloadToastsAndLeavesNoProgress() {
        // Each row pairs a screen with a link it accepts, so only the missing network can stop the
        // download.
        Object[][] screens = {
                {ChingariActivity.class, "https://chingari.io/post/c1"},
                {DubsmashActivity.class, "https://dubsmash.com/v/d1"},
                {FunimateActivity.class, "https://www.funimate.com/video/f1"},
                {JoshActivity.class, "https://share.myjosh.in/post/j1"},
                {MxTakaTakActivity.class, "https://share.mxtakatak.com/video/m1"},
                {PinterestActivity.class, "https://pin.it/video1"},
                {RizzleActivity.class, "https://www.rizzle.tv/video/z1"},
                {RoposoActivity.class, "https://www.roposo.com/story/r1"},
                {ShareChatActivity.class, "https://sharechat.com/video/s1"},
                {TikTokActivity.class, "https://www.tiktok.com/@user/video/701"},
                {TrellActivity.class, "https://trell.co/watch/t1"},
                {TrillerActivity.class, "https://triller.co/some-user/video/x1"},
                {TwitterActivity.class, "https://twitter.com/user/status/123"},
                {VimeoActivity.class, "https://vimeo.com/101"},
        };
        for (Object[] screen : screens) {
            // The cast is unchecked because the rows are Object arrays, but every first column
            // above is an Activity class.
            @SuppressWarnings("unchecked")
            Activity activity = open((Class<? extends Activity>) screen[0], (String) screen[1]);
            // A null active network is how the shadow ConnectivityManager reports no connection;
            // it is set after opening, so only the click sees it.
            shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .setActiveNetworkInfo(null);
            activity.findViewById(R.id.login_btn1).performClick();
            assertEquals(screen[0].toString(), activity.getString(R.string.no_net_conn),
                    ShadowToast.getTextOfLatestToast());
            // getLatestDialog must be non-null here, so each screen is expected to have shown its
            // progress dialog before finding no network, and then to have dismissed it.
            assertFalse(screen[0].toString(), ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void openAppWithoutTheAppToasts() {
        Activity activity = open(RoposoActivity.class, "");
        // Robolectric installs no other apps by default, so opening the site's own app has nothing
        // to start and the screen must toast app_not_available.
        activity.findViewById(R.id.LLOpenRoposo).performClick();
        assertEquals(activity.getString(R.string.app_not_available), ShadowToast.getTextOfLatestToast());
    }
}
