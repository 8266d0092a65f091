/*
 * Runs the manual sign-up form. ButterKnife binds four text fields from the layout. A tap on the
 * sign-up button checks them, and when all pass it shows a progress dialog and calls
 * ApiController.sign_up tagged with Request.SIGN_UP. The reply comes back later as a
 * SingleEntityResponseWrapper on the injected EventBus, which this fragment subscribes to between
 * onResume and onPause. On success it logs a registration event, asks for pending checkouts and
 * leaves the flow; on failure it shows the error.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SignUpFragment extends BaseFragment {

    /**
     * Set through injectComponent. signup and the response handler call it, so both rely on
     * injection having run first.
     */
    @Inject
    public ApiController apiController;

    @Inject
    public EventBus eventBus;

    /**
     * These four fields are null until ButterKnife.bind runs in onCreateView, and the view
     * binding's unbind sets them back to null.
     */
    @BindView(R.id.etFirstname)
    public AppCompatEditText etFirstname;
    @BindView(R.id.etLastname)
    public AppCompatEditText etLastname;
    @BindView(R.id.etEmail)
    public AppCompatEditText etEmail;
    @BindView(R.id.etPassword)
    public AppCompatEditText etPassword;

    public SignUpFragment() {

    }

    /**
     * Returns a new instance with no arguments bundle, because the fragment needs no input to
     * start.
     */
    public static SignUpFragment newInstance() {
        return new SignUpFragment();
    }

    /**
     * When the host is an AuthenticationActivity, it goes back with RESULT_OK so the screen that
     * opened authentication learns that sign-up succeeded. Any other host is simply finished.
     */
    public final void finishSignUpFlow() {
        if (getNoRedirectParentActivity() instanceof AuthenticationActivity) {
            ((AuthenticationActivity) getNoRedirectParentActivity()).backWithResult(Activity.RESULT_OK);
        } else {
            getNoRedirectParentActivity().finish();
        }
    }

    /**
     * Hides the keyboard before going back so it does not stay open over the previous screen. The
     * back press is skipped if the fragment is already detached.
     */
    @OnClick(R.id.btnClose)
    public void close() {
        getNoRedirectParentActivity().hideSoftKeyboard();
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view. Binding right
        // after inflating makes etFirstname non-null by the time onViewCreated focuses it.
        View v = inflater.inflate(R.layout.fragment_sign_up, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Called when an error response is received.
     *
     * @param errorResponseWrapper response instance
     */
    @Subscribe
    public void onErrorReceive(ErrorResponseWrapper errorResponseWrapper) {
        // Does nothing if there is no parent activity. The dialog title falls back to "Sign Up
        // Failed" when the parsed error has a blank title.
        if (getNoRedirectParentActivity() != null) {
            ErrorEntity errorEntity = AppUtil.getMessageFromError(getNoRedirectParentActivity(), errorResponseWrapper);
            AppUtil.createAlertDialog(getNoRedirectParentActivity(), StringUtil.isNullOrBlank(errorEntity.title) ? "Sign Up Failed" : errorEntity.title, errorEntity.detail);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the register in onResume, so each resume and pause pair leaves the bus
        // registration balanced.
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
    }

    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper singleEntityResponseWrapper) {
        // The progress dialog is hidden for every wrapper delivered here, before the request type
        // is checked.
        getNoRedirectParentActivity().hideProgressDialog();
        // The null check on request comes before equals. Only SIGN_UP replies are handled; replies
        // to other requests are ignored.
        if (singleEntityResponseWrapper.request != null && singleEntityResponseWrapper.request.equals(Request.SIGN_UP)) {
            if (singleEntityResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                // Registration method is "Manual" here and "Facebook" in SocialFragment, which
                // separates the two paths in the analytics event.
                Map<String, Object> eventValue = new HashMap<String, Object>();
                eventValue.put("af_registration_method", "Manual");
                AppsFlyerLib.getInstance().logEvent(getContext(), "af_complete_registration", eventValue);
                // Pending checkouts are requested before the flow closes. The reply to that
                // request is not handled in this fragment.
                apiController.get_pending_checkouts(Request.PENDING_CHECKOUTS);
                finishSignUpFlow();
            } else {
                AppUtil.showError(getNoRedirectParentActivity(), singleEntityResponseWrapper.errorResponse);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opens the keyboard on the first field once the views exist.
        getNoRedirectParentActivity().showSoftKeyboardAndFocus(etFirstname);
    }

    @OnClick(R.id.btnSignup)
    public void signup() {
        // Only the password outcome is stored in a flag. The other three fields are checked again
        // as strings in the final condition.
        boolean passwordValid = false;
        String firstname = etFirstname.getText().toString();
        String lastname = etLastname.getText().toString();
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();

        // Each field is checked on its own rather than stopping at the first failure, so every bad
        // field shows its error at once. For example, an empty first name and a failing password
        // both get errors, and no request is sent.
        if (StringUtil.isNullOrBlank(firstname)) {
            etFirstname.setError("Firstname is required");
        } else {
            firstname = etFirstname.getText().toString();
        }

        if (StringUtil.isNullOrBlank(lastname)) {
            etLastname.setError("Lastname is required");
        } else {
            lastname = etLastname.getText().toString();
        }

        if (StringUtil.isNullOrBlank(email)) {
            etEmail.setError("Email is required");
        } else {
            email = etEmail.getText().toString();
        }

        // A blank password gets the "required" error. Otherwise StringUtil.isValidPassword
        // decides, and only a true result sets passwordValid.
        if (StringUtil.isNullOrBlank(password)) {
            etPassword.setError("Password is required");
        } else {
            if (StringUtil.isValidPassword(password)) {
                passwordValid = true;
                password = etPassword.getText().toString();
            } else {
                etPassword.setError("Password is too short(minimum of 6 characters)");
            }
        }

        // The request is sent only when all four checks pass. For example, if email is blank and
        // the rest are valid, no dialog appears and no call is made.
        if (!StringUtil.isNullOrBlank(email) && passwordValid && !StringUtil.isNullOrBlank(firstname) && !StringUtil.isNullOrBlank(lastname)) {
            getNoRedirectParentActivity().showProgressDialog("Creating account...");
            apiController.sign_up(firstname, lastname, email, password, Request.SIGN_UP);
        }
    }
}
