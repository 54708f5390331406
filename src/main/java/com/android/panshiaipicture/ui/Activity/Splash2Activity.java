/*
 * Plain Activity, not a BaseActivity, that only inflates and shows the second splash layout, with
 * no timers, data or navigation.
 */
package com.android.panshiaipicture.ui.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.android.panshiaipicture.databinding.ActivitySplashTwoBinding;

public class Splash2Activity extends Activity {
    private ActivitySplashTwoBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySplashTwoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
