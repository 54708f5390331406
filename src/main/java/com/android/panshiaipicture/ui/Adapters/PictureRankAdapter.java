/*
 * Adapter for a list of picture-style options. Each LevelsBean shows its type name, an image that
 * Glide loads with a tenth-size thumbnail first, and a selection marker.
 */
package com.android.panshiaipicture.ui.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.panshiaipicture.NetWork.Bean.LevelsBean;
import com.android.panshiaipicture.R;
import com.weltetra.core.ui.BViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter4.BaseQuickAdapter;

public class PictureRankAdapter extends BaseQuickAdapter<LevelsBean, BViewHolder> {

    @Override
    public void onBindViewHolder(BViewHolder holder, int position, LevelsBean levelsBean) {

        // Prefixing "" shows a null name as "null".
        holder.text(R.id.rankTv, "" + levelsBean.getType_name());
        ImageView imageView = holder.findViewById(R.id.rankImage);
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                .load(levelsBean.getType_img_url())
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        requestBuilder
                .thumbnail(0.1f)
                .into(imageView);
        // The marker is shown only when default_check equals 1, and any other value, such as 0 or
        // 2, hides it; both branches set visibility, so a recycled holder never keeps the previous
        // row's marker.
        if (levelsBean.getDefault_check() != 1){
            holder.gone(R.id.selectView);
            return;
        }
        holder.visible(R.id.selectView);
    }

    @Override
    public BViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pricture_rank, null));
    }
}
