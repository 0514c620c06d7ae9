/*
 * Stand-in for androidx.appcompat's AppCompatActivity (AndroidX is not served by the registries
 * reached here): a platform Activity, themed by the manifest, that hosts support fragments.
 */
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike AndroidX, only resume and pause reach the fragment manager.
        fragmentManager.setResumed(true);
    }

    @Override
    protected void onPause() {
        fragmentManager.setResumed(false);
        super.onPause();
    }
}
