// Stand-in for Google Play services location (its client needs the Play services app):
// the settings check for a connected GoogleApiClient.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public class SettingsApi {
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        return new PendingResult<>(new LocationSettingsResult(new SettingsClient(client.getContext()).status()));
    }
}
