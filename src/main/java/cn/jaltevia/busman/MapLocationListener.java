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

   public MapLocationListener(LocationActivity activity1)
   {
      activity = activity1;
   }

   @Override
   public void onReceiveLocation(BDLocation bdlocation)
   {
      if(bdlocation != null && activity.mapView != null)
      {
         MyLocationData mylocationdata = (new MyLocationData.Builder()).accuracy(bdlocation.getRadius()).direction(100F).latitude(bdlocation.getLatitude()).longitude(bdlocation.getLongitude()).build();
         activity.baiduMap.setMyLocationData(mylocationdata);
         // centre the map on the first fix only
         if(activity.isFirstLocate)
         {
            activity.isFirstLocate = false;
            LatLng latlng = new LatLng(bdlocation.getLatitude(), bdlocation.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latlng).zoom(16F);
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
         }
      }
   }

   final LocationActivity activity;
}
