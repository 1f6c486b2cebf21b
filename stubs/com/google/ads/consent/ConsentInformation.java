// Stand-in for Google's consent SDK (not served here): no location or consent server, so only the
// debug geography puts a request in the EEA, and no status has ever been stored.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static final ConsentInformation INSTANCE = new ConsentInformation();

    private DebugGeography debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;

    public static ConsentInformation getInstance(Context context) {
        return INSTANCE;
    }

    public void addTestDevice(String deviceId) {
    }

    public void setDebugGeography(DebugGeography debugGeography) {
        this.debugGeography = debugGeography;
    }

    /** With no location server, only the debug geography puts the request in the EEA. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return debugGeography == DebugGeography.DEBUG_GEOGRAPHY_EEA;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // Always reports UNKNOWN at once; the SDK asks a server and reports the stored status, or
        // fails.
        listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
    }
}
