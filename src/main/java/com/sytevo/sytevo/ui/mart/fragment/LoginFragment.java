/*
 * Signs the user in with email and password. login validates both fields locally; when both pass,
 * it shows a progress dialog and asks ApiController to sign in under Request.SIGN_IN. Results
 * arrive on the event bus, which the fragment listens to only while resumed. A successful SIGN_IN
 * response requests pending checkouts, leaves the login screen and logs an AppsFlyer login event;
 * a failed one shows an error. A separate subscriber shows an alert for any ErrorResponseWrapper,
 * and the forgot-password link replaces this fragment with ForgotPasswordFragment.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.ErrorEntity;
import com.sytevo.sytevo.model.ErrorResponseWrapper;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.activity.authentication.AuthenticationActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class LoginFragment extends BaseFragment {
    @BindView(R.id.etEmail)
    public EditText etEmail;

    @BindView(R.id.etPassword)
    public EditText etPassword;

    @BindView(R.id.btnForgotPassword)
    public TextView btnForgotPassword;

    @Inject
    public ApiController apiController;
    @Inject
    public EventBus eventBus;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Opens the soft keyboard with focus on the email field as soon as the view exists.
        getNoRedirectParentActivity().showSoftKeyboardAndFocus(etEmail);
    }

    @OnClick(R.id.btnLogin)
    public void login() {
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();

        // Both fields are checked on every tap, so both error hints can appear together. Each
        // failing branch blanks its value, and a blank value blocks the request further down.
        if (StringUtil.isNullOrBlank(email)) {
            etEmail.setError("Email must not be empty");
            email = "";
        } else if (StringUtil.validateEmail(email)) {
            email = etEmail.getText().toString();
        } else {
            etEmail.setError("Email is not valid");
            email = "";
        }

        if (StringUtil.isNullOrBlank(password)) {
            etPassword.setError("Password must not be empty");
            password = "";
        } else if (StringUtil.isValidPassword(password)) {
            password = etPassword.getText().toString();
        } else {
            // The length rule is enforced by StringUtil.isValidPassword; this message only
            // describes it to the user.
            etPassword.setError("Password is too short(minimum of 6 characters)");
            password = "";
        }

        if (!StringUtil.isNullOrBlank(email) && !StringUtil.isNullOrBlank(password)) {
            getNoRedirectParentActivity().showProgressDialog("Logging in...");
            apiController.sign_in(email, password, Request.SIGN_IN);
        }
    }

    @OnClick(R.id.btnClose)
    public void close() {
        getNoRedirectParentActivity().hideSoftKeyboard();

        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.btnForgotPassword)
    public void forgot_password() {
        CrashLogger.logUserAction(CrashLogger.getId(btnForgotPassword));

        getNoRedirectParentActivity().replaceFragment(ForgotPasswordFragment.newInstance(), true);
    }

    @Subscribe
    public void onErrorReceive(ErrorResponseWrapper errorResponseWrapper) {
        // Runs for every ErrorResponseWrapper posted while this fragment is resumed, since no
        // request type is checked. If the title from getMessageFromError is blank, the alert uses
        // "Login Failed" instead.
        if (getNoRedirectParentActivity() != null) {
            ErrorEntity errorEntity = AppUtil.getMessageFromError(getNoRedirectParentActivity(), errorResponseWrapper);
            AppUtil.createAlertDialog(getNoRedirectParentActivity(), StringUtil.isNullOrBlank(errorEntity.title) ? "Login Failed" : errorEntity.title, errorEntity.detail);
        }
    }

    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper singleEntityResponseWrapper) {
        // The progress dialog is hidden for every SingleEntityResponseWrapper before the code
        // checks whether it answers SIGN_IN.
        getNoRedirectParentActivity().hideProgressDialog();
        Request request = singleEntityResponseWrapper.request;

        if (request != null && request.equals(Request.SIGN_IN)) {
            if (singleEntityResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                // On success the order is fixed: request pending checkouts, leave the login screen
                // through exitLogin, then log the LOGIN event.
                apiController.get_pending_checkouts(Request.PENDING_CHECKOUTS);
                exitLogin();
                AppsFlyerLib.getInstance().logEvent(getContext(), AFInAppEventType.LOGIN, null);
            } else {
                AppUtil.showError(getNoRedirectParentActivity(), singleEntityResponseWrapper.errorResponse);
            }
        }
    }

    /**
     * Inside AuthenticationActivity, login ends through backWithResult(RESULT_OK), so the result
     * is handed back to whoever started that activity. Any other host is simply finished.
     */
    public final void exitLogin() {
        if (getNoRedirectParentActivity() instanceof AuthenticationActivity) {
            ((AuthenticationActivity) getNoRedirectParentActivity()).backWithResult(Activity.RESULT_OK);
        } else {
            getNoRedirectParentActivity().finish();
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
