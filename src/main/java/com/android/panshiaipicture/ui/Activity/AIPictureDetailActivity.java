/*
 * Shows the AI-generated picture for one task, with its source picture available for comparison.
 * Both file paths arrive as intent extras and are decoded to bitmaps; the generated one is shown
 * if present, otherwise the source. Holding the contrast button shows the source, and lifting the
 * finger returns to the generated picture. The save row copies the generated file to the gallery.
 * The screen is registered on EventBus from onCreate to onDestroy; a matching
 * QueryFileSuccessEvent fills in the generated picture later, and BuyVIPSuccessEvent redraws it.
 * newImagUrl and newBitmap are shared by the listeners and handlers, and an empty newImagUrl means
 * there is no generated picture yet.
 */
package com.android.panshiaipicture.ui.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.panshiaipicture.NetWork.Bean.BuyVIPSuccessEvent;
import com.android.panshiaipicture.NetWork.Bean.QueryFileSuccessEvent;
import com.android.panshiaipicture.NetWork.Bean.UserInfoBean;
import com.android.panshiaipicture.NetWork.Date.UserInfoManager;
import com.android.panshiaipicture.R;
import com.android.panshiaipicture.Utils.BitmapUtil;
import com.android.panshiaipicture.Utils.FileUtils;
import com.android.panshiaipicture.Utils.SystemUtils;
import com.android.panshiaipicture.Utils.ToastUtils;
import com.android.panshiaipicture.databinding.ActivityAipictureDetailBinding;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AIPictureDetailActivity extends BaseActivity {
    private ActivityAipictureDetailBinding binding;
    private String _taskId;//任务Id
    private String newImagUrl;//新图片地址
    private String oldImagUrl;//原始图片地址
    boolean isRewardsStatus = false;//是否支付状态
    private Bitmap newBitmap;//新图片
    private Bitmap oldBitmap;//原始图片
    /**
     * Reads the three intent extras. The source path is always decoded, but the generated path is
     * decoded only when it is non-empty, and only then does the contrast button get its selected
     * drawable.
     */
    private void InitData(){
        Intent intent = getIntent();
        _taskId = intent.getStringExtra("TaskIdlKey");
        newImagUrl = intent.getStringExtra("NewImagUrlKey");
        oldImagUrl = intent.getStringExtra("OldImagUrlKey");
        oldBitmap = FileUtils.decodeBitmapFile(oldImagUrl);
        if(SystemUtils.isNotEmpty(newImagUrl)) {
            binding.contrastIv.setImageDrawable(getDrawable(R.drawable.contrast_select));
            newBitmap= FileUtils.decodeBitmapFile(newImagUrl);
        }

        // Chooses the first bitmap to show: the generated one when its path is non-empty,
        // otherwise the source.
        if(SystemUtils.isNotEmpty(newImagUrl))
        {
            SetImage(newBitmap,false);
        }else
        {
            SetImage(oldBitmap,false);
        }
    }
    private void OnClick() {
        //长按对比图对转查看原图
        binding.contrastIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(SystemUtils.isNotEmpty(newImagUrl)) {
                    SetImage(oldBitmap,false);
                    System.out.println("长按查看原图");
                }
                // Returning true consumes the long press, so no click fires after it. Without a
                // generated path the press does nothing.
                return true;
            }
        });
        //取消长按查看原图
        binding.contrastIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP is handled, restoring the generated picture after a long press
                // has shown the source. Returning false leaves the event to the view, so the
                // long-click listener above still fires.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if(SystemUtils.isNotEmpty(newImagUrl)) {
                            System.out.println("取消长按查看原图");
                            SetImage(newBitmap,true);
                        }
                        break;
                }
                return false;
            }
        });
        //保存图片
        binding.saveRl.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Saving needs a generated path. The file is stored under the current time in
                // milliseconds as its name, and the toast appears only when the gallery call
                // returns a non-null path.
                if(SystemUtils.isNotEmpty(newImagUrl))
                {
                    UserInfoBean userInfoBean = UserInfoManager.getInstance().GetUserInfo();
                    if(userInfoBean!=null&&userInfoBean.isVip() || SPUtils.getInstance().getBoolean("APPReviewStatus",false))
                    {
                        String pictureUrl = BitmapUtil.saveImageToGallery(new File(newImagUrl) , System.currentTimeMillis()+"");
                        if(pictureUrl!=null) {
                            ToastUtils.showLongToast("已保存到系统相册");
                        }
                    }else {
                        String pictureUrl = BitmapUtil.saveImageToGallery(new File(newImagUrl), System.currentTimeMillis()+"");
                        if(pictureUrl!=null) {
                            ToastUtils.showLongToast("已保存到系统相册");
                        }
                     }
                }
            }
        });
    }

    private void SetImage(Bitmap bitmap, boolean isFirst) {
        // A null bitmap, such as a failed decode, leaves the current image in place. Otherwise
        // Glide shows a 10% thumbnail before the full bitmap.
        if(bitmap != null) {
            UserInfoManager.getInstance().GetUserInfo();
            Glide.with(this).load(bitmap).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f).into(binding.userImage);
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before InitData and OnClick run, because both touch its views.
        binding = ActivityAipictureDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SetStatusBarHeight(binding.viewTop);
        EventBus.getDefault().register(this);
        InitData();
        OnClick();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Being sticky, this handler also receives a purchase event posted before registration. The
     * redraw of the generated bitmap is posted through SystemUtils to the main thread.
     */
    @Subscribe(sticky = true)
    public void BuyVIPSuccessEvent(BuyVIPSuccessEvent event)  {
        //更新界面
        SystemUtils.runOnMainThread(new SystemUtils.MainThreadHandler() {
            @Override
            public void onMainThread() {
                SetImage(newBitmap,true);
            }
        });
    }
    @Subscribe(sticky = true)
    public void onQueryFileSuccessEvent(QueryFileSuccessEvent event)  {
        Log.i("AI图片","onQueryFileSuccessEvent,AIPictureDetailActivity，处理接收到的事件_taskId:"+_taskId+", imageUrl:"+event.getImageUrl());
        // Acts only when both task ids are non-empty and equal and the event reports success with
        // a non-empty image path; any other event is only logged.
        if(SystemUtils.isNotEmpty(event.getTaskId()) && SystemUtils.isNotEmpty(_taskId) && _taskId.equals(event.getTaskId())){
            if(event.isSuccess() && !SystemUtils.isNullOrEmpty(event.getImageUrl())) {
                //更新界面
                SystemUtils.runOnMainThread(new SystemUtils.MainThreadHandler() {
                    @Override
                    public void onMainThread() {
                        // Decodes the path, then stores the path and bitmap in the fields so that
                        // a later finger release, save or purchase redraw uses the new picture.
                        Bitmap newBitmap = FileUtils.decodeBitmapFile(event.getImageUrl());
                        newImagUrl = event.getImageUrl();
                        AIPictureDetailActivity.this.newBitmap = newBitmap;
                        SetImage(newBitmap,false);
                        binding.contrastIv.setImageDrawable(getDrawable(R.drawable.contrast_select));
                    }
                });
            }
        }
    }
}
