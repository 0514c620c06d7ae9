/*
 * Robolectric tests of the home screen. The first test checks that the title, the two banners and
 * the app grid are present. The second test clicks every tile in the grid, and for each one it
 * reads the activity that the tile started, checks the empty "CopyIntent" extra, and counts the
 * distinct screens reached.
 */
package com.cd.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cd.statussaver.activity.MainActivity;
import com.prisha.allvideodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeShowsTitleBannersAndGrid() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) activity.findViewById(R.id.TVTitle)).getText().toString());
        assertNotNull(activity.findViewById(R.id.mb_banner_view_top));
        assertNotNull(activity.findViewById(R.id.mb_banner_view));
        assertNotNull(activity.findViewById(R.id.idRvAppsList));
    }

    /** One tile per downloader and one for WhatsApp; each starts its screen with "CopyIntent" "". */
    @Test
    public void everyTileStartsItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup grid = activity.findViewById(R.id.idRvAppsList);
        Set<String> screens = new HashSet<>();
        // The grid's children are rows, and each row is a ViewGroup of clickable tiles, so both
        // levels are walked.
        for (int row = 0; row < grid.getChildCount(); row++) {
            ViewGroup tiles = (ViewGroup) grid.getChildAt(row);
            for (int i = 0; i < tiles.getChildCount(); i++) {
                tiles.getChildAt(i).performClick();
                // getNextStartedActivity removes the intent it returns, so each click is matched
                // with the activity that click started.
                Intent started = shadowOf(activity).getNextStartedActivity();
                assertEquals("", started.getStringExtra("CopyIntent"));
                screens.add(started.getComponent().getClassName());
            }
        }
        // The set counts each activity class once, so 18 means 18 distinct screens, however many
        // tiles lead to the same one.
        assertEquals(18, screens.size());
    }
}
