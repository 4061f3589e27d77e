/*
 * Ties a tab's setup to its view rather than to the fragment: onAttach stores the context,
 * onCreateView inflates the layout without attaching it, onViewCreated resets the page counter,
 * attaches a new presenter and runs initView then initListenerAddData, and onDestroyView detaches
 * the presenter. All of this runs again each time the view is recreated.
 */
package com.fenvero.yunmall.projectcore.base.vp.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.inter.IView;
import com.fenvero.yunmall.projectcore.util.ToastUtils;

/**
 * The base of every tab: inflates getLayoutId() in onCreateView; subclasses bind their views
 * there, and initView and initListenerAddData run once the view exists (onViewCreated).
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IView {
    protected Context mContext;
    protected P mPresenter;
    protected int pageNoBase = 1;

    protected abstract P getPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initListenerAddData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here and never cleared by this class; showToast skips the toast only while it is
        // still null.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // False leaves attaching to the fragment manager; passing true would give the view a
        // parent before the manager adds it.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A pager may destroy a page's view and create it again: its list starts from page 1.
        pageNoBase = 1;
        // A presenter is requested again on every view creation, matching the detach in
        // onDestroyView.
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView(view);
        initListenerAddData();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    public void showToast(String msg) {
        if (mContext != null) {
            ToastUtils.showShort(mContext, msg);
        }
    }

    /**
     * Delegates to BaseActivity.openBrowser, which also handles an empty url.
     */
    public void openBrowser(Activity activity, String url) {
        BaseActivity.openBrowser(activity, url);
    }

    @Override
    public void showNormal() {
    }

    /**
     * Same rule as the activity: errorCode is ignored and only a non-empty message is shown.
     */
    @Override
    public void showRequestError(String errorCode, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }
}
