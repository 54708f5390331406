/*
 * Adapter for the user's generated pictures that also serves as a multi-select list. selectedItems
 * holds adapter positions, and showCheckIcon switches between browse mode, where tapping a
 * finished item opens AIPictureDetailActivity, and selection mode, where each row shows a check
 * icon. selectAll, clearCheckIcon and clearSelection update both and refresh every row, while
 * DeleteClear only empties the set.
 */
package com.android.panshiaipicture.ui.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.panshiaipicture.NetWork.Bean.QueryResult;
import com.android.panshiaipicture.R;
import com.android.panshiaipicture.Utils.ToastUtils;
import com.android.panshiaipicture.ui.Activity.AIPictureDetailActivity;
import com.weltetra.core.ui.BViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MineAdapter extends BaseQuickAdapter<QueryResult, BViewHolder> {
    private boolean showCheckIcon = false;
    /**
     * Holds positions, not items, so an entry points at whatever item sits at that index.
     */
    private Set<Integer> selectedItems = new HashSet<>();
    Handler handlerAd = new Handler();
    boolean isRewardsStatus = false;
    boolean isGuideStatus = false;
    private Activity activity;
    public MineAdapter(Activity activity) {
        this.activity=activity;
    }
    public void setShowCheckIcon(boolean isShow) {
        showCheckIcon = isShow;
    }
    /**
     * Adds every index from 0 to getItemCount()-1, e.g. {0,1,2} for three items, then turns on
     * selection mode.
     */
    public void selectAll() {
        for (int i = 0; i < getItemCount(); i++) {
            selectedItems.add(i);
        }
        setShowCheckIcon(true);
        notifyDataSetChanged();
    }
    public void clearCheckIcon() {
        setShowCheckIcon(false);
        selectedItems.clear();
        notifyDataSetChanged();
    }
    /**
     * Unlike clearSelection, it leaves the mode alone and skips notifyDataSetChanged, so drawn
     * check icons stay until the rows rebind.
     */
    public void DeleteClear() {
        selectedItems.clear();
    }
    public void clearSelection() {
        selectedItems.clear();
        setShowCheckIcon(true);
        notifyDataSetChanged();
    }

    /**
     * Returns a new list, so callers cannot alter the selection through it.
     */
    public List<Integer> getSelectedItems() {
        return new ArrayList<Integer>(selectedItems);
    }
    @Override
    public void onBindViewHolder(BViewHolder holder, int position, QueryResult queryResult) {
        RelativeLayout pressRl=holder.findViewById(R.id.pressRl);
        // The pressRl overlay shows while isSuccess() is false; both branches set it because
        // holders are recycled.
        if (queryResult.isSuccess()){
            pressRl.setVisibility(View.GONE);
        }
        else {
            pressRl.setVisibility(View.VISIBLE);
        }
        ImageView imageView = holder.findViewById(R.id.userImage);
        // DiskCacheStrategy.ALL keeps both source and resized data on disk, and thumbnail(0.1f)
        // shows a tenth-size version while the full image loads.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                .load(queryResult.getNewBitmap())
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // 加载原尺寸图片并设置给 ImageView
        requestBuilder
                .thumbnail(0.1f)
                .into(imageView);
        ImageView selectIv = holder.findViewById(R.id.selectIv);
        if (selectedItems.contains(holder.getLayoutPosition())) {
            selectIv.setImageDrawable(ContextCompat.getDrawable(holder.context(),R.drawable.works_select));
        }else {
            selectIv.setImageDrawable(ContextCompat.getDrawable(holder.context(),R.drawable.works_select_no));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap toggles the position in the set, in either mode, and rebinds the row.
                // The detail screen opens only when selection mode is off and isSuccess() is true;
                // otherwise a toast says the picture is still being generated.
                if (selectedItems.contains(position)) {
                    selectedItems.remove(position);
                } else {
                    selectedItems.add(position);
                }
                notifyItemChanged(position);
                if (!showCheckIcon){
                    //查看详情之类
                    if (!queryResult.isSuccess()){
                        ToastUtils.showShortToast("生成中，稍后再试");
                        return;
                    }
                    Intent intent=new Intent(getContext(),AIPictureDetailActivity.class);
                    intent.putExtra("NewImagUrlKey",queryResult.getNewImagAdress());
                    intent.putExtra("OldImagUrlKey",queryResult.getOldImagAdress());
                    intent.putExtra("TaskIdlKey",queryResult.getTaskId());
                    getContext().startActivity(intent);

                }
            }
        });
        // Icons show only in selection mode, but the drawable above is set either way, so it is
        // correct once the mode switches.
        selectIv.setVisibility(showCheckIcon?View.VISIBLE:View.GONE);
    }
    @Override
    @NonNull
    public BViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_pricture, null));
    }
    public static boolean isShowCheckIcon(MineAdapter adapter) {
        return adapter.showCheckIcon;
    }

    /**
     * Returns the live Set, not a copy, so changes a caller makes alter the selection directly.
     */
    public static Set getSelectedSet(MineAdapter adapter) {
        return adapter.selectedItems;
    }
}
