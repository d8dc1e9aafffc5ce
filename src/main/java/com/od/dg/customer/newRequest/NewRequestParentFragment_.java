/*
 * Inflates the new-request layout, then, once the view exists, assigns the pager field from it and
 * only then calls init.
 */
package com.od.dg.customer.newRequest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.od.dg.customer.R;

/**
 * What AndroidAnnotations generates for @EFragment(R.layout.fragment_new_request).
 */
public final class NewRequestParentFragment_ extends NewRequestParentFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_new_request, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// @ViewById fields are bound before the @AfterViews method runs.
		viewPager = view.findViewById(R.id.newRequestPager);
		// init must stay after the assignment above, since it reads viewPager.
		init();
	}
}
