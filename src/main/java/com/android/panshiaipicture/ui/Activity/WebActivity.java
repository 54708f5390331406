/*
 * Shows a page in a WebView. The title and URL come from the launching Intent under the TitleWeb
 * and UrlWeb keys, and the back control steps back through the WebView history before it closes
 * the screen.
 */
package com.android.panshiaipicture.ui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.panshiaipicture.databinding.ActivityWebBinding;

public class WebActivity extends Activity {
    private ActivityWebBinding binding;
    public static final String UrlWeb="UrlWeb";
    public static final String TitleWeb="TitleWeb";
    private void InitData(){
        Intent intent=getIntent();
        // Appending "" turns a missing title extra into the text "null" rather than null.
        String Title=intent.getStringExtra(TitleWeb)+"";
        String url=intent.getStringExtra(UrlWeb);
        binding.pageTitleTV.setText(Title+"");
        binding.webview.loadUrl(url);
    }
    private void OnClick(){
        binding.backRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back moves through the page history while any is left; only when none is left
                // does it finish the activity.
                if(binding.webview.canGoBack()){
                    binding.webview.goBack();
                }else{
                    finish();
                }

            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        InitData();
        OnClick();
    }
}
