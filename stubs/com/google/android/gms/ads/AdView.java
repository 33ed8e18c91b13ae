/*
 * Stand-in for the ad service's banner view (no registry here serves it). It is an empty view
 * that takes the calls the game makes and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/** No ad service here: nothing is requested or shown. */
	public void loadAd(AdRequest request) {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
