package com.sytevo.sytevo.model;

import android.util.SparseArray;
import android.util.SparseLongArray;

import com.google.gson.Gson;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

/**
 * The checkout being filled in. Screens read it with getCheckout(), which parses it from
 * Preferences each time, so every setter stores the whole checkout back under Prefkey.checkout.
 * Related records (address book, promo, headers, chosen slot) are kept as their JSON text.
 * The per-shop choices of a multi-shop checkout live in the static sparse arrays, keyed by shop
 * position; they are not stored and last as long as the process. Amounts are in cents.
 */
public class Checkout {

    /**
     * Chosen delivery slot id per shop position.
     */
    public static SparseArray<String> multiple_schedule = new SparseArray<>();

    /**
     * Chosen delivery slot per shop position, as JSON.
     */
    public static SparseArray<String> sparse_selected_delivery_schedule = new SparseArray<>();

    /**
     * Day (datetime) of the chosen slot per shop position.
     */
    public static SparseArray<String> sparse_selected_day = new SparseArray<>();

    public static SparseArray<String> sparse_selected_delivery_schedule_display = new SparseArray<>();

    /**
     * Fee of the chosen slot per shop position.
     */
    public static SparseLongArray sparse_fee_in_cents = new SparseLongArray();

    /**
     * The shop's own delivery fee per shop position.
     */
    public static SparseLongArray sparse_delivery_fee_in_cents = new SparseLongArray();

    /**
     * What the chosen slot costs above the shop's delivery fee, per shop position.
     */
    public static SparseLongArray sparse_snr_delivery_premium_fee = new SparseLongArray();

    /**
     * Tip amount per shop id.
     */
    public static SparseArray<String> multiple_tip = new SparseArray<>();

    /**
     * Shops of the checkout per position, as JSON.
     */
    public static SparseArray<String> sparse_shop_selected = new SparseArray<>();

    public String address_id;

    public String addressBook;

    public String address_kind;

    public String address_label;

    public String address2;

    public String contact_number;

    public String instructions;

    public boolean leave_at_doorstep;

    public long change_for_cents;

    /**
     * change_for_cents in pesos, as typed.
     */
    public String change;

    public String payment_mode;

    public String payment_mode_title;

    public String selectedWalletAccount;

    public String replacement_preference;

    public String coupon_id;

    public String promo;

    public long coupon_discount;

    public long credits;

    public String delivery_slot_id;

    public String selected_delivery_schedule;

    public String selected_delivery_schedule_display;

    public long delivery_fee;

    public long feeInCents;

    public long snrDeliveryPremiumFee;

    public boolean isFree;

    public long subtotal;

    public long total;

    public long grandTotal;

    public long pesoDiscount;

    public String headers;

    public String headerCampaigns;

    public String snr;

    public String snr_first_name;

    public String snr_last_name;

    public String snr_birth_date;

    public String snr_status;

    public float snrPercent;

    public long snrTotal;

    private void save() {
        Preferences.setString(Prefkey.checkout, toString());
    }

    public void setAddress_id(AddressBook addressBook) {
        this.address_id = addressBook == null ? null : addressBook.address.id;
        this.address_kind = addressBook == null ? null : addressBook.address.attributes.kind;
        this.addressBook = addressBook == null ? null : addressBook.toString();
        save();
    }

    public void setAddress_label(String address_label) {
        this.address_label = address_label;
        save();
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
        save();
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
        save();
    }

    public void setLeaveAtDoorStep(boolean leave_at_doorstep) {
        this.leave_at_doorstep = leave_at_doorstep;
        save();
    }

    public void setChange_for_cents(long change_for_cents) {
        this.change_for_cents = change_for_cents;
        this.change = String.valueOf(change_for_cents / 100);
        save();
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
        save();
    }

    public void setPayment_mode_title(String payment_mode_title) {
        this.payment_mode_title = payment_mode_title;
        save();
    }

    public void setSelectedWalletAccount(Entity account) {
        this.selectedWalletAccount = account == null ? null : account.toString();
        save();
    }

    public void setReplacement_preference(String replacement_preference) {
        this.replacement_preference = replacement_preference;
        save();
    }

    public void setCoupon_id(Promo promo) {
        this.coupon_id = promo.coupon.id;
        this.promo = promo.toString();
        save();
    }

    public void setCouponDiscount(int coupon_discount) {
        this.coupon_discount = coupon_discount;
        save();
    }

    public void removeCoupon() {
        this.coupon_id = null;
        this.promo = null;
        this.coupon_discount = 0;
        save();
    }

    public void setCredits(int credits) {
        this.credits = credits;
        save();
    }

    /**
     * Chooses the delivery slot of a single-shop checkout.
     */
    public void setDelivery_slot_id(Entity slot) {
        this.delivery_slot_id = slot.id;
        this.selected_delivery_schedule = slot.toString();
        save();
    }

