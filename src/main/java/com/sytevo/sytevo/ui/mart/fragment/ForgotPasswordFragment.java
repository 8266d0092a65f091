/*
 * Lets the user request a password-reset email. Tapping reset validates the typed address; if it
 * passes, a progress dialog is shown and ApiController is asked for a FORGOT_PASSWORD request. The
 * answer comes back as an EmptyResponseWrapper on the event bus. The fragment is registered on the
 * bus only between onResume and onPause, so a response posted while it is paused never reaches it.
 * The close and back buttons both hide the keyboard and then trigger the activity's back handling.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.EmptyResponseWrapper;
import com.sytevo.sytevo.model.ErrorEntity;
import com.sytevo.sytevo.model.ErrorResponseWrapper;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class ForgotPasswordFragment extends BaseFragment {
    @BindView(R.id.etEmail)
    public AppCompatEditText etEmail;
    @BindView(R.id.tvInstructions)
    public TextView tvInstruction;
    @BindView(R.id.btnReset)
    public Button reset;
    @BindView(R.id.tvError)
    public TextView tvError;

    @Inject
    public ApiController apiController;
    @Inject
    public EventBus eventBus;

    public static ForgotPasswordFragment newInstance() {
        return new ForgotPasswordFragment();
    }

    @Override
    public void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.btnBackToLogin)
    public void back() {
        getNoRedirectParentActivity().hideSoftKeyboard();

        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.btnClose)
    public void close() {
        getNoRedirectParentActivity().hideSoftKeyboard();

        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.btnReset)
    public void forgot_password() {
        tvError.setVisibility(View.GONE);

        // email ends up non-blank only when the field holds an address that passes validateEmail.
        // Each error branch sets it back to blank, which skips the request below.
        String email = "";

        // If getText() returns null, the tap does nothing at all, not even show an error hint.
        if (etEmail.getText() != null) {
            email = etEmail.getText().toString();

            if (StringUtil.isNullOrBlank(email)) {
                etEmail.setError(getString(R.string.password_reset_required_email));
                email = "";
            } else if (StringUtil.validateEmail(email)) {
                email = etEmail.getText().toString();
            } else {
                etEmail.setError(getString(R.string.password_reset_invalid_email));
                email = "";
            }

            // Blank or invalid input never reaches the API. Only a valid address opens the
            // progress dialog and sends the request.
            if (!StringUtil.isNullOrBlank(email)) {
                getNoRedirectParentActivity().showProgressDialog(getString(R.string.password_reset_sending_email));
                apiController.forgot_password(email, Request.FORGOT_PASSWORD);
            }
        }

    }

    @Subscribe
    public void onEmptyResponseWrapper(EmptyResponseWrapper emptyResponseWrapper) {
        // The progress dialog is hidden for every EmptyResponseWrapper, including ones for other
        // requests, before the request type is checked.
        getNoRedirectParentActivity().hideProgressDialog();

        Request request = emptyResponseWrapper.request;

        if (request != null && request.equals(Request.FORGOT_PASSWORD)) {
            // On success the reset button and the email field are disabled, so the same address
            // cannot be submitted again from this screen, and the instructions switch to the
            // link-sent message.
            if (emptyResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                tvInstruction.setText(getString(R.string.password_reset_link_sent_to_email));
                reset.setEnabled(false);
                reset.setBackground(getResources().getDrawable(R.drawable.button_fill_rounded_disabled));
                etEmail.setEnabled(false);
            } else {
                if (getNoRedirectParentActivity() != null) {
                    // First tries to turn the error into an ErrorEntity and show its detail inline
                    // in tvError. If that throws, it falls back to AppUtil.showError with the raw
                    // error response.
                    try {
                        ErrorEntity errorEntity = AppUtil.getMessageFromError(getNoRedirectParentActivity(), new ErrorResponseWrapper(emptyResponseWrapper.errorResponse));
                        tvError.setText(errorEntity.detail);
                        tvError.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        AppUtil.showError(getNoRedirectParentActivity(), emptyResponseWrapper.errorResponse);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }
}
