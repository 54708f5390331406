/*
 * Account-closure screen. Tapping accountCloseRl opens a confirmation popup whose two choices both
 * close the screen; only confirm also calls logout on NetConfig.
 */
package com.android.panshiaipicture.ui.Activity;

import android.os.Bundle;
import android.view.View;

import com.android.panshiaipicture.Utils.PopupWindowUtils;
import com.android.panshiaipicture.databinding.ActivityLogOffBinding;
import com.weltetra.network.NetConfig;
import com.blankj.utilcode.util.BarUtils;

public class LogOffActivity extends BaseActivity {

    private ActivityLogOffBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLogOffBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SetStatusBarHeight(binding.viewTop);
        // Requests a light status bar (dark icons) after SetStatusBarHeight has sized the top
        // spacer.
        BarUtils.setStatusBarLightMode(this, true);

        InitData();
        OnClick();
    }

    private void InitData() {

    }

    private void OnClick() {
        binding.accountCloseRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindowUtils.showMessage(LogOffActivity.this
                        , "确定要注销账号吗？", new PopupWindowUtils.OnClickListener() {
                            @Override
                            public void cancel() {
                                // Cancelling leaves the account untouched but still closes this
                                // screen rather than only the popup.
                                finish();
                            }

                            @Override
                            public void confirm() {
                                // 注销账号
                                // Logout runs only when a NetConfig instance exists; the screen
                                // closes either way.
                                if (NetConfig.Companion.getInstance() != null)
                                    NetConfig.Companion.getInstance().logout();
                                finish();
                            }
                        });
            }
        });
    }

}
