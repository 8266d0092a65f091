/*
 * Builds a fragment component from the application's app component and passes it to the subclass
 * through injectComponent. Fields the subclass injects there are therefore set by the time
 * super.onCreate returns.
 */
package com.sytevo.sytevo.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.di.component.DaggerFragmentComponent;
import com.sytevo.sytevo.di.component.FragmentComponent;

/**
 * BottomSheetDialogFragment counterpart of BaseFragment: injection runs in onCreate before the
 * subclass's own onCreate body.
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Subclasses inject their own fields here. Unlike the dialog and plain fragment bases, this
     * class makes no inject(this) call first.
     */
    public abstract void injectComponent(FragmentComponent fragmentComponent);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext throws if the fragment is not attached. The application context is cast
        // to SyteVo to reach its app component.
        injectComponent(DaggerFragmentComponent.builder()
                .appComponent(((SyteVo) requireContext().getApplicationContext()).getAppComponent())
                .build());
    }
}
