/*
 * Parses the last-GPS reply for WhereObaActivity. On errCode 0, each key of the result object is a
 * device name whose value holds roadInfo, GPS and onbus. Each entry becomes an Oba with its own
 * RoadInfo and Gps, is appended to the activity's obaList, and is followed by a what 1 message to
 * the activity's handler, which draws the markers. Any other errCode shows a no-vehicle toast, and
 * network errors show a timeout or connection toast.
 */
package cn.jaltevia.busman;

import android.util.Log;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.model.Gps;
import cn.jaltevia.busman.model.Oba;
import cn.jaltevia.busman.model.RoadInfo;

import java.net.SocketTimeoutException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class ObaLastGpsCallback implements Callback.CommonCallback<JSONObject>
{
    final WhereObaActivity activity;

    ObaLastGpsCallback(WhereObaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException e)
    {

    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback)
    {
        // A socket timeout gets its own toast; every other failure shows the generic
        // server-connection message.
        if (throwable instanceof SocketTimeoutException)
        {
            this.activity.toast(activity.getString(R.string.error_time_out));
        }
        else
        {
            this.activity.toast(activity.getString(R.string.error_server_connect));
        }
    }

    @Override
    public void onFinished()
    {

    }

    @Override
    public void onSuccess(JSONObject result)
    {
        try
        {
            int errCode = result.getInt("errCode");
            Log.i(SignedRequestParams.TAG, "getLastGpsData-" + result.toString());
            if (errCode == 0)
            {
                JSONObject gpsInfo = result.getJSONObject("result");
                // Each key is a device name. An empty result object adds nothing and sends no
                // message.
                Iterator<String> it = gpsInfo.keys();
                while (it.hasNext())
                {
                    Oba oba = new Oba();
                    Gps gps = new Gps();
                    RoadInfo roadInfo = new RoadInfo();
                    String name = it.next();
                    JSONObject busInfo = gpsInfo.getJSONObject(name);
                    JSONObject roadInfoObj = busInfo.getJSONObject("roadInfo");
                    JSONObject gpsObj = busInfo.getJSONObject("GPS");
                    int onbus = busInfo.getInt("onbus");
                    String busPlate = roadInfoObj.getString("busPlate");
                    String startTime = roadInfoObj.getString("startTime");
                    String stopTime = roadInfoObj.getString("stopTime");
                    String frequency = roadInfoObj.getString("frequency");
                    String roadName = roadInfoObj.getString("roadName");
                    long roadId = roadInfoObj.getLong("roadId");
                    // The Baidu-system coordinates are read, which are the ones used for the Baidu
                    // map markers.
                    double longitude = gpsObj.getDouble("baiduLongitude");
                    double latitude = gpsObj.getDouble("baiduLatitude");
                    String gpsTime = gpsObj.getString("time");

                    roadInfo.setBusPlate(busPlate);
                    roadInfo.setFrequency(frequency);
                    roadInfo.setRoadName(roadName);
                    roadInfo.setStartTime(startTime);
                    roadInfo.setStopTime(stopTime);
                    roadInfo.setRoadId(roadId);

                    gps.setLatitude(latitude);
                    gps.setLongitude(longitude);
                    gps.setTime(gpsTime);


                    oba.setGps(gps);
                    oba.setOnbus(onbus);
                    oba.setRoadInfo(roadInfo);
                    oba.setName(name);
                    // obaList is appended to and not cleared here, so entries from earlier calls
                    // stay in the list.
                    this.activity.obaList.add(oba);

                    // The message goes out once per device, so the handler redraws after each one.
                    // With three devices it runs three times, and only the last run sees the full
                    // list.
                    this.activity.handler.sendEmptyMessage(1);
                }
            }
            else
            {
                this.activity.toast(activity.getString(R.string.error_no_vehicle));
            }
        }
        catch (JSONException e)
        {
            // A missing field in any device stops the loop. Devices already added stay in obaList
            // and their messages are already sent; the rest are dropped with no toast.
            e.printStackTrace();
        }
    }
}
