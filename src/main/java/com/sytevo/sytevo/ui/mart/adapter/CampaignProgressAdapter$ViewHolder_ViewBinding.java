/*
 * Attaches the six views of a CampaignProgressAdapter.ViewHolder and later detaches them. The
 * constructor finds each view by id under source, checks its type and assigns it to the holder's
 * field. unbind clears the stored target first and then nulls every field, so it can only run
 * once.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class CampaignProgressAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CampaignProgressAdapter.ViewHolder target;

  @UiThread
  public CampaignProgressAdapter$ViewHolder_ViewBinding(CampaignProgressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class, and the quoted field name appears in that error.
    target.layoutFmcgBannerProgress = Utils.findRequiredViewAsType(source, R.id.layout_fmcg_banner_progress, "field 'layoutFmcgBannerProgress'", ConstraintLayout.class);
    target.textBannerFmcgProgress = Utils.findRequiredViewAsType(source, R.id.text_banner_fmcg_progress, "field 'textBannerFmcgProgress'", TextView.class);
    target.imageArrowRight = Utils.findRequiredViewAsType(source, R.id.image_arrow_right, "field 'imageArrowRight'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.layoutFmcgBanner = Utils.findRequiredViewAsType(source, R.id.layout_fmcg_banner, "field 'layoutFmcgBanner'", ConstraintLayout.class);
    target.textFmcgTitle = Utils.findRequiredViewAsType(source, R.id.text_fmcg_title, "field 'textFmcgTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignProgressAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFmcgBannerProgress = null;
    target.textBannerFmcgProgress = null;
    target.imageArrowRight = null;
    target.progress = null;
    target.layoutFmcgBanner = null;
    target.textFmcgTitle = null;
  }
}
