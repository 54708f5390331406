package com.android.panshiaipicture.Utils;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.android.panshiaipicture.App;
import com.android.panshiaipicture.R;

/**
 * Records agreement and swaps the checkbox image. imageView must be set before the first click.
 */
class WXPopLoginUtils$3 implements View.OnClickListener {
        public ImageView imageView;
        @Override
        public void onClick(View view) {
            WXPopLoginUtils.isAgreed = true;
            imageView.setImageDrawable(ContextCompat.getDrawable(App.instance,R.drawable.selete_ok));
        }
    }
