/*
 * Shows a map with the last reported position of each vehicle. onCreate starts periodic location
 * updates and posts a signed getLastGpsData request whose reply goes to ObaLastGpsCallback.
 * showObaMarkers turns a list of Oba records into marker options collected in the shared
 * overlayOptions field, filled before ObaMarkerClickHandler is built from this activity. Marker
 * clicks reach that handler through MarkerClickDispatcher, and the MapView follows the activity
 * through onResume, onPause and onDestroy.
 */
package cn.jaltevia.busman;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaltevia.busman.model.Gps;
import cn.jaltevia.busman.model.Oba;
import cn.jaltevia.busman.model.RoadInfo;
import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.MD5;
import org.xutils.x;

@SuppressLint("InflateParams")
public class WhereObaActivity extends BaseActivity {

    public static final String TAG = WhereObaActivity.class.getSimpleName();
    MapView mapView;
    BaiduMap baiduMap;
    LocationClient locationClient;
    GeoCoder geoCoder;
    BitmapDescriptor markerIcon;
    /**
     * Created with the activity, so it exists before initMap registers it.
     */
    public ObaLocationListener locationListener = new ObaLocationListener(this);
    boolean firstFix = true;
    List<Oba> obaList;
    private String deviceNo = "";
    Handler handler = new WhereObaHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_where_oba);
        setBackVisible(View.VISIBLE);
        setCommonTitle("欧巴在哪");
        initMap();
        // 获取车辆最后实时位置
        loadLastGpsData();

    }

    private void loadLastGpsData()  {
        // Reset to an empty list before each request.
        obaList = new ArrayList<>();
        SignedRequestParams requestParams = SignedRequestParams.getInstance("getLastGpsData");
        requestParams.addParameter("deviceNo", deviceNo);
        // Signs the parameters added so far, then adds the MD5 of the signature as sign before the
        // body is serialized, so the body carries it.
        String sign = SignatureBuilder.buildSignature(requestParams.getQueryStringParams());
        requestParams.addParameter("sign", MD5.md5(sign));
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(requestParams.toJSONString());
        x.http().post(requestParams,new ObaLastGpsCallback(this));
    }

    private void initMap() {
        mapView = (MapView) findViewById(R.id.map_view);
        baiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        mapView.removeViewAt(1);
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(this); // 声明LocationClient类
        locationClient.registerLocationListener(locationListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a location every 30000 ms (30 s), in the map library's bd09ll latitude and
        // longitude.
        option.setScanSpan(30000);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * Rebuilt by showObaMarkers on each call; holds one entry per vehicle that has a position.
     */
    List<OverlayOptions> overlayOptions = new ArrayList<OverlayOptions>();

    /**
     * 给车辆在地图上打上标识
     */
    public void showObaMarkers(List<Oba> obaList) {
        // Clearing both the map and the list first means each call replaces earlier markers
        // instead of adding to them.
        baiduMap.clear();
        overlayOptions.clear();
        int size = obaList.size();
        // 给车辆打上位置图层
        for (int i = 0; i < size; i++) {
            Oba oba = obaList.get(i);
            Gps gps = oba.getGps();
            // 设置路牌信息
            RoadInfo roadInfo = oba.getRoadInfo();
            // Vehicles without GPS get no marker; for example, three records with one missing
            // position give two markers.
            if(gps == null){
                continue;
            }
            LatLng latLng = new LatLng(gps.getLatitude(), gps.getLongitude());
            View v = LayoutInflater.from(this).inflate(R.layout.map_marker_item_layout, null);
            TextView markerText = (TextView) v.findViewById(R.id.bus_tag);
            ImageView image = (ImageView) v.findViewById(R.id.bus_icon);
            markerText.setText(oba.getName() + "：" + roadInfo.getRoadName());
            markerText.setTextColor(getResources().getColor(R.color.material_indigo_700));
            // The label text is set but hidden, so only the icon shows on the marker.
            markerText.setVisibility(View.GONE);
            image.setImageResource(R.drawable.clock_checkin_btn);

            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(v);

            // The name and road info travel with the marker so a click handler can read them back.
            Bundle extraInfo = new Bundle();
            extraInfo.putString("name", oba.getName());
            extraInfo.putSerializable("roadInfo", roadInfo);
            MarkerOptions option = new MarkerOptions().position(latLng).icon(descriptor)
                    .zIndex(9).draggable(true).extraInfo(extraInfo);
            overlayOptions.add(option);
        }
        // Built after the loop so the list is complete; it then adds the overlays and zooms to fit
        // them all.
        OverlayManager overlayManager = new ObaMarkerClickHandler(this, baiduMap);
        overlayManager.addOverlays();
        overlayManager.zoomToFit();
        baiduMap.setOnMarkerClickListener(new MarkerClickDispatcher(this, overlayManager));
    }

    @Override
    protected void onDestroy() {
        // Location updates stop before the map is torn down, and mapView is nulled only after its
        // own onDestroy.
        if (locationClient != null) locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        if (geoCoder != null) geoCoder.destroy();
        mapView = null;
        if (markerIcon != null) markerIcon.recycle();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The MapView is told of pause and resume to match the activity's lifecycle.
        mapView.onPause();
        // 页面统计
        com.b.a.b_2.b("欧巴在哪");
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        // 页面统计
        com.b.a.b_2.a("欧巴在哪");
        super.onResume();
    }
}
