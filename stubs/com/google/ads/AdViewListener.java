/*
 * Stand-in for the ad service's listener, which is not rebuilt here: the stand-in GoogleAdView
 * fetches no ad, so nothing calls it.
 */
package com.google.ads;

public interface AdViewListener {
	void onStartFetchAd();

	void onFinishFetchAd();

	void onClickAd();

	void onAdFetchFailure();
}
