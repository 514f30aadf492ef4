// Stand-in for youth Banner (served 2.2.2 does not fit the non-generic API the app uses): only the members this app calls.
package com.youth.banner.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class BannerImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public BannerImageHolder(View view) {
        super(view);
        if (view instanceof ImageView) imageView = (ImageView) view;
    }
}
