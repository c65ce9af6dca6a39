package cn.jaltevia.busman;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class MapLocationListener
   implements BDLocationListener
{

   public MapLocationListener(LocationActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onReceiveLocation(BDLocation location)
   {
      if(location != null && activity.mapView != null)
      {
         MyLocationData locationData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100F).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
         activity.baiduMap.setMyLocationData(locationData);
         // centre the map on the first fix only
         if(activity.isFirstLocate)
         {
            activity.isFirstLocate = false;
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(16F);
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
         }
      }
   }

   final LocationActivity activity;
}
