/*
 * Connects ShareActivity's layout to its code: the constructor finds tvTitle and seven buttons in
 * the source view, keeps each button and sends its clicks to the matching ShareActivity handler,
 * and unbind undoes this. A lookup throws when the id is absent from the layout, and its
 * description string names the field or method involved. Clicks pass through
 * DebouncingOnClickListener, which ignores a second click arriving before the main thread
 * re-enables clicks, so a quick double tap starts a single share.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ShareActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds null and throws.
     */
    public ShareActivity target;

    public View closeView;

    public View smsView;

    public View messengerView;

    public View shareFacebookView;

    public View sendEmailView;

    public View shareViberView;

    public View shareWhatsAppView;

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        View view;
        // Assigns straight into the activity's public field, which onResume later uses to set the
        // title text.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSMS, "method 'onShareSMS'");
        smsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareSMS();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMessenger, "method 'onShareMessenger'");
        messengerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareMessenger();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnShareFacebook, "method 'onShareFacebookClick'");
        shareFacebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareFacebookClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSendEmail, "method 'onSendEmail'");
        sendEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendEmail();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnShareViber, "method 'onShareViberClick'");
        shareViberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareViberClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnShareWhatsApp, "method 'onShareWhatsAppClick'");
        shareWhatsAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareWhatsAppClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated call fails at the check above instead of
        // clearing the fields again.
        this.target = null;

        // Nulling the field drops the activity's reference to the title view.
        target.tvTitle = null;

        // Removing each listener stops the button from calling back into the activity, then the
        // stored reference is dropped.
        closeView.setOnClickListener(null);
        closeView = null;
        smsView.setOnClickListener(null);
        smsView = null;
        messengerView.setOnClickListener(null);
        messengerView = null;
        shareFacebookView.setOnClickListener(null);
        shareFacebookView = null;
        sendEmailView.setOnClickListener(null);
        sendEmailView = null;
        shareViberView.setOnClickListener(null);
        shareViberView = null;
        shareWhatsAppView.setOnClickListener(null);
        shareWhatsAppView = null;
    }
}
