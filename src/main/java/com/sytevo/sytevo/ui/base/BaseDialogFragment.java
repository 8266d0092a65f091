/*
 * Creates a fragment component from the application-wide component when the dialog is created. It
 * injects the base class with it first, then passes the same component to the subclass.
 */
package com.sytevo.sytevo.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.di.component.DaggerFragmentComponent;
import com.sytevo.sytevo.di.component.FragmentComponent;

/**
 * DialogFragment counterpart of BaseFragment: injection runs in onCreate before the subclass's
 * own onCreate body.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract void injectComponent(FragmentComponent fragmentComponent);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentComponent fragmentComponent = DaggerFragmentComponent.builder()
                .appComponent(((SyteVo) requireContext().getApplicationContext()).getAppComponent())
                .build();
        // Base injection runs before the subclass hook, so base-level fields are already set
        // inside injectComponent.
        fragmentComponent.inject(this);
        injectComponent(fragmentComponent);
    }

    /**
     * Returns null while detached and throws ClassCastException if the host is not a BaseActivity.
     */
    public BaseActivity getParentActivity() {
        return (BaseActivity) getActivity();
    }
}
