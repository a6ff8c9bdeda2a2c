/*
 * Makes banner ad fragments. create stores the ad unit id in the fragment's arguments, and
 * BannerFragment reads it back each time it builds its view, so the id survives the system
 * recreating the fragment.
 */
package com.lib.frag.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * A fragment holding one AdMob banner for the given ad unit.
 */
public class AdFragments
{
	private static final String ARG_UNIT = "adUnitId";

	private AdFragments()
	{
	}

	public static BannerFragment create(Context context, String adUnitId)
	{
		BannerFragment fragment = new BannerFragment();
		Bundle args = new Bundle();
		args.putString(ARG_UNIT, adUnitId);
		fragment.setArguments(args);
		return fragment;
	}

	public static class BannerFragment extends Fragment
	{
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			// A new AdView at banner size is made every time the view is created, and its ad
			// request starts at once. The fragment must come from create, since the unit id is
			// read from its arguments.
			AdView adView = new AdView(inflater.getContext());
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(getArguments().getString(ARG_UNIT));
			adView.loadAd(new AdRequest.Builder().build());
			return adView;
		}
	}
}
