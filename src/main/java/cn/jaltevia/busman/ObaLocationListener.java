/*
 * Feeds each Baidu location fix into WhereObaActivity's map as the my-location dot. On the first
 * fix only, it animates the camera to that point at zoom 12. The activity's firstFix flag is the
 * shared state: clearing it here means later fixes only move the dot.
 */
package cn.jaltevia.busman;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class ObaLocationListener implements BDLocationListener
{
    final WhereObaActivity activity;

    public ObaLocationListener(WhereObaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location)
    {
        // A null fix, or one that arrives before the map view exists, is dropped without touching
        // firstFix, so the first usable fix still centres the map.
        if (location == null || this.activity.mapView == null)
        {
            return;
        }
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(500f)
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        this.activity.baiduMap.setMyLocationData(locData);

        if (this.activity.firstFix)
        {
            this.activity.firstFix = false;
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(12.0f);
            this.activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }
}
