/*
 * Looks up each view of one linkable-bank row in the inflated item layout by id and stores it in
 * the matching public field of the holder, then clears those fields again on unbind. The
 * constructor must run on the row's root view before the holder reads any field. Unbind works once
 * only: a second call finds the target already cleared and throws.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class LinkNewBankAccountsAddPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  public LinkNewBankAccountsAddPageAdapter.ViewHolder target;

  @UiThread
  public LinkNewBankAccountsAddPageAdapter$ViewHolder_ViewBinding(LinkNewBankAccountsAddPageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires a view with that id that is also of the given class; the quoted field
    // name only labels the error raised when either check fails.
    target.layoutBank = Utils.findRequiredViewAsType(source, R.id.layout_bank, "field 'layoutBank'", ConstraintLayout.class);
    target.imageBank = Utils.findRequiredViewAsType(source, R.id.image_bank, "field 'imageBank'", ImageView.class);
    target.textBankName = Utils.findRequiredViewAsType(source, R.id.text_bank_name, "field 'textBankName'", TextView.class);
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'imageArrow'", ImageView.class);
    target.sectionInstruction = Utils.findRequiredViewAsType(source, R.id.section_instruction, "field 'sectionInstruction'", LinearLayoutCompat.class);
    target.instruction1 = Utils.findRequiredViewAsType(source, R.id.instruction_1, "field 'instruction1'", ConstraintLayout.class);
    target.instruction2 = Utils.findRequiredViewAsType(source, R.id.instruction_2, "field 'instruction2'", ConstraintLayout.class);
    target.instruction3 = Utils.findRequiredViewAsType(source, R.id.instruction_3, "field 'instruction3'", ConstraintLayout.class);
    target.buttonLink = Utils.findRequiredViewAsType(source, R.id.button_link, "field 'buttonLink'", Button.class);
    // The divider is kept as a plain View with no class check, since the holder only changes its
    // visibility.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing the field before the views lets the null check catch a
    // second call.
    LinkNewBankAccountsAddPageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to this row's views.
    target.layoutBank = null;
    target.imageBank = null;
    target.textBankName = null;
    target.imageArrow = null;
    target.sectionInstruction = null;
    target.instruction1 = null;
    target.instruction2 = null;
    target.instruction3 = null;
    target.buttonLink = null;
    target.divider = null;
  }
}
