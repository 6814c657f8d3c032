// Stand-in for Google Play services location (its client needs the Play services app):
// the API a GoogleApiClient is built with. The location service here needs no options.
package com.google.android.gms.common.api;

public final class Api {
}
