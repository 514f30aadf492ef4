/*
 * Binds the layout_gridpager view tree and exposes its ConstraintLayout root, an IndicatorView and
 * a ViewPager. inflate builds the tree from the layout resource and passes it to bind, which finds
 * both children by ID and throws if either is absent.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mivarex.discovery.R;
import com.mivarex.discovery.view.widget.grirdPager.IndicatorView;

public final class LayoutGridpagerBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final IndicatorView indicator;

	@NonNull
	public final ViewPager vpContainer;

	private LayoutGridpagerBinding(@NonNull ConstraintLayout rootView,
			@NonNull IndicatorView indicator, @NonNull ViewPager vpContainer) {
		this.rootView = rootView;
		this.indicator = indicator;
		this.vpContainer = vpContainer;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutGridpagerBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the root gets no layout params from a container and stays detached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutGridpagerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The view is attached by hand after inflation rather than by the inflater, so bind always
		// gets the layout's own root and never the parent.
		View root = inflater.inflate(R.layout.layout_gridpager, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutGridpagerBinding bind(@NonNull View rootView) {
		int id;
		// Lookups run for indicator first and then vp_container. The first null result leaves its
		// ID in id and exits the block.
		missingId: {
			id = R.id.indicator;
			IndicatorView indicator = (IndicatorView) rootView.findViewById(id);
			if (indicator == null) {
				break missingId;
			}

			id = R.id.vp_container;
			ViewPager vpContainer = (ViewPager) rootView.findViewById(id);
			if (vpContainer == null) {
				break missingId;
			}

			return new LayoutGridpagerBinding((ConstraintLayout) rootView, indicator, vpContainer);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
