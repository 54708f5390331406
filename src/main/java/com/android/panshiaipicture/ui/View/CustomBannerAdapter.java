/*
 * Supplies ImagDataBean pages to the banner library's BannerAdapter. onCreateHolder inflates
 * banner_item and keeps its image view in a BannerViewHolder, and onBindView has Glide load each
 * item's drawable into that view. The list given to the constructor goes straight to the
 * superclass, which decides when each callback runs.
 */
package com.android.panshiaipicture.ui.View;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.panshiaipicture.NetWork.Bean.ImagDataBean;
import com.android.panshiaipicture.R;
import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class CustomBannerAdapter extends BannerAdapter<ImagDataBean, CustomBannerAdapter.BannerViewHolder> {
    public CustomBannerAdapter(List<ImagDataBean> mDatas) {
        //设置数据
        super(mDatas);
    }

    @Override
    public void onBindView(BannerViewHolder holder, ImagDataBean data, int position, int size) {
       //图片加载自己实现
        Glide.with(holder.itemView.getContext())
                .load(data.getDrawable())
                .into(holder.imageView);

    }

    /**
     * 创建ViewHolder
     */
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself, and passing
        // parent still lets the layout's own size attributes apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item, parent, false);
        return new BannerViewHolder(view);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
        }
    }
}
