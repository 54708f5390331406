/*
 * Screen with a field for report content, a contact field and a live character counter under the
 * content. onCreate inflates the view binding first, and InitData and OnClick run after it because
 * both use binding. On submit the handler checks that both fields are non-empty, showing a toast
 * and stopping at the first empty one, then asks UserInfoManager for user info.
 */
package com.android.panshiaipicture.ui.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.panshiaipicture.NetWork.Date.UserInfoManager;
import com.android.panshiaipicture.databinding.ActivityUpQuestionBinding;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

public class UpQuestionActivity extends BaseActivity {
    private ActivityUpQuestionBinding binding;
    private void InitData(){

    };
    private void OnClick(){
        // The counter is attached before the click handler, and this code does not update it until
        // the first edit.
        setupEditTextLengthWatcher(binding.contentEt, binding.numberTv);
        binding.submitRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content is checked before contact, so when both are empty only the content
                // prompt appears.
                if (binding.contentEt.getText().length()<=0){
                    ToastUtils.showLong("请输入举报内容");
                    return;
                }
                if (binding.mobileTxt.getText().length()<=0){
                    ToastUtils.showLong("请输入联系方式");
                    return;
                }else {
                    ToastUtils.showLong(binding.mobileTxt.getText());
                }
                // Reached only when both fields are non-empty, right after the contact text is
                // shown in a toast.
                UserInfoManager.getInstance().GetUserInfo();
                SPUtils.getInstance().getBoolean("VIPLOCKKEY", false);
            }
        });
    }
    /**
     * Shows the current length over a fixed 400, e.g. typing "abc" makes textView read "3/400";
     * the 400 is only displayed, and nothing here limits input.
     */
    public static void setupEditTextLengthWatcher(EditText editText, final TextView textView) {
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int currentLength = s.length();
                textView.setText(currentLength+"/400");
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpQuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SetStatusBarHeight(binding.viewTop);
        BarUtils.setStatusBarLightMode(this, true);
        InitData();
        OnClick();
    }
}
