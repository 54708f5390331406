/*
 * Adapter that binds each ImagDataBean to an effect card: its title in two text views, an optional
 * description and a banner image loaded with Glide.
 */
package com.android.panshiaipicture.ui.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.android.panshiaipicture.NetWork.Bean.ImagDataBean;
import com.android.panshiaipicture.R;
import com.android.panshiaipicture.Utils.SystemUtils;
import com.weltetra.core.ui.BViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter4.BaseQuickAdapter;

public class PecialEffectAdapter extends BaseQuickAdapter<ImagDataBean, BViewHolder> {


    @Override
    public void onBindViewHolder(BViewHolder holder, int position, ImagDataBean imagDataBean) {
        // The "" prefix makes a null title show as "null", and the same title fills both
        // effectTypeTv and titleTv.
        holder.text(R.id.effectTypeTv,""+imagDataBean.getTitle());
        holder.text(R.id.titleTv,""+imagDataBean.getTitle());
        // The description falls back to an empty string when SystemUtils.isNotEmpty rejects it, so
        // a recycled row never keeps an old description.
        holder.text(R.id.descTv,""+(SystemUtils.isNotEmpty(imagDataBean.getDesc())?imagDataBean.getDesc():""));
        ImageView effectIv=holder.findViewById(R.id.effectIv);
        // DiskCacheStrategy.ALL keeps both the downloaded banner and the resized banner on disk.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                .load(imagDataBean.getImgBannerUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        requestBuilder.into(effectIv);
    }

    @NonNull
    @Override
    public BViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pecialeffect, null));
    }
}
