// Stand-in for the Baidu map SDK's offline map, a plain stand-in for the offline-map server: a
// city search gives one record for the city named, and a started city is kept as an update element;
// the listener hears its update on the main thread.
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    public static final int TYPE_NEW_OFFLINE = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<MKOLUpdateElement> elements = new ArrayList<>();
    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    public ArrayList<MKOLSearchRecord> searchCity(String cityName) {
        if (cityName == null || cityName.isEmpty()) {
            return null;
        }
        MKOLSearchRecord record = new MKOLSearchRecord();
        record.cityID = cityName.hashCode() & 0xffff;
        ArrayList<MKOLSearchRecord> records = new ArrayList<>();
        records.add(record);
        return records;
    }

    /** Null while no city was started. */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return elements.isEmpty() ? null : new ArrayList<>(elements);
    }

    public MKOLUpdateElement getUpdateInfo(int cityID) {
        for (MKOLUpdateElement element : elements) {
            if (element.cityID == cityID) {
                return element;
            }
        }
        return null;
    }

    public boolean start(final int cityID) {
        if (getUpdateInfo(cityID) == null) {
            MKOLUpdateElement element = new MKOLUpdateElement();
            element.cityID = cityID;
            elements.add(element);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityID);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
