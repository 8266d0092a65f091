/*
 * Shows the two sides of one order replacement as formatted text lines. onCreate reads two JSON
 * strings from the launching intent's extras and hands each to showDeliverable. showDeliverable
 * parses the string with Gson into an Entity and fills the given TextView with the entity's count,
 * its name and its amount in cents formatted as a bill.
 */
package com.sytevo.sytevo.ui.mart.activity.deliverablereplacements;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

/**
 * One replacement of an order: the item that was ordered next to the item the shopper put in its
 * place, both passed as deliverable JSON by the review and receipt pages.
 */
public class DeliverableReplacementActivity extends BaseActivity {

    @Inject
    public ApiController apiController;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliverable_replacement);
        toolbarShowWithBack(getString(R.string.replacement_details));

        Bundle extras = getIntent().getExtras();
        // Without extras both lines keep their layout text and nothing is parsed.
        if (extras != null) {
            showDeliverable(R.id.txt_replacement_original, extras.getString("selected_replacement_deliverable"));
            showDeliverable(R.id.txt_replacement_with, extras.getString("selected_replace_with_deliverable"));
        }
    }

    private void showDeliverable(int viewId, String deliverableJson) {
        // Gson returns null for a null or empty JSON string, so a missing extra leaves that line
        // untouched instead of failing.
        Entity deliverable = new Gson().fromJson(deliverableJson, Entity.class);
        if (deliverable != null) {
            ((TextView) findViewById(viewId)).setText(getString(R.string.replacement_deliverable_line,
                    deliverable.attributes.count, deliverable.attributes.name,
                    StringUtil.getDisplayedBill(deliverable.attributes.amount_in_cents)));
        }
    }
}
