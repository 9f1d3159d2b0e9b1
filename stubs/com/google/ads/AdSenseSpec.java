/*
 * Stand-in for the ad service's request spec, which is not rebuilt here: it takes the values that
 * Main.loadAds sets and requests nothing.
 */
package com.google.ads;

public class AdSenseSpec {

	public enum AdType {
		TEXT_IMAGE
	}

	public enum AdFormat {
		FORMAT_320x50
	}

	public AdSenseSpec(String clientId) {
	}

	/**
	 * Every setter drops its value and returns this, unlike the library's spec, which keeps each
	 * value for the request.
	 */
	public AdSenseSpec setCompanyName(String companyName) {
		return this;
	}

	public AdSenseSpec setAppName(String appName) {
		return this;
	}

	public AdSenseSpec setKeywords(String keywords) {
		return this;
	}

	public AdSenseSpec setAdType(AdType adType) {
		return this;
	}

	public AdSenseSpec setAdFormat(AdFormat adFormat) {
		return this;
	}

	public AdSenseSpec setAlternateAdUrl(String alternateAdUrl) {
		return this;
	}

	public AdSenseSpec setAdTestEnabled(boolean adTestEnabled) {
		return this;
	}

	public AdSenseSpec setChannel(String channel) {
		return this;
	}
}
