/*
 * Shows the about screen: it inflates its layout, sizes the top spacer to the status bar, and
 * wires two rows to the WSUtils and WSClient helpers.
 */
package com.android.panshiaipicture.ui.Activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.panshiaipicture.databinding.ActivityAboutMeBinding;
import com.weltetra.core.WSClient;
import com.weltetra.core.WSUtils;

/**
 * 关于我们
 */
public class AboutMeActivity extends BaseActivity {
    private ActivityAboutMeBinding binding;

    private void InitData(){

    }
    private void OnClick() {

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutMeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SetStatusBarHeight(binding.viewTop);
        InitData();
        OnClick();
        // Tapping the sdk row calls WSUtils.toWeb with 6.
        binding.sdk.setOnClickListener(v -> WSUtils.INSTANCE.toWeb(6));

        // Tapping the info row navigates to the common/collect route with 0 and a null third
        // argument.
        binding.info.setOnClickListener(v -> WSClient.INSTANCE.navigation("common/collect", 0, null));
    }
}
