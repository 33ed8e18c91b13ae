/*
 * Stand-in for the ad service's ad request (no registry here serves it). No ad is ever requested,
 * so the test devices it is given are not kept.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
