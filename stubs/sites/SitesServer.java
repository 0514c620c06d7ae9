/*
 * Stand-in for the web sites that the downloaders fetch: one HTTPS server on 127.0.0.1:443 that
 * answers for every name in stubs/sites/hosts. The JVM reaches it at the sites' real URLs when run
 * with -Djdk.net.hosts.file=stubs/sites/hosts and -Djavax.net.ssl.trustStore=target/sites.jks
 * (made at build time by keytool for those names). Each page is built from the request: the last
 * part of the link's path is the post id, which names the media, and a media link (a file name
 * with an extension) gives bytes made from its own path, unless its name starts with "gone" (a
 * removed file); TikTok's video links give a real short MP4, made once by the machine's ffmpeg.
 */
package sites;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SitesServer {
    private static HttpsServer server;
    private static File video;
    /** The Instagram sessions: the session id of each login, and the id of its user. */
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();

    /** Starts the server once for this JVM; a server that already listens is kept. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        video = new File(new File(System.getProperty("javax.net.ssl.trustStore")).getParentFile(), "sites-video.mp4");
        if (!video.exists()) {
            new ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=160x100:rate=10", "-t", "1",
                    "-pix_fmt", "yuv420p", video.getPath()).redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .redirectErrorStream(true).start().waitFor();
        }
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException alreadyListening) {
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", SitesServer::answer);
        server.start();
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String id = path.substring(path.lastIndexOf('/') + 1);
        String media = "https://" + host + "/media/" + id + ".mp4";
        String site = host.replaceFirst("^(www|m)\\.", "");
        if (site.equals("twittervideodownloaderpro.com")) {
            tweetMedia(exchange, form(exchange, "id"));
        } else if (site.equals("instagram.com") || site.equals("i.instagram.com")) {
            instagram(exchange, site, path);
        } else if (site.startsWith("tiktok-") || site.equals("api.tiktokv.com")) {
            tiktokService(exchange, site);
        } else if (site.endsWith("tiktokcdn.com") && id.endsWith(".mp4")) {
            // Every video link on that CDN gets the same one-second test clip, whatever its id,
            // where TikTok's CDN serves the video that the id names.
            send(exchange, "video/mp4", Files.readAllBytes(video.toPath()));
        } else if (site.equals("tiktok.com")) {
            nextData(exchange, "{\"itemInfo\":{\"itemStruct\":{\"id\":\"" + id + "\",\"video\":{\"downloadAddr\":"
                    + "\"https://v16-web.tiktokcdn.com/video/" + id + ".mp4\"}}}},\"initialProps\":{\"$wid\":\"w" + id + "\"}");
        } else if (id.contains(".") && id.startsWith("gone")) {
            refuse(exchange, 404);
        } else if (id.contains(".")) {
            // Any other file link, a .jpg too, is labelled video/mp4 and holds only the text
            // "media " and its own path, unlike the real sites, which send the file itself.
            send(exchange, "video/mp4", ("media " + path).getBytes(StandardCharsets.UTF_8));
        } else if (site.equals("pin.it")) {
            exchange.getResponseHeaders().set("Location", "https://www.pinterest.com/pin/" + id + "/sent/?invite_code=1");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        } else if (site.equals("pinterest.com")) {
            pin(exchange, id);
        } else if (site.equals("chingari.io") || site.equals("facebook.com")) {
            page(exchange, "<meta property=\"og:video\" content=\"" + media + "\">");
        } else if (site.equals("roposo.com")) {
            page(exchange, "<meta property=\"og:image\" content=\"https://" + host + "/media/" + id + ".jpg\">"
                    + "<meta property=\"og:video\" content=\"" + media + "\">");
        } else if (site.equals("sharechat.com")) {
            // A post whose id starts with "bare" names no thumbnail.
            String thumbnail = id.startsWith("bare") ? ""
                    : "\"thumbnail\":\"https://" + host + "/media/" + id + ".jpg\",";
            page(exchange, "<script type=\"application/ld+json\">{\"@type\":\"VideoObject\"," + thumbnail
                    + "\"contentUrl\":\"" + media + "\"}</script>");
        } else if (site.equals("rizzle.tv")) {
            nextData(exchange, "{\"post\":{\"video\":{\"originalUrl\":\"" + media + "\"}}}");
        } else if (site.equals("trell.co")) {
            nextData(exchange, "{\"result\":{\"result\":{\"trail\":{\"posts\":[{\"video\":\"" + media + "\"}]}}}}");
        } else if (site.equals("triller.co") || site.equals("dubsmash.com")) {
            page(exchange, "", "<video src=\"" + media + "\"></video>");
        } else if (site.equals("funimate.com")) {
            page(exchange, "<meta property=\"twitter:player:stream\" content=\"" + media + "\">");
        } else if (site.equals("josh-api.sites.test")) {
            String cdn = "https://cdn.myjosh.in/" + id + "/{quality}/{resolution}";
            json(exchange, "{\"data\":{\"video_url\":\"" + cdn + ".mp4\",\"thumbnail_url\":\""
                    + cdn + "/{thumbnail_type}.jpg\"}}");
        } else if (site.equals("vimeo-api.sites.test")) {
            String link = form(exchange, "url");
            page(exchange, "", "<a download href=\"https://player.vimeo.com/media/"
                    + link.substring(link.lastIndexOf('/') + 1) + ".mp4\">Download</a>");
        } else if (site.equals("share.mxtakatak.com")) {
            String post = "{\"entities\":{\"" + id + "\":{\"thumbnail\":\"https://media.mxtakatak.com/" + id
                    + ".jpg\",\"content_url\":\"https://media.mxtakatak.com/" + id + ".mp4\",\"audio\":{\"url\":"
                    + "\"https://media.mxtakatak.com/" + id + ".mp3\"}}}}";
            send(exchange, "text/plain", Base64.getEncoder().encode(post.getBytes(StandardCharsets.UTF_8)));
        } else if (site.equals("likee.video")) {
            page(exchange, "", "<script>window.data = {\"video_url\":\"https://video.like.video/" + id
                    + "_4.mp4\"};</script>");
        } else {
            refuse(exchange, 404);
        }
    }

    private static void page(HttpExchange exchange, String head) throws IOException {
        page(exchange, head, "");
    }

    private static void page(HttpExchange exchange, String head, String body) throws IOException {
        send(exchange, "text/html; charset=utf-8",
                ("<html><head>" + head + "</head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A pin page: a pin id that starts with "story" is a story pin, with "video" a video pin,
     * with "gone" a removed pin, whose page is not found, otherwise an image pin.
     */
    private static void pin(HttpExchange exchange, String id) throws IOException {
        if (id.startsWith("gone")) {
            refuse(exchange, 404);
            return;
        }
        String story = "null";
        String videos = "null";
        if (id.startsWith("story")) {
            story = "{\"pages\":[{\"video\":{\"video_list\":{\"V_HLSV3_MOBILE\":{\"url\":\"https://v.pinimg.com/videos/hls/"
                    + id + ".m3u8\",\"thumbnail\":\"https://i.pinimg.com/thumbs/" + id + ".jpg\"}}}}]}";
        } else if (id.startsWith("video")) {
            videos = "{\"video_list\":{\"V_720P\":{\"url\":\"https://v.pinimg.com/videos/720p/" + id
                    + ".mp4\",\"thumbnail\":\"https://i.pinimg.com/thumbs/" + id + ".jpg\"}}}";
        }
        String data = "{\"story_pin_data\":" + story + ",\"videos\":" + videos
                + ",\"images\":{\"orig\":{\"url\":\"https://i.pinimg.com/originals/" + id + ".jpg\"}}}";
        page(exchange, "", "<script id=\"__PWS_DATA__\" type=\"application/json\">{\"props\":{\"initialReduxState\":"
                + "{\"resources\":{\"PinResource\":{\"" + id + "\":{\"data\":" + data + "}}}}}}</script>");
    }

    /** A value of the request's form body. */
    private static String form(HttpExchange exchange, String name) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts[0].equals(name) && parts.length == 2) {
                    return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    /** The media of a tweet: an even tweet id has one image, an odd one a video in two sizes. */
    private static void tweetMedia(HttpExchange exchange, String id) throws IOException {
        // The kind of media comes only from the id's parity here: for example, 12 gives one image
        // and 13 gives a video in two sizes, whereas a real tweet's media do not follow from its
        // id.
        String items = Long.parseLong(id) % 2 == 0
                ? "{\"type\":\"image\",\"url\":\"https://pbs.twimg.com/media/" + id + ".jpg\"}"
                : "{\"type\":\"video\",\"url\":\"https://video.twimg.com/" + id + "_320.mp4\"},"
                + "{\"type\":\"video\",\"url\":\"https://video.twimg.com/" + id + "_720.mp4\"}";
        json(exchange, "{\"items\":[" + items + "]}");
    }

    /**
     * The TikTok services. The info service knows the videos whose id ends in 1; the request
     * service names a GET of the item's detail, with the header that the detail asks for, for ids
     * ending in 2, and answers POST (which the app does not follow) for the others.
     */
    private static void tiktokService(HttpExchange exchange, String site) throws IOException {
        String id;
        if (site.equals("api.tiktokv.com")) {
            String path = exchange.getRequestURI().getPath();
            id = path.substring(path.lastIndexOf('/') + 1);
            if (!id.equals(exchange.getRequestHeaders().getFirst("X-Item"))) {
                refuse(exchange, 403);
                return;
            }
            json(exchange, "{\"data\":{\"item\":{\"video\":{\"urlList\":[\"https://v16.tiktokcdn.com/video/" + id
                    + "\"]},\"cover\":{\"urlList\":[\"https://p16.tiktokcdn.com/cover/" + id + ".jpg\"]}}}}");
            return;
        }
        String link = new String(Base64.getUrlDecoder().decode(form(exchange, "tiktokurl")), StandardCharsets.UTF_8);
        id = link.replaceFirst("[?#].*", "").substring(link.replaceFirst("[?#].*", "").lastIndexOf('/') + 1);
        if (site.equals("tiktok-info.sites.test") && id.endsWith("1")) {
            json(exchange, "{\"url\":\"https://v16.tiktokcdn.com/video/" + id + "\"}");
        } else if (site.equals("tiktok-request.sites.test")) {
            json(exchange, "{\"method\":\"" + (id.endsWith("2") ? "GET" : "POST") + "\",\"url\":"
                    + "\"https://api.tiktokv.com/aweme/detail/" + id + "\",\"data\":{\"X-Item\":\"" + id + "\"}}");
        } else {
            refuse(exchange, 404);
        }
    }

    /**
     * Instagram: the login page sets a session for the user who logs in; a post or reel page lists
     * the post's media (a post whose code starts with "multi" holds an image and a video, a reel or
     * one with "video" is one video, with "private" it shows only to a session); the stories tray
     * and a user's stories answer a session only.
     */
    private static void instagram(HttpExchange exchange, String site, String path) throws IOException {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        String userId = null;
        for (String part : (cookie == null ? "" : cookie).split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair[0].equals("sessionid") && pair.length == 2) {
                userId = sessions.get(pair[1]);
            }
        }
        String[] parts = path.split("/");
        String cdn = "https://scontent.cdninstagram.com/";
        // Any username logs in, and the password is never read, unlike Instagram, which checks it.
        if (path.startsWith("/accounts/login") && exchange.getRequestMethod().equals("POST")) {
            String user = form(exchange, "username");
            // The user id comes from the name's hash, so the same name always gets the same id.
            String id = String.valueOf(Math.abs(user.hashCode()) % 100000 + 1);
            // The session is the name itself in Base64, so logging in twice gives the same
            // session, where Instagram hands out a new one.
            String session = Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(("session:" + user).getBytes(StandardCharsets.UTF_8));
            sessions.put(session, id);
            exchange.getResponseHeaders().add("Set-Cookie", "sessionid=" + session + "; Path=/");
            exchange.getResponseHeaders().add("Set-Cookie", "ds_user_id=" + id + "; Path=/");
            page(exchange, "", "Welcome");
        } else if (site.equals("instagram.com") && parts.length > 2 && parts[1].matches("p|reel")) {
            String code = parts[2];
            // Any session sees a private post here, whoever logged in, where Instagram shows it
            // only to the owner's approved followers.
            if (code.startsWith("private") && userId == null) {
                page(exchange, "<script>window._sharedData = {\"entry_data\":{\"ProfilePage\":[{\"graphql\":"
                        + "{\"user\":{\"is_private\":true}}}]}};</script>", "");
                return;
            }
            String image = "\"image_versions2\":{\"candidates\":[{\"url\":\"" + cdn + code + "_n.jpg\"}]}";
            String video = "\"media_type\":2,\"video_versions\":[{\"url\":\"" + cdn + code + "_v.mp4\"}]," + image;
            String item = code.startsWith("multi")
                    ? "\"media_type\":8,\"carousel_media\":[{\"media_type\":1," + image + "},{" + video + "}]"
                    : code.startsWith("video") || parts[1].equals("reel") ? video : "\"media_type\":1," + image;
            page(exchange, "", "<script>\nwindow.__additionalData = {\"items\":[{" + item + ",\"code\":\"" + code
                    + "\",\"user\":{\"username\":\"owner\",\"full_name\":\"Owner\",\"pk\":1,"
                    + "\"profile_pic_url\":\"" + cdn + "owner.jpg\"}}],\"num_results\":1};\n</script>");
        } else if (site.equals("instagram.com")) {
            page(exchange, "", "<form method=\"post\" action=\"/accounts/login/\"><input name=\"username\">"
                    + "<input name=\"password\" type=\"password\"><button>Log in</button></form>");
        } else if (userId == null) {
            refuse(exchange, 401);
        } else if (path.endsWith("/reels_tray/")) {
            StringBuilder tray = new StringBuilder();
            // Every session's tray holds the same two made-up friends, whose ids append 1 and 2 to
            // the user id; for example, user 42 gives 421 and 422.
            for (int i = 1; i <= 2; i++) {
                tray.append(i > 1 ? "," : "").append("{\"user\":{\"pk\":").append(userId).append(i)
                        .append(",\"username\":\"friend").append(i).append("_of_").append(userId)
                        .append("\",\"profile_pic_url\":\"").append(cdn).append("friend").append(i).append(".jpg\"}}");
            }
            json(exchange, "{\"tray\":[" + tray + "]}");
        } else {
            // The owner is the path's second-to-last part, and whatever it is gets two stories, a
            // video and then an image named after it.
            String owner = parts[parts.length - 2];
            json(exchange, "{\"data\":{\"items\":[{\"thumbnail_url\":\"" + cdn + owner + "_1.jpg\",\"media_url\":\""
                    + cdn + owner + "_1.mp4\"},{\"thumbnail_url\":\"" + cdn + owner + "_2.jpg\",\"media_url\":\""
                    + cdn + owner + "_2.jpg\"}]}}");
        }
    }


    /** An answer with no body: the request is not served. */
    private static void refuse(HttpExchange exchange, int status) throws IOException {
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    private static void json(HttpExchange exchange, String body) throws IOException {
        send(exchange, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    /** A Next.js page: its __NEXT_DATA__ script holds the page's props. */
    private static void nextData(HttpExchange exchange, String pageProps) throws IOException {
        page(exchange, "", "<script id=\"__NEXT_DATA__\" type=\"application/json\">{\"props\":{\"pageProps\":"
                + pageProps + "}}</script>");
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
