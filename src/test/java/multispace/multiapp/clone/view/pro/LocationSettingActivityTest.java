package multispace.multiapp.clone.view.pro;

import static app.installer.CloneTestKit.apk;
import static app.installer.CloneTestKit.hostApp;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.location.LocationStore;
import app.runtime.HiddenAppStore;
import multispace.multiapp.clone.R;
import multispace.multiapp.clone.ScreenDriver;
import multispace.multiapp.clone.bean.LocationInfo;
import multispace.multiapp.clone.view.pro.location.LocationSettingActivity;
import multispace.multiapp.clone.view.pro.location.map.MapActivity;

@RunWith(RobolectricTestRunner.class)
public class LocationSettingActivityTest {

    @Before
    public void freshProcess() {
        LocationStore.instance = null;
    }

    private static void press(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    @Test
    public void aPointPickedOnTheMapIsSavedForTheAppAndItsSwitchFollows() throws Exception {
        hostApp("app.one", 1, apk("one.apk", false).getPath());
        HiddenAppStore.installPackage("app.one", 0, true);
        ActivityController<LocationSettingActivity> screen = Robolectric.buildActivity(LocationSettingActivity.class).setup();
        LocationSettingActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        XpActivityTest.await(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals(asList("app.one", list.getString(R.string.not_set_gps_location)), ScreenDriver.texts(row));
        press(row.findViewById(R.id.enable));
        assertFalse(((CheckBox) row.findViewById(R.id.enable)).isChecked());
        assertEquals(list.getString(R.string.set_location_first), ShadowToast.getTextOfLatestToast());

        // The permission asked for is a hidden string, "": AndroidX refuses to request an empty name; once it
        // is granted, the row opens the map for its app (the extra's key is "" too).
        assertThrows(IllegalArgumentException.class, row::performClick);
        shadowOf(list.getApplication()).grantPermissions("");
        row.performClick();
        Intent map = shadowOf(list).getNextStartedActivity();
        assertEquals("app.one", map.getStringExtra(""));

        screen.pause();
        ActivityController<MapActivity> mapScreen = Robolectric.buildActivity(MapActivity.class, map);
        // onMapReady parses hidden view ids, Integer.parseInt(""), before it asks for the location settings and
        // the device location and before it sets the camera-idle listener that picks the map's centre.
        assertThrows(NumberFormatException.class, mapScreen::setup);
        MapActivity picker = mapScreen.get();
        picker.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.85, 2.35), 16f));
        shadowOf(Looper.getMainLooper()).idle();
        View submit = picker.findViewById(R.id.submit_location_button);
        submit.performClick();
        assertEquals(list.getString(R.string.empty_empty), ShadowToast.getTextOfLatestToast());
        assertNull(LocationStore.getInstance().getLocation("app.one"));

        picker.updateCenterLocation();
        submit.performClick();
        assertTrue(picker.isFinishing());
        LocationInfo saved = LocationStore.getInstance().getLocation("app.one");
        assertEquals(asList(48.85, 2.35, true), asList(saved.getLatitude(), saved.getLongitude(), saved.isEnabled()));

        screen.resume();
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox enable = rows.getChildAt(0).findViewById(R.id.enable);
        assertTrue(enable.isChecked());
        assertTrue(ScreenDriver.texts(rows).contains(list.getString(R.string.use_mock_location, "48.85", "2.35")));
        press(enable);
        assertFalse(LocationStore.getInstance().getLocation("app.one").isEnabled());
        assertTrue(ScreenDriver.texts(rows).contains(list.getString(R.string.real_location)));
    }
}
