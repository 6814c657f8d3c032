// Stand-in for Google Play services location (its client needs the Play services app):
// how often locations are wanted. They come from the GPS provider, whatever the priority.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    long interval = 3600000;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    // LocationManager has no fastest interval: its updates come at the interval
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }
}
