/*
 * Robolectric tests of the Instagram screen, driven against SitesServer instead of the live site.
 * Each test starts InstagramActivity through open(), clicks its buttons, and checks the
 * DownloadManager requests it makes, using requested() to read them in order from a given index.
 * Login is simulated by logIn(), which posts the site's form, copies the returned cookies into the
 * shared CookieManager, and tells the WebView client that a page finished. The server and cookies
 * are reset before every test so that no login state carries over between tests. The waiting and
 * download checks are handed to DownloaderTest's await, downloads and downloadsEach.
 */
package com.cd.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.cd.statussaver.DownloaderTest.await;
import static com.cd.statussaver.DownloaderTest.downloads;
import static com.cd.statussaver.DownloaderTest.downloadsEach;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cd.statussaver.activity.InstagramActivity;
import com.cd.statussaver.activity.LoginActivity;
import com.cd.statussaver.util.AppUtils;
import com.prisha.allvideodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sites.SitesServer;

@RunWith(RobolectricTestRunner.class)
public class InstagramTest {

    @Before
    public void sites() throws Exception {
        SitesServer.start();
        // Cookies are cleared so that a login from an earlier test cannot make a private post
        // download at once or make the stories list appear.
        CookieManager.getInstance().removeAllCookies(null);
    }

