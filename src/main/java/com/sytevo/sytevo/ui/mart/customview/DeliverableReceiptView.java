/*
 * Reuses DeliverableView's layout and text filling, hiding the picture and arrow views in the
 * constructor, so populate only calls showDeliverable and loads no image.
 */
package com.sytevo.sytevo.ui.mart.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

/**
 * Receipt line of a deliverable: the text of DeliverableView without the picture or arrow.
 */
public class DeliverableReceiptView extends DeliverableView {

    public DeliverableReceiptView(Context context) {
        this(context, null);
    }

    public DeliverableReceiptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageDeliverable.setVisibility(View.GONE);
        imageArrow.setVisibility(View.GONE);
    }

    /**
     * Takes no image or arrow flags; only the deliverable and its free-item list reach
     * showDeliverable.
     */
    public void populate(Context context, Entity deliverable, List<Entity> takeYDeliverables) {
        showDeliverable(deliverable, takeYDeliverables);
    }
}
