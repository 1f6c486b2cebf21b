// Stand-in for Google's AdMob adapter (not served here): the key under which a request's AdMob extras travel.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
