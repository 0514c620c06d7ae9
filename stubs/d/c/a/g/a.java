/*
 * Stand-in for the unidentified library whose a() the app puts into its User-Agent between the
 * build and the device name: the HTTP client's own agent token.
 */
package d.c.a.g;

public class a {
    public static String a() {
        return okhttp3.internal.Version.userAgent();
    }
}
