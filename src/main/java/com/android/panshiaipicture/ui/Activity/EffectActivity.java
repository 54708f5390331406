/*
 * Shows a template taken from the launching intent, lets the user supply a photo from the gallery
 * or the camera, and displays an AI result image that arrives through EventBus. The int
 * ConnectType drives the single save button through its states. In 去制作 a tap opens the source
 * chooser, and a chosen photo moves it to 立即生成. GetEffectPriture moves it to 正在生成, and a matching
 * QueryFileSuccessEvent moves it to 返回结果, where a tap copies savePath to the gallery. Both result
 * launchers are created as field initialisers, so they are registered before the activity starts.
 */
package com.android.panshiaipicture.ui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.android.panshiaipicture.Constant.EnumManager;
import com.android.panshiaipicture.NetWork.Bean.BuyVIPSuccessEvent;
import com.android.panshiaipicture.NetWork.Bean.ImagDataBean;
import com.android.panshiaipicture.NetWork.Bean.QueryFileSuccessEvent;
import com.android.panshiaipicture.NetWork.Bean.UserInfoBean;
import com.android.panshiaipicture.NetWork.Date.UserInfoManager;
import com.android.panshiaipicture.R;
import com.android.panshiaipicture.Utils.BitmapUtil;
import com.android.panshiaipicture.Utils.FileUtils;
import com.android.panshiaipicture.Utils.PermissionUtil;
import com.android.panshiaipicture.Utils.PopupWindowUtils;
import com.android.panshiaipicture.Utils.SharedPreferencesUtil;
import com.android.panshiaipicture.Utils.SystemUtils;
import com.android.panshiaipicture.Utils.ToastUtils;
import com.android.panshiaipicture.databinding.ActivityEffectDetailBinding;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EffectActivity extends BaseActivity {
    /**
     * Local file of the user's chosen photo, set by both launcher callbacks and turned into
     * userDrawable.
     */
    private File userFile;
    private ImagDataBean imagDataBean;
    private String TemplateId;
    private ActivityEffectDetailBinding binding;
    /**
     * Result image restored when the compare control is released; NoMarkBitmap holds the same
     * decoded result and replaces ResultBimap when a VIP event arrives.
     */
    private Bitmap ResultBimap, NoMarkBitmap;
    // 存储路径
    private File savePath;
    // 生成状态，默认去制作
    private int ConnectType = EnumManager.EffectEnum.去制作.getCode();

    /**
     * Temp JPEG the camera writes into; created by createImageFile before each capture and polled
     * by the capture callback until it exists.
     */
    private File imageFile;
    /**
     * FileProvider URI for imageFile handed to the camera; the capture callback does nothing
     * further while it is null.
     */
    private Uri photoUri;
    /**
     * The user's photo as a drawable, reused as the Glide placeholder and error image and shown
     * while the compare control is held.
     */
    private Drawable userDrawable;


    /**
     * Handler whose pending callbacks and messages are all removed in onDestroy.
     */
    Handler handlerAd = new Handler();

    boolean isRewardsStatus = false;

    boolean isGuideStatus = false;

    /**
     * On RESULT_OK with data, the returned URI is copied to a file, shown in userImage, and the
     * button moves to 立即生成. A cancelled or empty result leaves every field unchanged.
     */
    private final ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    // Handle the selected image URI
                    Uri imageUri = result.getData().getData();
                    userFile = FileUtils.uriToFile(EffectActivity.this, imageUri);
                    userDrawable = FileUtils.fileToDrawable(userFile);
                    binding.userImage.setImageDrawable(userDrawable);
                    ConnectType = EnumManager.EffectEnum.立即生成.getCode();
                    binding.saveTv.setText("立即生成");
                }
            });

    /**
     * TakePicture reports only a success flag, so the photo is found through imageFile rather than
     * through the callback argument.
     */
    private final ActivityResultLauncher<Uri> takePictureLauncher = registerForActivityResult(
            new ActivityResultContracts.TakePicture(), success -> {
                if (success) {
                    if (photoUri != null) {
                        // 延时加载以确保文件已写入
                        SystemUtils.runOnMainThread(new SystemUtils.MainThreadHandler() {
                            @Override
                            public void onMainThread() {
                                // 初始化定时器
                                Timer timer = new Timer();
                                // Checks every 300 ms, starting at once, on the Timer's own
                                // background thread; the timer is cancelled only when imageFile
                                // exists, and the UI work is then posted back to the main thread.
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (imageFile.exists()) {
                                            timer.cancel(); // 文件存在，停止定时器
                                            SystemUtils.runOnMainThread(new SystemUtils.MainThreadHandler() {
                                                @Override
                                                public void onMainThread() {
                                                    // 使用压缩工具类压缩图片
                                                    BitmapUtil.compressBitmapFile(imageFile);
                                                    // Image captured successfully, you can now use the photoUri
                                                    Uri imageUri = FileProvider.getUriForFile(EffectActivity.this, getPackageName() + ".fileprovider", imageFile);
                                                    // The compressed file is read back through its
                                                    // FileProvider URI and copied to the cache, so
                                                    // userFile ends up pointing at the cached copy, not
                                                    // at imageFile.
                                                    userFile = FileUtils.copyUriToCache(imageUri);
                                                    userDrawable = FileUtils.fileToDrawable(userFile);
                                                    binding.userImage.setImageDrawable(userDrawable);
                                                    // Same transition as the gallery path: a photo now
                                                    // exists, so the next tap on saveRl takes the 立即生成
                                                    // branch.
                                                    ConnectType = EnumManager.EffectEnum.立即生成.getCode();
                                                    binding.saveTv.setText("立即生成");
                                                }
                                            });
                                        }
                                    }
                                }, 0, 300); // 每隔300毫秒检查一次文件是否存在

                            }
                        });

                        Log.d("CapturedImage", "Image URI: " + photoUri.toString());
                    }
                } else {
                    // Capture failed
                    Log.e("Camera", "Failed to capture image");
                }
            }
    );

    /**
     * Preference key for the number of free generations already used, compared against the stored
     * freeTryNum quota.
     */
    private String EffectUserNumberKey = "EffectUserNumberKey";

    /**
     * The binding is inflated before InitData and OnClick because both use its views. Registering
     * with EventBus here delivers the latest sticky events at once, so a result posted before this
     * screen opened is still received.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEffectDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SetStatusBarHeight(binding.viewTop);
        EventBus.getDefault().register(this); // 订阅事件
        InitData();
        OnClick();
    }

    /**
     * Switches the UI to 正在生成: it shows the loading overlay, hides the RecyclerView and greys the
     * button. The button now reads 保存, but the click handler has no branch for this state, so taps
     * do nothing until a result arrives.
     */
    private void GetEffectPriture() {
        binding.loadStateRl.load.setVisibility(View.VISIBLE);
        ConnectType = EnumManager.EffectEnum.正在生成.getCode();
        binding.RecyclerView.setVisibility(View.GONE);
        binding.saveTv.setText("保存");
        binding.saveTv.setTextColor(getColor(R.color.color8F8F8F));
        binding.saveRl.setBackground(getDrawable(R.drawable.shap_bg_color3333_26));
    }

    /**
     * Task id that an incoming QueryFileSuccessEvent must equal before it is handled.
     */
    private String _taskId;

    /**
     * Events whose task id differs from _taskId are ignored. On failure the loader is hidden and
     * the failure popup is shown. An empty image URL is dropped. Otherwise the file at that path
     * is decoded, shown, kept as both result bitmaps and as savePath, and the state becomes 返回结果.
     */
    @Subscribe(sticky = true)
    public void onQueryFileSuccessEvent(QueryFileSuccessEvent event) {
        Log.i("AI图片", "onQueryFileSuccessEvent,EffectDetailActivity，处理接收到的事件_taskId:" + _taskId + ", imageUrl:" + event.getImageUrl());

        if (SystemUtils.isNotEmpty(event.getTaskId()) && SystemUtils.isNotEmpty(_taskId) && _taskId.equals(event.getTaskId())) {
            if (!event.isSuccess()) {
                //生成失败
                binding.loadStateRl.load.setVisibility(View.GONE);
                ShowFailure("ES");
                return;
            }

            if (SystemUtils.isNullOrEmpty(event.getImageUrl())) return;
            // EventBus delivers on the posting thread by default, so the view updates are moved to
            // the main thread here.
            SystemUtils.runOnMainThread(new SystemUtils.MainThreadHandler() {
                @Override
                public void onMainThread() {
                    binding.loadStateRl.load.setVisibility(View.GONE);

                    UserInfoBean userInfoBean = UserInfoManager.getInstance().GetUserInfo();
                    Bitmap bitmap = FileUtils.decodeBitmapFile(event.getImageUrl());
                    // savePath now points at the result file, which is what the 返回结果 branch of the
                    // save button copies to the gallery.
                    savePath = new File(event.getImageUrl());
                    NoMarkBitmap = bitmap;
                    ResultBimap = bitmap;
                    // 显示生成后的图片
                    Glide.with(EffectActivity.this)
                            .load(bitmap)
                            .placeholder(userDrawable)
                            .error(userDrawable) // 当加载源为null时显示
                            .thumbnail(0.1f)
                            .into(binding.userImage);

                    // In 返回结果, the compare control's long-press and release swap userImage between
                    // userDrawable and ResultBimap.
                    ConnectType = EnumManager.EffectEnum.返回结果.getCode();
                    binding.saveRl.setBackground(getDrawable(R.drawable.shap_bg_color1e87f4_26));
                    binding.connectRl.setVisibility(View.GONE);
                    binding.saveTv.setTextColor(getColor(R.color.white));
                    binding.contrastIv.setImageDrawable(getDrawable(R.drawable.contrast_select));

                    binding.aiShowTips.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * 处理购买VIP成功后的情况
     */
    @Subscribe(sticky = true)
    public void BuyVIPSuccessEvent(BuyVIPSuccessEvent event) {

        // VIP status is read from UserInfoManager, not from the event. Nothing happens before a
        // result exists, because NoMarkBitmap is still null then.
        SystemUtils.runOnMainThread(new SystemUtils.MainThreadHandler() {
            @Override
            public void onMainThread() {
                // 成为VIP时，显示无水印的图片
                UserInfoBean userInfoBean = UserInfoManager.getInstance().GetUserInfo();
                if (userInfoBean != null && userInfoBean.isVip() && NoMarkBitmap != null) {
                    ResultBimap = NoMarkBitmap;
                    Glide.with(EffectActivity.this)
                            .load(NoMarkBitmap)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .thumbnail(0.1f)
                            .into(binding.userImage);
                }
            }
        });
    }

    /**
     * Requires the intent to carry an ImagDataBean under EFFECTINDEXKEY, since its getters are
     * called without a null check. savePath starts as the template image path and is replaced when
     * a result arrives.
     */
    private void InitData() {
        //接收跳转的数据
        imagDataBean = (ImagDataBean) getIntent().getSerializableExtra("EFFECTINDEXKEY");
        TemplateId = imagDataBean.getTemplateId();
        binding.titleTv.setText(imagDataBean.getTitle());
        savePath = new File(imagDataBean.getImgMainUrl());
        //显示参考图片
        Glide.with(this)
                .load(imagDataBean.getImgMainUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 启用缓存
                .into(binding.userImage);
    }

    /**
     * 设置点击事件
     */
    private void OnClick() {
        // 比较长按图片，查看原图
        binding.contrastIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Holding the control shows the user's original photo, but only once a result is
                // on screen; returning true consumes the long click.
                if (ConnectType == EnumManager.EffectEnum.返回结果.getCode()) {
                    binding.userImage.setImageDrawable(userDrawable);
                }
                return true;
            }
        });
        // 松开时显示结果图
        binding.contrastIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so long-click detection still sees
                // the events; on ACTION_UP the result bitmap is put back.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (ConnectType == EnumManager.EffectEnum.返回结果.getCode()) {
                            binding.userImage.setImageBitmap(ResultBimap);
                        }
                        break;
                }
                return false;
            }
        });
        // 点击保存，拍照生成，去制作，立即生成，执行生成图片
        binding.saveRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoBean userInfoBean = UserInfoManager.getInstance().GetUserInfo();
                // The action depends on ConnectType; 正在生成 matches none of these branches.
                if (ConnectType == EnumManager.EffectEnum.去制作.getCode()) {
                    // 选择拍照或相册图片
                    showPopupWindow(EffectActivity.this);
                } else if (ConnectType == EnumManager.EffectEnum.返回结果.getCode()) {
                    // 保存结果图片
                    if ((userInfoBean != null && userInfoBean.isVip())
                            || SPUtils.getInstance().getBoolean("APPReviewStatus", false)
                            || SPUtils.getInstance().getBoolean("adUnlockStatus", false)) {
                        // 如果已经生成，保存图片
                        if (BitmapUtil.saveImageToGallery(savePath, String.valueOf(System.currentTimeMillis())) != null) {
                            // Success is judged by a non-null return from saveImageToGallery; a
                            // null return shows no message.
                            ToastUtils.showLongToast("已保存到系统相册");
                        }
                    } else {
                        if (BitmapUtil.saveImageToGallery(savePath, String.valueOf(System.currentTimeMillis())) != null) {
                            ToastUtils.showLongToast("已保存到系统相册");
                        }
                    }
                } else if (ConnectType == EnumManager.EffectEnum.立即生成.getCode()) {
                    // VIP或审核状态直接生成图片，否则判断免费次数
                    if ((userInfoBean != null && userInfoBean.isVip()) || SPUtils.getInstance().getBoolean("APPReviewStatus", false)) {
                        // VIP users and the APPReviewStatus flag bypass both quota checks.
                        GetEffectPriture();
                    } else {
                        // 判断是否设置了免费额度
                        int freeTryNum = SPUtils.getInstance().getInt("freeTryNum");
                        // 如果免费额度为0，代表需要购买之后才能继续使用
                        if (freeTryNum <= 0) {
                            // A stored quota that is zero, negative or missing sends the user to
                            // ApplyVipActivity instead of generating.
                            startActivity(ApplyVipActivity.class);
                            return;
                        }
                        // 判断免费额度是否用完
                        int number = SharedPreferencesUtil.getInt(EffectUserNumberKey, 0);
                        // Example: with freeTryNum 3 and 3 uses recorded, 3 >= 3 opens
                        // ApplyVipActivity; with 2 used the check passes.
                        if (number >= SPUtils.getInstance().getInt("freeTryNum")) {
                            startActivity(ApplyVipActivity.class); // 跳转会员购买页面
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * 处理AI制作失败情况
     */
    private void ShowFailure(String error) {
        // Shows a one-button popup with the error code appended to the message. Confirm finishes
        // the activity; cancel does nothing.
        SystemUtils.runOnMainThread(new SystemUtils.MainThreadHandler() {
            @Override
            public void onMainThread() {
                SystemUtils.runOnMainThread(new SystemUtils.MainThreadHandler() {
                    @Override
                    public void onMainThread() {
                        PopupWindowUtils.showOkPopup(EffectActivity.this,
                                "图片制作失败，请更换图片，重新制作"
                                        + (ObjectUtils.isNotEmpty(error) ? error : ""),
                                "去更换",
                                new PopupWindowUtils.OnClickListener() {
                                    public void cancel() {
                                    }

                                    public void confirm() {
                                        finish();
                                    }
                                });
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering comes first, so no further event callback reaches this activity during
        // teardown.
        EventBus.getDefault().unregister(this); // 取消订阅事件
        super.onDestroy();
        if (handlerAd != null) {
            handlerAd.removeCallbacksAndMessages(null); // 移除所有消息和回调，以防内存泄漏
        }
    }


    /**
     * 权限请求结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only forwards to the superclass. openCamera and openGallery run only when the permission
        // check passes at tap time, so after a grant the user must choose the option again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    // 创建一个文件来保存捕获的照片
    private File createImageFile() {
        // The timestamp prefix plus createTempFile's own unique suffix names the file in the
        // app-specific Pictures directory. On IOException it returns null, and openCamera then
        // does nothing.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File albums = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = null;
        try {
            imageFile = File.createTempFile(
                    "JPEG_" + timeStamp + "_",
                    ".jpg",
                    albums
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    private void openCamera() {
        imageFile = createImageFile();
        if (imageFile != null) {
            // The authority must equal the package name plus .fileprovider as declared for the
            // provider. photoUri is set before launch because the result callback needs it
            // non-null.
            photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
            takePictureLauncher.launch(photoUri);
        }
    }

    private void openGallery() {
        Intent pickImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickImageIntent.setType("image/*");
        // The result is handled by pickImageLauncher.
        pickImageLauncher.launch(pickImageIntent);
    }


    /**
     * 选择相册和拍照的弹窗
     */
    public void showPopupWindow(final Activity activity) {
        // 加载弹窗布局
        View popupView = View.inflate(activity, R.layout.item_popupwindow_cam, null);

        // 创建 PopupWindow 实例
        PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));
        // 设置不可获取焦点
        popupWindow.setFocusable(false);
        // 设置触摸外部不消失
        popupWindow.setOutsideTouchable(false);

        // 相机方式
        ImageView photograph = popupView.findViewById(R.id.photograph);
        // 相册方式
        ImageView album = popupView.findViewById(R.id.album);
        // 关闭 popupWindow
        View close = popupView.findViewById(R.id.close_iv);


        // Each option dismisses the popup before acting, which also restores the window alpha
        // through the dismiss listener. The camera path uses checkAndRequestPermissions, while the
        // gallery path checks storage only.
        photograph.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                popupWindow.dismiss();
                if (PermissionUtil.checkAndRequestPermissions(activity)) {
                    openCamera();
                }
            }
        });

        album.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                popupWindow.dismiss();
                if (PermissionUtil.checkStoragePermission(activity)) {
                    openGallery();
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        // 设置 popupWindow 外的背景实现黑色半透明效果
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dims the whole activity window to 70% opacity while the popup is shown.
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);

        // The popup is not focusable and ignores outside touches, so only its three controls
        // dismiss it, and only dismissal resets alpha to 1.0.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                params.alpha = 1.0f;
                activity.getWindow().setAttributes(params);
            }
        });
        // 将 popupWindow 显示在底部位置，相对于父布局
        popupWindow.showAtLocation(((ViewGroup) (activity.findViewById(android.R.id.content))).getChildAt(0), Gravity.BOTTOM, 0, 0);
    }

}
