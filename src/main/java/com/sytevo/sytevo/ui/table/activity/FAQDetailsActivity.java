/*
 * Shows one FAQ entry. It inflates the layout, lets ButterKnife bind the two TextViews, then reads
 * the MTFAQItem from the intent extra "mtFAQs" and writes its question and answer into them. The
 * views are null until bind runs, so this order must hold.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.table.MTFAQItem;
import com.sytevo.sytevo.ui.base.BaseActivity;

/**
 * One Metro Table FAQ entry opened from HowItWorksActivity: the question and its answer, taken
 * from the MTFAQItem under the "mtFAQs" extra.
 */
public class FAQDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_question)
    public TextView tv_question;
    @BindView(R.id.tv_answer)
    public TextView tv_answer;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mt_faq_details);
        ButterKnife.bind(this);
        toolbarShowWithClose("Metro Table");

        // The launching screen must put an MTFAQItem under "mtFAQs". Without it, item is null and
        // the next line throws.
        MTFAQItem item = (MTFAQItem) getIntent().getSerializableExtra("mtFAQs");
        tv_question.setText(item.getQuestion());
        tv_answer.setText(item.getAnswer());
    }
}