    /**
     * Chooses the delivery slot of the shop at the given position of a multi-shop checkout.
     */
    public void setDeliverySlotIdMultiple(int position, Entity slot) {
        multiple_schedule.put(position, slot.id);
        sparse_selected_delivery_schedule.put(position, slot.toString());
        sparse_selected_day.put(position, slot.attributes.datetime);
        this.selected_delivery_schedule = slot.toString();
        save();
    }

    /**
     * Takes the slot ids of a multi-shop checkout, joined by commas, as the checkout's slot.
     */
    public void convertStringToDelivery(String deliverySlotIds) {
        this.delivery_slot_id = deliverySlotIds;
        save();
    }

    public void resetDeliverySlotIdMultiple() {
        multiple_schedule.clear();
        sparse_selected_delivery_schedule.clear();
        sparse_selected_day.clear();
        sparse_selected_delivery_schedule_display.clear();
        sparse_fee_in_cents.clear();
        sparse_delivery_fee_in_cents.clear();
        sparse_snr_delivery_premium_fee.clear();
    }

    public void setDeliveryScheduleDisplay(String display) {
        this.selected_delivery_schedule_display = display;
        save();
    }

    public void sparseSetDeliveryScheduleDisplay(int position, String display) {
        sparse_selected_delivery_schedule_display.put(position, display);
    }

    /**
     * Records the chosen slot's fee and the shop's delivery fee for the shop at the given
     * position; their difference is the slot's premium.
     */
    public void sparseSetDeliveryFee(int position, long fee_in_cents, long delivery_fee_in_cents) {
        sparse_fee_in_cents.put(position, fee_in_cents);
        sparse_delivery_fee_in_cents.put(position, delivery_fee_in_cents);
        sparse_snr_delivery_premium_fee.put(position, fee_in_cents - delivery_fee_in_cents);
    }

    public void sparseShopSelected(int position, Entity shop) {
        sparse_shop_selected.put(position, shop.toString());
    }

    public void setShopTipMultiple(int shopId, String amount) {
        multiple_tip.put(shopId, amount);
    }

    public void resetShopTip() {
        multiple_tip.clear();
    }

    public void setDelivery_fee(long delivery_fee) {
        this.delivery_fee = delivery_fee;
        save();
    }

    public void setFeeInCents(long feeInCents) {
        this.feeInCents = feeInCents;
        save();
    }

    public void setDeliveryFeePremium(long snrDeliveryPremiumFee) {
        this.snrDeliveryPremiumFee = snrDeliveryPremiumFee;
        save();
    }

    public void setFree(boolean isFree) {
        this.isFree = isFree;
        save();
    }

    public void setSubtotal(long subtotal) {
        this.subtotal = subtotal;
        save();
    }

    public void setTotal(long total) {
        this.total = total;
        save();
    }

    public void setGrandtotal(long grandTotal) {
        this.grandTotal = grandTotal;
        save();
    }

    public void setTotalPesoDiscount(long pesoDiscount) {
        this.pesoDiscount = pesoDiscount;
        save();
    }

    public void setHeaders(List<Header> headers) {
        this.headers = new Gson().toJson(headers);
        save();
    }

    public void setHeaderCampaigns(List<HeaderCampaign> headerCampaigns) {
        this.headerCampaigns = new Gson().toJson(headerCampaigns);
        save();
    }

    public void setSNR(String snr) {
        this.snr = snr;
        save();
    }

    public void setSnr_first_name(String snr_first_name) {
        this.snr_first_name = snr_first_name;
        save();
    }

    public void setSnr_last_name(String snr_last_name) {
        this.snr_last_name = snr_last_name;
        save();
    }

    public void setSnr_birth_date(String snr_birth_date) {
        this.snr_birth_date = snr_birth_date;
        save();
    }

    public void setSNRStatus(String snr_status) {
        this.snr_status = snr_status;
        save();
    }

    public void setSNRPercent(double snrPercent) {
        this.snrPercent = (float) snrPercent;
        save();
    }

    public void setSNRTotal(long snrTotal) {
        this.snrTotal = snrTotal;
        save();
    }

    /**
     * The privilege fee charged to a customer who is not an active SR member.
     */
    public long getSNRTotal() {
        return snrTotal;
    }

    /**
     * The customer gave an SR membership that is active, so no privilege fee is charged.
     */
    public boolean hasSNR() {
        return !StringUtil.isNullOrBlank(snr) && "active".equalsIgnoreCase(snr_status);
    }

    /**
     * Some shop of the checkout is enrolled in the SR membership.
     */
    public boolean hasSNRShop() {
        if (headers == null) {
            return false;
        }
        for (Header header : new Gson().fromJson(headers, Header[].class)) {
            if (header.shop != null && header.shop.attributes != null && header.shop.attributes.membership_enrolled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
