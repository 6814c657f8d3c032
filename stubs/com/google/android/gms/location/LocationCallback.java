// Stand-in for Google Play services location (its client needs the Play services app):
// receives the locations of FusedLocationProviderClient.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
