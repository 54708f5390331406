/*
 * Feedback screen. Typing in the content box updates a counter of the form n/400. The submit row
 * requires both the content and contact fields to be non-empty, toasting a prompt for the first
 * empty one, and then shows the contact text in a toast.
 */
package com.android.panshiaipicture.ui.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.panshiaipicture.NetWork.Date.UserInfoManager;
import com.android.panshiaipicture.databinding.ActivityContactUsBinding;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 联系我们
 */
public class ContactUsActivity extends BaseActivity {
    private ActivityContactUsBinding binding;

    private void InitData(){


    }
    private void OnClick(){
        setupEditTextLengthWatcher(binding.contentEt,binding.numberTv);
        binding.submitRl.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The checks run in order, so an empty content field is reported first even when
                // the contact field is empty too.
                if (binding.contentEt.getText().length()<=0){
                    ToastUtils.showLong("请输入反馈内容");
                    return;
                }
                if (binding.mobileTxt.getText().length()<=0){
                    ToastUtils.showLong("请输入联系方式");
                    return;
                }
                ToastUtils.showLong(binding.mobileTxt.getText());
                UserInfoManager.getInstance().GetUserInfo();
                SPUtils.getInstance().getBoolean("VIPLOCKKEY",false);
            }
        });
    }

    /**
     * Shows the current length over 400; for example, 12 characters gives 12/400. The watcher only
     * displays the count and does not cap the input.
     */
    public static void setupEditTextLengthWatcher(final EditText editText, final TextView lengthTextView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // charSequence is the full current text, so its length is the total and not the
                // size of the change.
                int length = charSequence.length();
                lengthTextView.setText(length + "/400");
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContactUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SetStatusBarHeight(binding.viewTop);
        // Dark status bar icons are requested after SetStatusBarHeight has made the bar
        // transparent.
        BarUtils.setStatusBarLightMode(this, true);
        InitData();
        OnClick();
    }
}
