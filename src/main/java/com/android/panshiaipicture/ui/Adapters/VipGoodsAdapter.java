/*
 * Adapter that binds each VipGoodsModel to a row showing the goods name and its pay price.
 */
package com.android.panshiaipicture.ui.Adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.panshiaipicture.R;
import com.android.panshiaipicture.ui.Adapters.vipgoods.VipGoodsModel;
import com.weltetra.core.ui.BViewHolder;
import com.chad.library.adapter4.BaseQuickAdapter;

public class VipGoodsAdapter extends BaseQuickAdapter<VipGoodsModel, BViewHolder> {
    @Override
    @NonNull
    public BViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(BViewHolder holder, int position, VipGoodsModel vipGoodsModel) {
        holder.text(R.id.mTv,""+vipGoodsModel.getGoodsName());
        // The pay price is shown in its string form after a ¥ sign, and no formatting or rounding
        // is applied here.
        holder.text(R.id.mpriceS,"¥"+vipGoodsModel.getPayPrice());

    }
}
