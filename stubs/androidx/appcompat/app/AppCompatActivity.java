/*
 * Stand-in for androidx.appcompat's AppCompatActivity (AndroidX is not served by the registries
 * reached here): a plain platform Activity, themed by the manifest.
 */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
