/*
 * Shows a Baidu map of either the device's own position or a point given by the caller. When the
 * intent carries a positive latitude and longitude, it reverse-geocodes that point and, on
 * success, marks it and zooms to level 18. Otherwise it starts a location client whose results go
 * to MapLocationListener. The map view, location client and geocoder are released in onDestroy,
 * and the map view follows the activity's pause and resume.
 */
package cn.jaltevia.busman;

import android.os.Bundle;
import android.view.View;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class LocationActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    public static final String TAG = LocationActivity.class.getSimpleName();
    MapView mapView;
    BaiduMap baiduMap;

    /**
     * Listener built with this activity; it is registered with the location client only in the
     * self-locating branch.
     */
    public MapLocationListener locationListener = new MapLocationListener(this);
    boolean isFirstLocate = true;
    LocationClient locationClient;
    GeoCoder geoCoder;

    private double longitude;
    private double latitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        setBackVisible(View.VISIBLE);

        mapView = (MapView) findViewById(R.id.mapView);
        baiduMap = mapView.getMap();

        mapView.showZoomControls(false);
        // Removes the map view's child at index 1, in addition to hiding the zoom controls.
        mapView.removeViewAt(1);

        String title = getIntent().getStringExtra("title");
        // Missing extras default to 0, which the check below treats as no position given.
        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);

        // A null or empty title falls back to the generic map string.
        if (title == null || title.isEmpty()) {
            setCommonTitle(getString(R.string.map));
        } else {
            setCommonTitle(title);
        }

        // Any coordinate at or below zero counts as absent, so longitude 0 or a negative latitude
        // also takes the locating branch; for example, latitude 31.2 with longitude 0 starts the
        // location client.
        if (longitude <= 0 || latitude <= 0) {
            baiduMap.setMyLocationEnabled(true);

            locationClient = new LocationClient(this);
            /* 注册定位结果监听器 */
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            /* 设置坐标系 */
            option.setCoorType("bd09ll");
            /* 设置扫描间隔为60s */
            option.setScanSpan(60 * 1000);
            locationClient.setLocOption(option);
            locationClient.start();
        } else {
            final LatLng latLng = new LatLng(latitude, longitude);
            // The geocoder is created only in this branch, which is why onDestroy checks it for
            // null.
            geoCoder = GeoCoder.newInstance();
            // 根据经纬度发起反地理编码
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            geoCoder.setOnGetGeoCodeResultListener(this);
        }

    }


    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
        }
        // This runs even when the geocoding branch was taken and my-location was never enabled.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();

        if (geoCoder != null) {
            geoCoder.destroy();
        }

        mapView = null;
        super.onDestroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null result or any error code shows a failure toast and leaves the map unchanged.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            toast("抱歉，定位失败！");
        } else {
            // Clears earlier overlays so only one marker remains. It then places the marker at the
            // location returned by the geocoder and centres the map there at zoom 18.
            baiduMap.clear();
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_location);
            MarkerOptions markerOptions = new MarkerOptions().position(reverseGeoCodeResult.getLocation()).icon(bitmapDescriptor);
            baiduMap.addOverlay(markerOptions);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(reverseGeoCodeResult.getLocation()).zoom(18);
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }
}
