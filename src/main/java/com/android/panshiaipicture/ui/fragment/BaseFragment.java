/*
 * Turns view creation, setUserVisibleHint, onPause and onResume into three visibility callbacks
 * for subclasses: onFirstVisible once, plus onFragmentVisible and onFragmentInvisible on later
 * changes. Two flags record whether the first-visible call has happened and whether the page is
 * currently shown, and each hook updates them through dispatchUserVisibleHint. The class also
 * offers helpers for colours and drawables, for sizing a status-bar spacer view, and for starting
 * an activity with a slide transition.
 */
package com.android.panshiaipicture.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.panshiaipicture.R;
import com.android.panshiaipicture.Utils.DimenUtils;
import com.blankj.utilcode.util.BarUtils;

/**
 * base fragment
 */

public abstract class BaseFragment extends Fragment {
    private boolean isFirstVisible = true;
    private boolean isFragmentVisible = false;

    /**
     * On the first visible dispatch, onFirstVisible runs before onFragmentVisible, so a subclass
     * gets both calls in that order. Repeated identical hints are not filtered out and fire their
     * callback again.
     */
    private void dispatchUserVisibleHint(boolean isVisible) {
        if (isVisible && isFirstVisible) {
            onFirstVisible();
            isFirstVisible = false;
        }
        if (isVisible) {
            onFragmentVisible();
            isFragmentVisible = true;
        } else {
            onFragmentInvisible();
            isFragmentVisible = false;
        }

    }

    /**
     * fragment 第一次可见
     */
    public abstract void onFirstVisible();

    /**
     * fragment 可见
     */

    public abstract void onFragmentVisible();

    /**
     * fragment 不可见
     */
    public abstract void onFragmentInvisible();

    public int GetColor(int colorid) {
        return ContextCompat.getColor(getContext(), colorid);
    }
    /**
     * Makes the status bar transparent and sets the given spacer view to the bar's height. It
     * falls back to 30 dp when BarUtils reports 0 or less, and the view must already have layout
     * params.
     */
    public void SetStatusBarHeight(Activity activity, View view) {
        //设置状态颜色
        BarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.transparent));
        //获取系统状态栏高度
        int statusBarHeight = BarUtils.getStatusBarHeight();
        Log.i("状态栏", "状态栏高度：" + statusBarHeight);
        //获取不到时默认给状态栏一个高度
        if (statusBarHeight <= 0) {
            statusBarHeight = DimenUtils.dipToPxInt( 30);
        }
        //设置状态栏高度
        ViewGroup.LayoutParams headerParams = view.getLayoutParams();
        headerParams.height = statusBarHeight;
        view.setLayoutParams(headerParams);
    }



    public Drawable getDrawable(int drawableid) {
        return ContextCompat.getDrawable(getContext(), drawableid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag check keeps a page that is already hidden from getting a second
        // onFragmentInvisible when the host pauses.
        if (isFragmentVisible) {
            dispatchUserVisibleHint(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume never triggers the first visibility. That comes from onViewCreated or
        // setUserVisibleHint. This only restores it after a pause, for a page whose hint is visible.
        if (!isFirstVisible && !isFragmentVisible && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A hint set before the view existed was ignored in setUserVisibleHint, so a page that is
        // visible at creation reports its first visibility here.
        if (getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }



    public void setGoPendingTransition() {
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            dispatchUserVisibleHint(true);
        } else {
            dispatchUserVisibleHint(false);
        }
    }

    public void startActivity(Class activity) {
        Intent intent = new Intent(getActivity(), activity);
        startActivity(intent);
        // The transition override comes right after startActivity so that it applies to the
        // activity just launched.
        setGoPendingTransition();
    }
}