    /**
     * Starts the activity with the link as the "CopyIntent" extra, and setup() carries it to the
     * resumed state. It then advances the main looper by 600 ms so that work posted with a delay
     * in that window has run before the test reads the screen.
     */
    private static InstagramActivity open(String link) {
        InstagramActivity activity = Robolectric.buildActivity(InstagramActivity.class,
                new Intent().putExtra("CopyIntent", link)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    /**
     * Returns the URLs of requests from index from up to the current count, in order, and asserts
     * that each file goes to AppUtils.instagramDirectory. For example, after the single-item post
     * the count is 1; after the two-item post it is 3, so requested(downloads, 1) returns only the
     * two new URLs.
     */
    private static List<String> requested(ShadowDownloadManager downloads, int from) {
        List<String> urls = new ArrayList<>();
        for (int id = from; id < downloads.getRequestCount(); id++) {
            DownloadManager.Request request = downloads.getRequest(id);
            assertEquals(AppUtils.instagramDirectory,
                    new File(shadowOf(request).getDestination().getPath()).getParentFile());
            urls.add(shadowOf(request).getUri().toString());
        }
        return urls;
    }

    /** Logs in on the site's login page, as the user would in the web view, and loads the page. */
    private static void logIn(WebView webView, String user) throws Exception {
        // The login POST goes to the instagram.com URL, and the test relies on the server
        // answering it with the session cookies.
        HttpURLConnection login = (HttpURLConnection) new URL("https://www.instagram.com/accounts/login/").openConnection();
        login.setDoOutput(true);
        try (OutputStream out = login.getOutputStream()) {
            out.write(("username=" + user + "&password=secret").getBytes(StandardCharsets.UTF_8));
        }
        login.getHeaderFields().forEach((name, values) -> {
            // The status line comes back under a null header name, which equalsIgnoreCase rejects,
            // so only real Set-Cookie headers are copied.
            if ("Set-Cookie".equalsIgnoreCase(name)) {
                values.forEach(cookie -> CookieManager.getInstance().setCookie("https://www.instagram.com", cookie));
            }
        });
        // Robolectric's WebView loads no pages, so the app's client is called directly, as if the
        // home page had finished loading after the login. This is the point where the app can read
        // the new cookies.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://www.instagram.com/");
    }

    /**
     * Searches depth-first in child order and returns the first WebView it finds, or null when the
     * tree holds none.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void postsDownloadEachOfTheirItems() throws Exception {
        InstagramActivity activity = open("https://www.instagram.com/p/single1/");
        EditText field = activity.findViewById(R.id.et_text);
        // The link from the intent appears in the text field before anything is clicked.
        assertEquals("https://www.instagram.com/p/single1/", field.getText().toString());
        ShadowDownloadManager downloads = downloads(activity);
        activity.findViewById(R.id.login_btn1).performClick();
        // The progress dialog is the latest dialog shown once the click has started the fetch.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // A single-item post gives exactly one request, and the progress dialog is gone by the
        // time it is made.
        await(() -> downloads.getRequestCount() == 1);
        assertFalse(progress.isShowing());
        assertEquals(List.of("https://scontent.cdninstagram.com/single1_n.jpg"), requested(downloads, 0));
        // The field is emptied after a successful download.
        assertEquals("", field.getText().toString());

        // Back closes the progress dialog; the post still downloads.
        field.setText("https://www.instagram.com/p/multi1/");
        activity.findViewById(R.id.login_btn1).performClick();
        ShadowDialog.getLatestDialog().onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A count of 3 is the 1 earlier request plus the 2 items of the multi-item post, so the
        // dialog being dismissed did not stop the download.
        await(() -> downloads.getRequestCount() == 3);
        assertEquals(List.of("https://scontent.cdninstagram.com/multi1_n.jpg",
                "https://scontent.cdninstagram.com/multi1_v.mp4"), requested(downloads, 1));

        // Each array pairs a page link, a post and then a reel, with the single media URL it
        // should request.
        downloadsEach(InstagramActivity.class, AppUtils.instagramDirectory,
                new String[]{"https://www.instagram.com/p/video1/", "https://scontent.cdninstagram.com/video1_v.mp4"},
                new String[]{"https://www.instagram.com/reel/r1/", "https://scontent.cdninstagram.com/r1_v.mp4"});
    }

    /** A private post asks to log in; once logged in, the post is fetched again and downloads. */
    @Test
    public void privatePostPromptsLoginThenDownloads() throws Exception {
        InstagramActivity activity = open("https://www.instagram.com/p/private1/");
        activity.findViewById(R.id.login_btn1).performClick();
        // The latest dialog is expected to hold the login button once the private post has been
        // answered.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.login) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.login).performClick();
        Dialog loginDialog = ShadowDialog.getLatestDialog();
        WebView webView = webViewIn(loginDialog.getWindow().getDecorView());
        // The login dialog's WebView first loads the site root.
        assertEquals("https://www.instagram.com", shadowOf(webView).getLastLoadedUrl());
        logIn(webView, "alice");
        // Finishing the login page closes the dialog, and the post is then fetched again without
        // another click.
        assertTrue(!loginDialog.isShowing());
        ShadowDownloadManager downloads = downloads(activity);
        await(() -> downloads.getRequestCount() == 1);
        assertEquals(List.of("https://scontent.cdninstagram.com/private1_n.jpg"), requested(downloads, 0));
        // Another page of the login finishes: the post is not fetched again.
        Dialog latest = ShadowDialog.getLatestDialog();
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://www.instagram.com/accounts/onetap/");
        // Finding the same dialog as the latest shows that no new dialog was opened for a second
        // fetch.
        assertSame(latest, ShadowDialog.getLatestDialog());
    }

    /**
     * Logging in shows the users with stories; a user's stories list, and one of them downloads.
     * Logging out hides them again.
     */
    @Test
    public void loginShowsStoriesAndHighlightsAndLogoutClearsThem() throws Exception {
        // An empty link leaves the screen with nothing to fetch, so only the login and stories
        // parts are exercised.
        InstagramActivity activity = open("");
        activity.findViewById(R.id.tvLogin).performClick();
        // Robolectric records the started activity but does not run it, so the test builds
        // LoginActivity itself from the same intent.
        Intent toLogin = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        logIn(webViewIn(login.getWindow().getDecorView()), "bob");
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The login result is handed back to the waiting activity, as the platform would do.
        shadowOf(activity).receiveResult(toLogin, Activity.RESULT_OK, shadowOf(login).getResultIntent());

        assertTrue(((Switch) activity.findViewById(R.id.switchLogin)).isChecked());
        assertEquals(activity.getString(R.string.stories),
                ((TextView) activity.findViewById(R.id.tvViewStories)).getText().toString());
        RecyclerView users = activity.findViewById(R.id.rvUserList);
        await(() -> users.getVisibility() == View.VISIBLE && users.getChildCount() == 2);
        // Pulls the digits of the ds_user_id cookie. For "csrftoken=x; ds_user_id=42; sessionid=y"
        // this gives "42", so the first user is expected to be "friend1_of_42" and the story to be
        // "421_1.mp4". If the cookie is missing, the whole cookie string is kept and the assertion
        // fails.
        String userId = CookieManager.getInstance().getCookie("https://www.instagram.com")
                .replaceFirst(".*ds_user_id=(\\d+).*", "$1");
        assertEquals("friend1_of_" + userId,
                ((TextView) users.getChildAt(0).findViewById(R.id.idTvAppName)).getText().toString());

        users.getChildAt(0).performClick();
        RecyclerView stories = activity.findViewById(R.id.rvStories);
        await(() -> stories.getVisibility() == View.VISIBLE && stories.findViewById(R.id.tv_download) != null);
        // Each story card keeps its layout's height.
        assertEquals(Math.round(120 * activity.getResources().getDisplayMetrics().density),
                ((View) stories.findViewById(R.id.tv_download).getParent()).getHeight());
        stories.findViewById(R.id.tv_download).performClick();
        ShadowDownloadManager downloads = downloads(activity);
        // No wait is needed here, because the request is expected to exist as soon as the click
        // returns.
        assertEquals(List.of("https://scontent.cdninstagram.com/" + userId + "1_1.mp4"), requested(downloads, 0));

        activity.findViewById(R.id.RLLoginInstagram).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the logout before the visibility checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, users.getVisibility());
        assertEquals(View.GONE, stories.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvLogin).getVisibility());
    }
}
