/*
 * Shows a static help screen made of two vertical lists filled from hard-coded entries: a short
 * run of numbered steps, then a set of question-and-answer items. Each list has its own adapter.
 * onCreate inflates the layout and binds both RecyclerViews through ButterKnife, then calls
 * setupContent, which builds the step list before the FAQ list. Tapping an FAQ row hands the
 * tapped item to openFaqDetails, which opens FAQDetailsActivity with that item as an extra.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.table.MTFAQItem;
import com.sytevo.sytevo.model.table.MTStepItem;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.table.adapter.MTFAQAdapter;
import com.sytevo.sytevo.ui.table.adapter.MTStepAdapter;

import java.util.ArrayList;

public class HowItWorksActivity extends BaseActivity {
    @BindView(R.id.rv_how_to_used)
    public RecyclerView rv_how_to_used;
    @BindView(R.id.rv_faq)
    public RecyclerView rv_faq;

    /**
     * Both lists are only ever appended to, and each setup method adds its entries on every call.
     * Calling setupContent twice on the same instance would therefore show every entry twice.
     */
    public ArrayList<MTStepItem> stepItems = new ArrayList<>();
    public ArrayList<MTFAQItem> faqItems = new ArrayList<>();

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override                   
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_mt_tutorial);
        // Binding must follow setContentView, because the required lookups for rv_how_to_used and
        // rv_faq search the layout inflated just above and fail when it is absent.
        ButterKnife.bind(this);
        toolbarShowWithClose("Metro Table");
        // This runs after binding because both setup methods dereference the bound RecyclerViews.
        setupContent();
    }

    public final void setupContent() {
        setupStepList();
        setupFaqList();
    }

    public final void setupFaqList() {

        // Entries appear in the order they are added here.
        faqItems.add(new MTFAQItem("What is MetroTable and why should I use it?", "MetroTable is a restaurant reservation service that offers diners up to 50% discount on their entire food bill. Simply make a reservation, proceed to the restaurant to dine-in and get up to 50% off your entire food bill."));
        // Unlike the other answers, this one is read from a string resource instead of a literal.
        faqItems.add(new MTFAQItem("How do I make a reservation?", getString(R.string.faq_how_to_reservation)));
        faqItems.add(new MTFAQItem("What restaurants can I reserve?", "You can reserve any restaurant that is listed on the MetroTable service. The restaurants listed on the MetroTable service have partnered with us to offer discounts to you during certain hours. Restaurants offer discounts for all their operating hours."));
        faqItems.add(new MTFAQItem("Do the discounts apply to the entire menu of the restaurant?", "The discount applies to all food items on the menu but drinks and combo meals are not included with the discount. However, some restaurants may make exceptions so please check the Conditions section in the restaurant page to be sure."));
        faqItems.add(new MTFAQItem("Can I cancel my reservation after making confirming it on the app?", "Yes you may cancel the reservation by going the Booking Confirmation page and clicking the cancel button at the bottom of the page. Note that you can only cancel the reservation 1 hour prior to the booking time."));
        faqItems.add(new MTFAQItem("Why do I need to cancel my reservation when I can simply not show up?", "Every time you make a reservation, the restaurant goes out of their way to ensure they can accommodate you. In respect of this, if you do not show for 3 reservations, your MetroTable account will automatically be suspended. If you cannot show up for a reservation, please make sure you cancel your reservation on the app to avoid suspension."));
        faqItems.add(new MTFAQItem("What happens if I mistakenly don't show to my reservation 3 times?", "Under exceptional cases, we may reset your No-Show count but we cannot guarantee this. Please email us at hello@shop.example with your reasons so that we can investigate the matter."));
        faqItems.add(new MTFAQItem("What happens if I arrive early or late to my reservation?", "If you arrive early, the restaurant staff may ask you to wait for your reservation time. Or if you are extra nice, they may accept you earlier :) For late arrivals, please note that your reservation is only guaranteed for 15 minutes after your reservation time. If you arrive later than that, you may lose your reservation and discount altogether."));

        MTFAQAdapter adapter = new MTFAQAdapter(this, faqItems);
        // The layout manager takes the static SyteVo.context, not this activity, as its context;
        // it lays out items vertically and not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(SyteVo.context, LinearLayoutManager.VERTICAL, false);

        // Turning off nested scrolling keeps scroll gestures on this list from being dispatched as
        // nested scrolls to an enclosing scrolling parent.
        rv_faq.setNestedScrollingEnabled(false);
        rv_faq.setLayoutManager(layoutManager);
        rv_faq.setAdapter(adapter);
        // The callback receives the tapped item typed as Object and forwards it unchanged.
        adapter.setCallback(object -> openFaqDetails(object));
    }

    private void openFaqDetails(Object object) {
        // The cast assumes the FAQ adapter only ever passes MTFAQItem instances; any other type
        // throws ClassCastException here.
        MTFAQItem item = (MTFAQItem) object;
        Intent intent = new Intent(HowItWorksActivity.this, FAQDetailsActivity.class);
        // The receiving activity must read the item under the "mtFAQs" key. putExtra only accepts
        // the item if MTFAQItem is Serializable or Parcelable.
        intent.putExtra("mtFAQs", item);
        startActivity(intent);
    }

    public final void setupStepList() {

        stepItems.add(new MTStepItem("STEP 1", "Book a table at your favorite restaurant by selecting a reservation time & discount. No pre-payment is required."));
        stepItems.add(new MTStepItem("STEP 2", "Proceed to the restaurant to dine-in and present your booking code to the restaurant staff."));
        stepItems.add(new MTStepItem("STEP 3", "Get up to 50% OFF on your bill. Discount is guaranteed and applies to all food items on the restaurant's menu (unless otherwise specified)."));

        // The step adapter gets no click callback, so step rows carry no tap action from this
        // class.
        MTStepAdapter adapter = new MTStepAdapter(this, stepItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SyteVo.context, LinearLayoutManager.VERTICAL, false);

        // As with the FAQ list, nested scrolling is turned off so this list does not take part in
        // nested scrolls of an enclosing parent.
        rv_how_to_used.setNestedScrollingEnabled(false);
        rv_how_to_used.setLayoutManager(layoutManager);
        rv_how_to_used.setAdapter(adapter);
    }
}
