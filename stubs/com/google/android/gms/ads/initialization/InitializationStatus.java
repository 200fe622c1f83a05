// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ads are requested or shown.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
