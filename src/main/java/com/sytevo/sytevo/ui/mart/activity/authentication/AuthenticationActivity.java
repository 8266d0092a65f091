/*
 * Shows the entry screen, which offers login or account creation and opens the matching screen for
 * a result. When either child screen returns RESULT_OK, this screen also finishes with RESULT_OK,
 * so the result passes back to whoever started it. Closing in any other way just goes back and
 * then calls slideUp. The screen is subscribed to the event bus only between onResume and onPause.
 */
package com.sytevo.sytevo.ui.mart.activity.authentication;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;

import javax.inject.Inject;

public class AuthenticationActivity extends BaseNoRedirectionActivity {
    @Inject
    public EventBus eventBus;
    @Inject public ApiController apiController;

    public void backWithResult(int resultCode) {
        setResult(resultCode);
        back();
    }

    @OnClick(R.id.image_close)
    public void close() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        slideUp();
    }

    @OnClick(R.id.button_create_an_account)
    public void createAccount() {
        Intent intent = new Intent(this, SignUpActivity.class);
        // Request code 2 here and 1 for login are never checked in onActivityResult; only the
        // result code decides what happens.
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.button_login)
    public void login() {
        Intent intent = new Intent(this, LoginActivity.class);
        // A URL extra given to this screen is forwarded only to the login screen, not to sign-up.
        // The first check covers an intent with no extras Bundle at all.
        if(getIntent().getExtras()!=null){
            if(getIntent().getExtras().containsKey("ONE_SIGNAL_URL")){
                intent.putExtra("ONE_SIGNAL_URL",getIntent().getExtras().getString("ONE_SIGNAL_URL"));
            }
        }
        startActivityForResult(intent, 1);
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_authentication);

        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        toolbarHide();
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as the user backing out of a child screen, leaves this screen
        // open.
        if (resultCode == RESULT_OK)
        {
            backWithResult(resultCode);
        }
    }
}
