/*
 * Adapter for the list of payment choices. Each VipPayMethodModel gets an icon chosen by its
 * payMethod code, its display name, and a checked or unchecked mark taken from isChecked.
 */
package com.android.panshiaipicture.ui.Adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.panshiaipicture.R;
import com.android.panshiaipicture.ui.Adapters.vipgoods.VipPayMethodModel;
import com.weltetra.core.ui.BViewHolder;
import com.chad.library.adapter4.BaseQuickAdapter;

public class VipPayMethodAdapter extends BaseQuickAdapter<VipPayMethodModel, BViewHolder> {
    @Override
    @NonNull
    public BViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(BViewHolder holder, int position, VipPayMethodModel vipPayMethodModel) {
        // Codes 0 and 1 each select their own icon drawable; any other code leaves payMethodPic as
        // it is.
        if(vipPayMethodModel.getPayMethod()==0) {
            holder.image(R.id.payMethodPic,R.drawable.zhifubao);
        }
        else if(vipPayMethodModel.getPayMethod()==1) {
            holder.image(R.id.payMethodPic,R.drawable.weixin);
        }
        holder.text(R.id.payMethodName,""+vipPayMethodModel.getPayMethodName());
        // The check mark is set again on every bind.
        holder.image(R.id.payMethodCheck,vipPayMethodModel.isChecked()?R.drawable.selete_ok:R.drawable.selete_no);
    }
}
