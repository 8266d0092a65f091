package com.sytevo.sytevo.ui.mart.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

/**
 * One deliverable of an order: picture, name and size, quantity (weight for weighted items) times
 * the unit price, the line total, an "out of stock" mark and the free item of a buy-x-take-y promo.
 */
public class DeliverableView extends LinearLayout {

    public final ImageView imageDeliverable;
    public final TextView textName;
    public final TextView textQuantity;
    public final TextView textPrice;
    public final TextView textStatus;
    public final TextView textTakeY;
    public final ImageView imageArrow;

    public DeliverableView(Context context) {
        this(context, null);
    }

    public DeliverableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.view_deliverable, this);
        imageDeliverable = findViewById(R.id.image_deliverable_view);
        textName = findViewById(R.id.text_deliverable_view_name);
        textQuantity = findViewById(R.id.text_deliverable_view_quantity);
        textPrice = findViewById(R.id.text_deliverable_view_price);
        textStatus = findViewById(R.id.text_deliverable_view_status);
        textTakeY = findViewById(R.id.text_deliverable_view_take_y);
        imageArrow = findViewById(R.id.image_deliverable_view_arrow);
    }

    /**
     * weights are the product's weight options; the quantity of a weighted deliverable is its own
     * weight. takeYDeliverables holds at most the free deliverable linked to this one. editable
     * and clickable show the arrow that tells the row opens its details.
     */
    public void populate(Context context, boolean editable, Entity deliverable, List<Entity> weights,
                         List<Entity> takeYDeliverables, boolean clickable) {
        showDeliverable(deliverable, takeYDeliverables);
        Glide.with(context).load(deliverable.attributes.image_path).into(imageDeliverable);
        imageArrow.setVisibility(editable || clickable ? View.VISIBLE : View.GONE);
    }

    public void showDeliverable(Entity deliverable, List<Entity> takeYDeliverables) {
        textName.setText(StringUtil.isNullOrBlank(deliverable.attributes.size)
                ? deliverable.attributes.name
                : String.format("%s - %s", deliverable.attributes.name, deliverable.attributes.size));

        // Out-of-stock items are shown at zero, as in the review list.
        boolean outOfStock = "out".equalsIgnoreCase(deliverable.attributes.status);
        String quantity = deliverable.attributes.weight_value != 0 && deliverable.attributes.weight_multiplier != 0
                && !StringUtil.isNullOrBlank(deliverable.attributes.weight_metric)
                ? AppUtil.getProperWeight(deliverable.attributes.weight_value, deliverable.attributes.weight_multiplier)
                : String.valueOf(deliverable.attributes.count);
        textQuantity.setText(String.format("%s x %s", quantity,
                StringUtil.getDisplayedBill(outOfStock ? 0L : deliverable.attributes.per_unit_amount_in_cents)));
        textPrice.setText(StringUtil.getDisplayedBill(outOfStock ? 0L : deliverable.attributes.total_amount_in_cents));
        textStatus.setVisibility(outOfStock ? View.VISIBLE : View.GONE);

        if (takeYDeliverables != null && !takeYDeliverables.isEmpty()) {
            Entity takeY = takeYDeliverables.get(0);
            textTakeY.setText(getContext().getString(R.string.deliverable_view_free_item, takeY.attributes.count, takeY.attributes.name));
            textTakeY.setVisibility(View.VISIBLE);
        } else {
            textTakeY.setVisibility(View.GONE);
        }
    }
}
