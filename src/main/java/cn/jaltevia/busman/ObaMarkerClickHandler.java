/*
 * OverlayManager for WhereObaActivity's map. Its overlay options are the activity's overlayOptions
 * list, and a marker click shows an info window built from the marker's extra bundle. That bundle
 * must carry a name string and a serializable RoadInfo under the key roadInfo. The window shows
 * the name, route name and service hours, and a tap on the route area hides it again.
 */
package cn.jaltevia.busman;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaltevia.busman.model.RoadInfo;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

class ObaMarkerClickHandler extends OverlayManager
{
    final WhereObaActivity activity;

    ObaMarkerClickHandler(WhereObaActivity activity, BaiduMap baiduMap)
    {
        super(baiduMap);
        this.activity = activity;
    }

    @Override
    public List getOverlayOptions()
    {
        return this.activity.overlayOptions;
    }

    @Override
    public boolean onMarkerClick(final Marker marker)
    {
        LatLng loc = marker.getPosition();
        Bundle extra = marker.getExtraInfo();
        String name = extra.getString("name");
        // Bundle.getSerializable returns null for a missing key, and the roadInfo getters below
        // would then throw.
        RoadInfo roadInfo = (RoadInfo) extra.getSerializable("roadInfo");
        View infoWindow = LayoutInflater.from(this.activity).inflate(R.layout.item_oba_info, null);
        TextView obaName = (TextView) infoWindow.findViewById(R.id.oba_name);
        TextView busPlate = (TextView) infoWindow.findViewById(R.id.bus_plate);
        TextView startTime = (TextView) infoWindow.findViewById(R.id.bus_time);
        LinearLayout popMenu = (LinearLayout) infoWindow.findViewById(R.id.bus_route);
        obaName.setText(name);
        busPlate.setText("线路名称：" + roadInfo.getRoadName());
        // For example, start 06:00 and stop 22:00 display as 运营时间：06:00-22:00.
        startTime.setText("运营时间：" + roadInfo.getStartTime() + "-" + roadInfo.getStopTime());

        // The y offset of -90 places the window above the marker point instead of over it.
        super.map.showInfoWindow(new InfoWindow(infoWindow, loc, -90));
        popMenu.setOnClickListener(new InfoWindowCloseListener(this));
        return true;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline)
    {
        // Polyline clicks are not consumed.
        return false;
    }
}
