/*
 * Binds SignUpActivity's views and click handlers by resource ID. The constructor looks up each
 * required view under the source root, casts it to the field's type, and assigns it. It also wraps
 * the four clickable views in DebouncingOnClickListener instances that call signUp, close,
 * connectApple and connectFacebook. Those four views are kept in fields so that unbind can detach
 * their listeners. unbind clears the activity's view fields and the listeners, and may run only
 * once; a second call throws IllegalStateException.
 */
package com.sytevo.sytevo.ui.mart.activity.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class SignUpActivity_ViewBinding implements Unbinder {
    private SignUpActivity target;

    private View viewButtonAction;

    private View viewImageClose;

    private View viewConnectApple;

    private View viewConnectFacebook;

    @UiThread
    public SignUpActivity_ViewBinding(SignUpActivity target) {
        // Uses the window's decor view as the root, so it has to run after setContentView;
        // SignUpActivity calls ButterKnife.bind right after setting its layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description if the ID is missing from
        // the layout or the view has the wrong type.
        target.editTextFirstName = Utils.findRequiredViewAsType(source, R.id.edit_text_first_name, "field 'editTextFirstName'", EditText.class);
        target.editTextLastName = Utils.findRequiredViewAsType(source, R.id.edit_text_last_name, "field 'editTextLastName'", EditText.class);
        target.editTextEmailAddress = Utils.findRequiredViewAsType(source, R.id.edit_text_email_address, "field 'editTextEmailAddress'", EditText.class);
        target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.edit_text_password, "field 'editTextPassword'", EditText.class);
        // The action button both fills a field and receives a click handler, so it is looked up
        // once and then cast separately.
        view = Utils.findRequiredView(source, R.id.button_authentication_action, "field 'buttonAction' and method 'signUp'");
        target.buttonAction = Utils.castView(view, R.id.button_authentication_action, "field 'buttonAction'", Button.class);
        viewButtonAction = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, which keeps
        // a double tap from sending sign_up twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.signUp();
            }
        });
        target.textTermsAndService = Utils.findRequiredViewAsType(source, R.id.text_terms_and_service, "field 'textTermsAndService'", TextView.class);
        // The close image is bound only for its click; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.image_close, "method 'close'");
        viewImageClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_connect_apple, "method 'connectApple'");
        viewConnectApple = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.connectApple();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_connect_facebook, "method 'connectFacebook'");
        viewConnectFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.connectFacebook();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpActivity target = this.target;
        // Nulling the target first makes any later call land in this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextFirstName = null;
        target.editTextLastName = null;
        target.editTextEmailAddress = null;
        target.editTextPassword = null;
        target.buttonAction = null;
        target.textTermsAndService = null;

        // Detaching the listeners stops them from keeping references to the activity once the
        // bindings are cleared.
        viewButtonAction.setOnClickListener(null);
        viewButtonAction = null;
        viewImageClose.setOnClickListener(null);
        viewImageClose = null;
        viewConnectApple.setOnClickListener(null);
        viewConnectApple = null;
        viewConnectFacebook.setOnClickListener(null);
        viewConnectFacebook = null;
    }
}
