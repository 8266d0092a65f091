package com.sytevo.sytevo.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.di.component.DaggerFragmentComponent;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.model.ItemsResponseWrapper;

/**
 * Base for the app's fragments. onCreate builds the fragment component from the app's component
 * and lets the subclass inject its own fields, so they are set once super.onCreate returns.
 */
public abstract class BaseFragment extends Fragment {

    public abstract void injectComponent(FragmentComponent fragmentComponent);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentComponent fragmentComponent = DaggerFragmentComponent.builder()
                .appComponent(((SyteVo) requireContext().getApplicationContext()).getAppComponent())
                .build();
        fragmentComponent.inject(this);
        injectComponent(fragmentComponent);
    }

    /**
     * The host as a BaseActivity; null while the fragment is not attached.
     */
    public BaseActivity getParentActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * The host as a BaseNoRedirectionActivity, for fragments shown in such screens (sign-in).
     */
    public BaseNoRedirectionActivity getNoRedirectParentActivity() {
        return (BaseNoRedirectionActivity) getActivity();
    }

    public void onItemsResponseWrapperReceiver(ItemsResponseWrapper itemsResponseWrapper) {
    }
}
