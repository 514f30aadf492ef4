// Stand-in for youth Banner (served 2.2.2 does not fit the non-generic API the app uses): only the members this app calls.
package com.youth.banner.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/** Holds the banner's items and shows each in an image page; a click goes to the banner listener. */
public abstract class BannerImageAdapter<T> extends RecyclerView.Adapter<BannerImageHolder> {
    protected final List<T> mDatas = new ArrayList<>();
    private OnBannerListener<T> mListener;

    public BannerImageAdapter(List<T> datas) {
        setDatas(datas);
    }

    public void setDatas(List<T> datas) {
        mDatas.clear();
        if (datas != null) mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnBannerListener(OnBannerListener<T> listener) {
        mListener = listener;
    }

    public abstract void onBindView(BannerImageHolder holder, T data, int position, int size);

    @Override
    public BannerImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(BannerImageHolder holder, int position) {
        T data = mDatas.get(position);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) mListener.OnBannerClick(data, holder.getAdapterPosition());
        });
        onBindView(holder, data, position, mDatas.size());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
