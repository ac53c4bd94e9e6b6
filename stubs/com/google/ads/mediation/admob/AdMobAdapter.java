/*
 * Stand-in for Google Mobile Ads' AdMob adapter (play-services-ads is not served): its class only
 * names a request's network extras, such as "npa" = "1" for non-personalised ads.
 */
package com.google.ads.mediation.admob;

/**
 * Empty here, unlike the SDK's class, which is a working AdMob mediation adapter.
 */
public final class AdMobAdapter {
}
