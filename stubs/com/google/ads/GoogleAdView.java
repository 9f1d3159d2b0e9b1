/*
 * Stand-in for the ad service's banner view, which is not rebuilt here: an empty view that a
 * layout holds, with no network and no ads.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GoogleAdView extends View {

	public GoogleAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAutoRefreshSeconds(int seconds) {
	}

	/**
	 * Requests no ad here, unlike the real view.
	 */
	public void showAds(AdSenseSpec adSenseSpec) {
	}

	public void setAdViewListener(AdViewListener adViewListener) {
	}
}
