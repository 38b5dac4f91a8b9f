// Stand-in for Baidu's location SDK (not served): reports the position and city that the system property baidu.location names ("lat,lng,city"; the city only when its option asks for the address), or a failure.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private LocationClientOption option = new LocationClientOption();

    /**
     * The context is ignored in this stub, while Baidu's real client uses it to reach its location
     * service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = locate();
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        String value = System.getProperty("baidu.location");
        String[] parts = value == null ? new String[0] : value.split(",", 3);
        if (parts.length < 3) {
            return new BDLocation(BDLocation.TypeServerError, 0, 0, null);
        }
        try {
            return new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(parts[0].trim()),
                    Double.parseDouble(parts[1].trim()), option.needAddress ? parts[2].trim() : null);
        } catch (NumberFormatException e) {
            return new BDLocation(BDLocation.TypeServerError, 0, 0, null);
        }
    }
}
