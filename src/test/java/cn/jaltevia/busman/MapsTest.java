package cn.jaltevia.busman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {

    /** the GPS reports a fix, as the phone's location service does */
    private static void gpsFix(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(30);
        shadowOf(manager).simulateLocation(fix);
    }

    @Test
    public void whereObaShowsTheBusesAndMyLocation() {
        Server.get();
        final WhereObaActivity activity = Robolectric.buildActivity(WhereObaActivity.class).setup().get();
        final ViewGroup surface = (ViewGroup) activity.mapView.getChildAt(0);
        Server.await(() -> surface.getChildCount() == 2);
        assertEquals("欧巴在哪", ((TextView) activity.findViewById(R.id.lb_generaltitle)).getText().toString());
        // zoomed to fit both buses: centred between them
        assertEquals((23.1066 + 23.1291) / 2, activity.baiduMap.getMapStatus().target.latitude, 1e-9);

        surface.getChildAt(0).performClick();
        String name = ((TextView) activity.findViewById(R.id.oba_name)).getText().toString();
        Map<String, String> routes = new HashMap<>();
        routes.put("欧巴1号", "线路名称：B1路");
        routes.put("欧巴2号", "线路名称：B2路");
        assertEquals(routes.get(name), ((TextView) activity.findViewById(R.id.bus_plate)).getText().toString());
        activity.findViewById(R.id.bus_route).performClick();
        assertNull(activity.findViewById(R.id.oba_name));

        gpsFix(23.12, 113.30);
        Server.await(() -> activity.baiduMap.getLocationData() != null);
        assertEquals(500f, activity.baiduMap.getLocationData().accuracy, 0);
        assertEquals(12f, activity.baiduMap.getMapStatus().zoom, 0);
        assertEquals(113.30, activity.baiduMap.getMapStatus().target.longitude, 1e-9);
    }

    @Test
    public void whereObaWithNoVehicleSaysSo() {
        ApiServer server = Server.get();
        Object buses = server.data.remove("buses");
        try {
            Robolectric.buildActivity(WhereObaActivity.class).setup();
            Server.await(() -> ShadowToast.getLatestToast() != null);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_no_vehicle), ShadowToast.getTextOfLatestToast());
        } finally {
            server.data.put("buses", buses);
        }
    }

    @Test
    public void locationShowsAPointOrMyPosition() {
        Intent point = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class)
                .putExtra("longitude", 113.3245).putExtra("latitude", 23.1066);
        final LocationActivity shown = Robolectric.buildActivity(LocationActivity.class, point).setup().get();
        final ViewGroup surface = (ViewGroup) shown.mapView.getChildAt(0);
        Server.await(() -> surface.getChildCount() == 1);
        assertEquals(18f, shown.baiduMap.getMapStatus().zoom, 0);
        assertEquals(23.1066, shown.baiduMap.getMapStatus().target.latitude, 1e-9);
        assertEquals("地图", ((TextView) shown.findViewById(R.id.lb_generaltitle)).getText().toString());

        final LocationActivity mine = Robolectric.buildActivity(LocationActivity.class).setup().get();
        gpsFix(23.12, 113.30);
        Server.await(() -> mine.baiduMap.getLocationData() != null);
        assertEquals(30f, mine.baiduMap.getLocationData().accuracy, 0);
        assertEquals(16f, mine.baiduMap.getMapStatus().zoom, 0);
    }
}
