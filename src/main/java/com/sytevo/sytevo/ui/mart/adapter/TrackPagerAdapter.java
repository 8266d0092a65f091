/*
 * Builds one tracking page per order for a view pager, resolving each order's related records from
 * flat lists and titling the page with its delivery time. The constructor takes the full lists of
 * orders, job orders, shops, deliverables, replacements and discounts. getItem walks from an order
 * to its job orders, from those to shops, deliverables and discounts, and from the deliverables to
 * replacements, then hands the results to a new TrackFragment. getCount and getPageTitle read the
 * same orders list, and notifyAdapter swaps that list and requests a refresh.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.fragment.TrackFragment;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrackPagerAdapter extends FragmentPagerAdapter {

    /**
     * These formatters are static, so every adapter instance and caller shares them; the year form
     * is used only to test whether two instants fall on the same calendar day.
     */
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat dateWithYearFormat = new SimpleDateFormat("MMM dd, yyyy");
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM dd");

    public List<Entity> orders;
    public List<Entity> jobOrders;
    public List<Entity> shops;
    public List<Entity> deliverables;
    public List<Entity> replacements;
    public List<Entity> discounts;
    /**
     * Starts as an empty list; the constructor takes no checkouts argument, and getItem passes
     * this list to each fragment it builds.
     */
    public List<Entity> checkouts;

    /**
     * The passed lists are kept by reference, so later changes callers make to them are seen by
     * later getItem calls.
     */
    public TrackPagerAdapter(FragmentManager fm, List<Entity> orders, List<Entity> jobOrders
            , List<Entity> shops, List<Entity> deliverables
            , List<Entity> replacements, List<Entity> discounts) {
        super(fm);
        this.orders = new ArrayList<>();
        this.jobOrders = new ArrayList<>();
        this.shops = new ArrayList<>();
        this.deliverables = new ArrayList<>();
        this.replacements = new ArrayList<>();
        this.discounts = new ArrayList<>();
        this.checkouts = new ArrayList<>();
        this.orders = orders;
        this.jobOrders = jobOrders;
        this.shops = shops;
        this.deliverables = deliverables;
        this.replacements = replacements;
        this.discounts = discounts;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each lookup reads ids from a record, or a list of records, under a relationship key and
        // picks the matching entities from the pool list. Only the first job order and the first
        // shop are passed on, so each order must resolve to at least one of each or get(0) throws.
        Entity order = this.orders.get(position);
        List<Entity> jobOrder = AppUtil.getEntities(AppUtil.getListIds(order, "job-orders"), this.jobOrders);
        List<Entity> shop = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "shop"), this.shops);
        List<Entity> deliverable = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "deliverables"), this.deliverables);
        List<Entity> discount = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "discounts"), this.discounts);
        List<Entity> replacements = AppUtil.getEntities(AppUtil.getListIds(deliverable, "replacement"), this.replacements);
        AppUtil.getEntities(AppUtil.getListIds(this.checkouts, "checkouts"), this.checkouts);
        List<Entity> buyXTakeYDeliverables = AppUtil.getEntities(AppUtil.getListIds(deliverable, "replacement"), this.replacements);
        return TrackFragment.newInstance(order, jobOrder.get(0), shop.get(0), deliverable, replacements, discount, this.checkouts, buyXTakeYDeliverables);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String deliverAt = this.orders.get(position).attributes.deliver_at;
        return formatDeliveryDateTitle(deliverAt);
    }

    /**
     * On the same calendar day as now the title is "Today , " plus the hour text; otherwise it is
     * the month abbreviation and two-digit day, then the hour text. The Today branch keeps its
     * case because toUpperCase applies only to the second format.
     */
    public final String formatDeliveryDateTitle(String deliverAt) {
        Date todayDate = new Date();
        Date deliveryDate = DateUtils.parseServerDate(deliverAt);
        return (StringUtil.isEqual(dateWithYearFormat.format(deliveryDate), dateWithYearFormat.format(todayDate)))
                ? String.format("Today , %s", DateUtils.convertDeliveryDateToReadableHourTimeString(deliverAt))
                : String.format("%s, %s", monthDayFormat.format(deliveryDate)
                , DateUtils.convertDeliveryDateToReadableHourTimeString(deliverAt)).toUpperCase();
    }

    /**
     * FragmentPagerAdapter keeps fragments it has already created, so this refresh updates the
     * page count and titles, but getItem runs only for pages not yet built.
     */
    public void notifyAdapter(List<Entity> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }
    public void notifyAdapter() {
        notifyDataSetChanged();
    }

}
