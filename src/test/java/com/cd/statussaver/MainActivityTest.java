package com.cd.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.cd.statussaver.activity.MainActivity;
import com.prisha.allvideodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
