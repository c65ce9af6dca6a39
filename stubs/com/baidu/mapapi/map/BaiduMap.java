// Stand-in for the Baidu map SDK's BaiduMap. It keeps the map status and the overlays. Each
// marker is an ImageView on the map surface, placed by a Web Mercator projection around the
// status target; a tap on it reaches the OnMarkerClickListener. The shown InfoWindow's view sits
// above the markers.
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final FrameLayout surface;
    private final List<Marker> markers = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(new LatLng(0, 0), 12);
    private OnMarkerClickListener markerClickListener;
    private InfoWindow infoWindow;

    BaiduMap(Context context) {
        surface = new FrameLayout(context) {
            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                super.onLayout(changed, left, top, right, bottom);
                for (Marker marker : markers) {
                    place(marker.view, marker.getPosition(), 0);
                }
                if (infoWindow != null) {
                    place(infoWindow.view, infoWindow.position, infoWindow.yOffset);
                }
            }
        };
    }

    /** The stand-in draws no location layer. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /** Nothing shows the data: the stand-in drops it. */
    public void setMyLocationData(MyLocationData data) {
    }

    /** A status built without a target or zoom keeps the current one. */
    public void setMapStatus(MapStatusUpdate update) {
        MapStatus status = update.status;
        float zoom = status.zoom;
        if (update.bounds != null) {
            // zoom at which the bounds' Mercator span fills the surface (256 px before layout), 3-19
            double width = (mercatorX(update.bounds.northeast) - mercatorX(update.bounds.southwest)) * 256;
            double height = (mercatorY(update.bounds.southwest) - mercatorY(update.bounds.northeast)) * 256;
            double fit = Math.min(Math.max(surface.getWidth(), 256) / width, Math.max(surface.getHeight(), 256) / height);
            zoom = (float) Math.max(3, Math.min(19, Math.floor(Math.log(fit) / Math.log(2))));
        }
        mapStatus = new MapStatus(status.target != null ? status.target : mapStatus.target,
                zoom > 0 ? zoom : mapStatus.zoom);
        surface.requestLayout();
    }

    /** The stand-in moves at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    /** Markers are the only overlays here. */
    public Overlay addOverlay(OverlayOptions options) {
        MarkerOptions markerOptions = (MarkerOptions) options;
        final Marker marker = new Marker(markerOptions.position, markerOptions.extraInfo);
        ImageView view = new ImageView(surface.getContext());
        if (markerOptions.icon != null) {
            markerOptions.icon.showIn(view);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
            }
        });
        marker.view = view;
        markers.add(marker);
        // markers stay below the info window, the last child when one is shown
        surface.addView(view, markers.size() - 1,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        markers.clear();
        infoWindow = null;
        surface.removeAllViews();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        surface.addView(window.view,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            surface.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    /** Puts the view's bottom centre on the point, moved down by yOffset pixels. */
    private void place(View view, LatLng point, int yOffset) {
        double size = 256 * Math.pow(2, mapStatus.zoom);
        double dx = (mercatorX(point) - mercatorX(mapStatus.target)) * size;
        double dy = (mercatorY(point) - mercatorY(mapStatus.target)) * size;
        view.setX((float) (surface.getWidth() / 2.0 + dx - view.getWidth() / 2.0));
        view.setY((float) (surface.getHeight() / 2.0 + dy - view.getHeight() + yOffset));
    }

    private static double mercatorX(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    private static double mercatorY(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
