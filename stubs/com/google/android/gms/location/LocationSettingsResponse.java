// Stand-in for Google Play services location (its client needs the Play services app):
// the answer of a settings check that succeeded.
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
