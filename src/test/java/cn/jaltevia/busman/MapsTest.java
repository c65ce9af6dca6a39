/*
 * Checks the bus map and the location map under Robolectric by measuring marker views on the map's
 * drawing surface, which is the first child of the map view. The map exposes no centre or zoom to
 * read, so the helpers turn two markers' pixel positions and their known longitudes into a centre
 * longitude and a zoom level. Where a screen draws too few markers, probe markers are added.
 * gpsFix feeds a position through the shadow location manager. Each test waits on Server.await,
 * which keeps running the main looper, until markers appear or move, and only then measures.
 */
package cn.jaltevia.busman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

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
        // The permission is granted first, so that a fine-location check in the app passes before
        // the position is delivered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(30);
        // The shadow manager hands this position to the location listeners the app has registered,
        // as a real GPS report would.
        shadowOf(manager).simulateLocation(fix);
    }

    /** where the map draws a marker's point: the bottom centre of its view */
    private static double pointX(View marker) {
        // A marker not yet laid out has zero width and would give a wrong point, so callers wait
        // for a positive width before measuring.
        return marker.getX() + marker.getWidth() / 2.0;
    }

    private static double pointY(View marker) {
        return marker.getY() + marker.getHeight();
    }

    /** the longitude at the map's centre and its zoom, read off the first two markers, at west and east */
    private static double[] centreAndZoom(ViewGroup surface, double west, double east) {
        // Needs two laid-out markers at different longitudes: equal x positions give a zero scale
        // and non-finite results.
        View a = surface.getChildAt(0);
        View b = surface.getChildAt(1);
        // Child order is not relied on: the marker further left is matched to the west longitude.
        View westMarker = a.getX() < b.getX() ? a : b;
        View eastMarker = westMarker == a ? b : a;
        // the world is 256 * 2^zoom pixels round
        double pixelsPerDegree = (pointX(eastMarker) - pointX(westMarker)) / (east - west);
        // The centre is the pixel gap from the west marker to the surface middle, turned back into
        // degrees. The zoom solves 256 * 2^zoom / 360 = pixelsPerDegree. At zoom 12 that is about
        // 2912.7 px per degree, so markers 0.0601 degrees apart sit about 175 px apart. Only
        // longitude is read, because its pixel scale is the same across the whole map.
        return new double[] {west + (surface.getWidth() / 2.0 - pointX(westMarker)) / pixelsPerDegree,
                Math.log(pixelsPerDegree * 360 / 256) / Math.log(2)};
    }

    /** a marker put on the map as the app puts its own, where the map has none to read */
    private static void probe(BaiduMap map, double latitude, double longitude) {
        // Uses the app's own location icon, so the probe has a real size; it appears as another
        // child of the surface.
        map.addOverlay(new MarkerOptions().position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location)));
    }

    @Test
    public void whereObaShowsTheBusesAndMyLocation() {
        // Starting the shared server first gives the activity the bus data it loads.
        Server.get();
        final WhereObaActivity activity = Robolectric.buildActivity(WhereObaActivity.class).setup().get();
        final ViewGroup surface = (ViewGroup) activity.mapView.getChildAt(0);
        // The bus markers arrive asynchronously, so the looper is run until both are on the
        // surface.
        Server.await(() -> surface.getChildCount() == 2);
        assertEquals("欧巴在哪", ((TextView) activity.findViewById(R.id.lb_generaltitle)).getText().toString());
        // zoomed to fit both buses: centred between them
        final View bus = surface.getChildAt(0);
        View other = surface.getChildAt(1);
        // With both buses fitted, the midpoint of their marker points must be the surface centre,
        // to within 0.05 px on each axis.
        assertEquals(surface.getWidth() / 2.0, (pointX(bus) + pointX(other)) / 2, 0.05);
        assertEquals(surface.getHeight() / 2.0, (pointY(bus) + pointY(other)) / 2, 0.05);

        // A tap on a marker opens its info popup.
        bus.performClick();
        String name = ((TextView) activity.findViewById(R.id.oba_name)).getText().toString();
        // Either bus may be child 0, so the popup's name is read back and mapped to the plate text
        // expected for that bus.
        Map<String, String> routes = new HashMap<>();
        routes.put("欧巴1号", "线路名称：B1路");
        routes.put("欧巴2号", "线路名称：B2路");
        assertEquals(routes.get(name), ((TextView) activity.findViewById(R.id.bus_plate)).getText().toString());
        activity.findViewById(R.id.bus_route).performClick();
        // Tapping the route entry closes the popup, so its views are gone from the activity.
        assertNull(activity.findViewById(R.id.oba_name));

        // my first fix: the map centres on it at zoom 12 (no location layer is drawn)
        final float fitted = bus.getX();
        gpsFix(23.12, 113.30);
        Server.await(() -> bus.getX() != fitted);
        // Both bus markers are measured at these longitudes; the centre must be the reported
        // longitude 113.30, to within 1e-6 degrees.
        double[] map = centreAndZoom(surface, 113.2644, 113.3245);
        assertEquals(113.30, map[0], 1e-6);
        assertEquals(12, map[1], 1e-3);
    }

    @Test
    public void whereObaWithNoVehicleSaysSo() {
        ApiServer server = Server.get();
        // The one server keeps a single data map for every test, so the buses are taken out for
        // this test only and put back in finally, whatever the assertions do.
        Object buses = server.data.remove("buses");
        try {
            Robolectric.buildActivity(WhereObaActivity.class).setup();
            // The no-vehicle answer shows as a toast, and it only appears after the request
            // returns.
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
        // These extras give a point to show; without them, as for the second screen below, the map
        // follows the phone's own position.
        final LocationActivity shown = Robolectric.buildActivity(LocationActivity.class, point).setup().get();
        final ViewGroup surface = (ViewGroup) shown.mapView.getChildAt(0);
        // The only marker is the point's own.
        Server.await(() -> surface.getChildCount() == 1);
        // the point's marker at the centre, at zoom 18
        assertEquals(surface.getWidth() / 2.0, pointX(surface.getChildAt(0)), 0.05);
        assertEquals(surface.getHeight() / 2.0, pointY(surface.getChildAt(0)), 0.05);
        // A probe 0.0005 degrees east of the point gives the second marker needed to read the
        // zoom; at zoom 18 that gap is about 93 px.
        probe(shown.baiduMap, 23.1066, 113.3250);
        // The test waits for layout, so that the probe's width, and so its bottom-centre point, is
        // real.
        Server.await(() -> surface.getChildAt(1).getWidth() > 0);
        assertEquals(18, centreAndZoom(surface, 113.3245, 113.3250)[1], 1e-3);
        assertEquals("地图", ((TextView) shown.findViewById(R.id.lb_generaltitle)).getText().toString());

        final LocationActivity mine = Robolectric.buildActivity(LocationActivity.class).setup().get();
        final ViewGroup mySurface = (ViewGroup) mine.mapView.getChildAt(0);
        // This screen draws no marker of its own, so both reference points are probes, 0.0005
        // degrees apart, which is about 23 px at zoom 16.
        probe(mine.baiduMap, 23.12, 113.30);
        probe(mine.baiduMap, 23.12, 113.3005);
        Server.await(() -> mySurface.getChildAt(1).getWidth() > 0);
        // my first fix: the map centres on it at zoom 16 (no location layer is drawn)
        final float before = mySurface.getChildAt(0).getX();
        gpsFix(23.12, 113.30);
        // Re-centring on the reported position moves the first probe, and that move ends the wait.
        Server.await(() -> mySurface.getChildAt(0).getX() != before);
        double[] map = centreAndZoom(mySurface, 113.30, 113.3005);
        assertEquals(113.30, map[0], 1e-6);
        assertEquals(16, map[1], 1e-3);
    }
}
