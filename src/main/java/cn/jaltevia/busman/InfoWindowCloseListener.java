/*
 * Click listener that hides whichever info window is showing on the overlay's Baidu map;
 * ObaMarkerClickHandler attaches it to its pop-up.
 */
package cn.jaltevia.busman;

import android.view.View;

class InfoWindowCloseListener implements View.OnClickListener
{
    final ObaMarkerClickHandler overlay;

    InfoWindowCloseListener(ObaMarkerClickHandler overlay)
    {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v)
    {
        this.overlay.map.hideInfoWindow();
    }
}
