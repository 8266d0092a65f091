/*
 * Lets the user view and edit the checkout contact number. onCreate binds the views, installs a
 * text watcher, then loads the stored number from the checkout; the Save click writes the
 * space-free digits back to the checkout and leaves. The stored number is parsed with
 * libphonenumber using default region "PH". On success the country code becomes the input prefix
 * and only the national number is edited. savedNumber holds the loaded value so Save stays
 * disabled until the text differs from it, and formattedNumber holds the last text the watcher
 * wrote.
 */
package com.sytevo.sytevo.ui.mart.activity.checkout.mobilenumber;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.utils.StringUtil;

public class MobileNumberActivity extends BaseActivity {
  @BindView(R.id.edit_text_mobile_number)
  public TextInputEditText editTextMobileNumber;
  @BindView(R.id.view_error_number)
  public ConstraintLayout viewErrorNumber;
  @BindView(R.id.button_save)
  public AppCompatButton buttonSave;
  @BindView(R.id.input_mobile_number)
  public TextInputLayout inputMobileNumber;
  public String formattedNumber = "";
  public String savedNumber = "";

  /**
   * Shows or hides the error state on both the input layout and the separate error view; the error
   * text is set to the required-field message whether showing or hiding.
   */
  public final void setErrorVisibility(boolean visible, ConstraintLayout view, TextInputLayout input) {
    input.setErrorEnabled(visible);
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
    ((TextView) view.findViewById(R.id.text_error)).setText(
        getString(R.string.error_required));
  }

  public final void attachTextWatcher() {
    editTextMobileNumber.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
          setErrorVisibility(false, viewErrorNumber, inputMobileNumber);
        }

        // With an existing checkout number, Save is enabled only when the space-free text differs
        // from savedNumber, ignoring case; e.g. saved 9171234567 and text "917 1234567" compare
        // equal, so Save stays disabled.
        if (getCheckout().contact_number != null) {
          buttonSave.setEnabled(!savedNumber.equalsIgnoreCase(
              String.valueOf(editTextMobileNumber.getText()).replace(" ", "")));

        } else {
          // With no stored number, any non-blank text enables Save.
          buttonSave.setEnabled(!StringUtil.isNullOrBlank(s.toString()));
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        String with_space;
        // Rewrites the text with a single space after the first three characters, e.g.
        // "9171234567" becomes "917 1234567". formattedNumber is updated before s.replace because
        // replace fires this watcher again, and the equality check on that second pass stops the
        // recursion.
        if (!formattedNumber.equals(with_space = s.toString())) {
          String number = with_space.replace(" ", "");
          String new_number = "";
          for (int ii = 0; ii < number.length(); ii++) {
            if (ii == 3) {
              new_number += " ";
            }
            new_number += number.charAt(ii);
          }
          formattedNumber = new_number;
          s.replace(0, s.length(), formattedNumber);
        }
      }
    });
  }

  public final void loadContactNumber() {
    // Stretches the prefix view to the parent's height and centers its text so the country code
    // lines up with the typed digits.
    inputMobileNumber.getPrefixTextView().setLayoutParams(
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
            .LayoutParams.MATCH_PARENT));
    inputMobileNumber.getPrefixTextView().setGravity(Gravity.CENTER);
    String contact_number = getCheckout().contact_number != null ? getCheckout().contact_number :
        "";
    Phonenumber.PhoneNumber phoneNumber = null;

    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    try {
      // Parse failures are only logged, leaving phoneNumber null so the raw number is used below.
      phoneNumber = phoneUtil.parse(contact_number, "PH");
    } catch (NumberParseException e) {
      e.printStackTrace();
    }

    if (phoneNumber != null) {

      String countryCode = null;

      try {
        // E.g. "+639171234567" gives country code 63, shown as prefix "+63", and national number
        // 9171234567. savedNumber is set before setText so the watcher, which runs on setText,
        // sees no change and keeps Save disabled.
        countryCode = String.valueOf(phoneNumber.getCountryCode());

        countryCode = String.format("+%s", countryCode);

        inputMobileNumber.setPrefixText(countryCode);

        String nationalNumber = String.valueOf(phoneNumber.getNationalNumber());

        savedNumber = nationalNumber;

        editTextMobileNumber.setText(nationalNumber);
        return;

      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // Fallback when parsing fails or formatting throws: the raw stored number, or empty when none,
    // becomes both the baseline and the field text, with no prefix set.
    savedNumber = contact_number;

    editTextMobileNumber.setText(contact_number);


  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mobile_number);
    hideSoftKeyboard();
    // Binding must precede attachTextWatcher and loadContactNumber, which use the bound views; the
    // watcher is attached before loading so the loaded number gets formatted and the Save state
    // computed.
    ButterKnife.bind(this);
    toolbarShowWithBack(getString(R.string.mobile_number_toolbar_title));
    attachTextWatcher();
    loadContactNumber();
  }

  @Override
  public void injectComponent(ActivityComponent component) {
    component.inject(this);
  }

  @OnClick(R.id.button_save)
  public void onSaveClick() {
    // Spaces added by the watcher are removed before validating and storing, so the checkout gets
    // only the typed characters; a blank value shows the required error and keeps the screen open.
    String _contact_number = String.valueOf(editTextMobileNumber.getText()).replaceAll(" ", "");
    if (StringUtil.isNullOrBlank(_contact_number)) {
      setErrorVisibility(true, viewErrorNumber, inputMobileNumber);
      return;
    }
    getCheckout().setContact_number(_contact_number);
    back();
  }
}
