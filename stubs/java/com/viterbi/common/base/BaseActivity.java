package com.viterbi.common.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.viterbi.common.util.ToastUtil;

import java.lang.reflect.ParameterizedType;

/**
 * Stand-in for the maker's base library (not available): an activity that binds its layout to
 * the binding class of its first type parameter, then runs initView and bindEvent.
 */
public abstract class BaseActivity<VB extends ViewBinding, P extends IBasePresenter> extends FragmentActivity {
    protected VB binding;
    protected P presenter;
    protected FragmentActivity mContext;
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ToastUtil.init(this);
    }

    public void setDataBindingLayout(int layoutId) {
        View root = getLayoutInflater().inflate(layoutId, null);
        binding = bind(getClass(), root);
        setContentView(root);
        initView();
        bindEvent();
    }

    // Makes the binding named by the owner's first type parameter over the inflated layout.
    @SuppressWarnings("unchecked")
    static <VB> VB bind(Class<?> owner, View root) {
        Class<?> type = (Class<?>) ((ParameterizedType) owner.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return (VB) type.getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract void initView();

    public void bindEvent() {
    }

    public void onClickCallback(View view) {
    }

    public void networkstateChange(boolean isAvailable) {
    }

    public void createPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void showLoadingDialog() {
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setMessage("加载中...");
        }
        loading.show();
    }

    public void hideLoadingDialog() {
        if (loading != null) {
            loading.dismiss();
        }
    }
}
