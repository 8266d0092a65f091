/*
 * Static helpers for a shopping app: they build store-page and cart lists from entity lists that
 * come with a separate "included" list, cache those lists in Preferences, turn network failures
 * into dialogs or error objects, and style text, dialogs and card icons. The cart builders resolve
 * each cart item's product, shop, weights and campaigns from the included list through getEntity,
 * getEntities and getEntitiesByType. They emit a flat list of one Header per shop, each followed
 * by that shop's Item rows. The area readers and writers first parse Prefkey.selected_area to get
 * the area id, so that preference must hold an Entity JSON before they run. getViewCartItems
 * writes its result back through setAreaItems and setAreaShops, which replaces the cached cart for
 * the selected area.
 */
package com.sytevo.sytevo.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.APIError;
import com.sytevo.sytevo.model.ErrorEntity;
import com.sytevo.sytevo.model.ErrorResponseWrapper;
import com.sytevo.sytevo.model.Header;
import com.sytevo.sytevo.model.HeaderCampaign;
import com.sytevo.sytevo.model.Item;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.Promo;
import com.sytevo.sytevo.model.Schedule;
import com.sytevo.sytevo.model.ServiceFeeItem;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Group;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.model.paymaya.PayMayaApiError;
import com.sytevo.sytevo.model.table.ReservationTimeSlot;
import com.sytevo.sytevo.model.xendit.XenditApiError;
import com.sytevo.sytevo.service.CallTask;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.ui.mart.activity.ViewPagerWalkThroughActivity;
import com.sytevo.sytevo.utils.sort.EntityNameCompare;
import com.sytevo.sytevo.utils.sort.EntitySort;
import com.sytevo.sytevo.utils.sort.FmcgVoucherCompare;
import com.sytevo.sytevo.utils.sort.ItemCompare;
import com.sytevo.sytevo.utils.sort.ItemSort;
import com.sytevo.sytevo.utils.sort.WeightCompare;
import com.sytevo.sytevo.utils.sort.cart.shop.ShopNotMinimumCompare;
import com.pusher.pushnotifications.BeamsCallback;
import com.pusher.pushnotifications.PushNotifications;
import com.pusher.pushnotifications.PusherCallbackError;
import com.pusher.pushnotifications.auth.AuthData;
import com.pusher.pushnotifications.auth.BeamsTokenProvider;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import adyen.com.adyenpaysdk.util.CardType;
import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.ext.tables.TablePlugin;
import io.noties.markwon.ext.tasklist.TaskListPlugin;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.picasso.PicassoImagesPlugin;
import io.noties.markwon.linkify.LinkifyPlugin;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Holds no fields of its own; all persistent state goes through Preferences, so the methods can be
 * called from any screen in any order, as long as the preference keys they read have been written
 * first.
 */
public class AppUtil {

    /**
     * Prepends a synthetic "All" row whose id is the comma-joined id list of every entity already
     * present, built by getStringIds, so picking it stands for all of them. The list passed in is
     * changed in place and also returned. Example: ids "3" and "7" give a new first entry with id
     * "3,7" named "All"; an empty list gets an entry with id "".
     */
    public static List<Entity> addAllItem(List<Entity> items) {
        Entity entity = new Entity();
        entity.id = getStringIds(items);
        AttributesBase attrs = new AttributesBase();
        attrs.name = "All";
        entity.attributes = attrs;
        items.add(0, entity);
        return items;
    }

    /**
     * Same as addAllItem, but the synthetic first row carries the caller's label instead of "All";
     * its id is still the comma-joined ids of the existing entries.
     */
    public static List<Entity> addAllItemWithLabel(List<Entity> items, String label) {
        Entity entity = new Entity();
        entity.id = getStringIds(items);
        AttributesBase attrs = new AttributesBase();
        attrs.name = label;
        entity.attributes = attrs;
        items.add(0, entity);
        return items;
    }

    /**
     * Appends the given character count times after text; a count of zero or less leaves text
     * unchanged. Example: ("*", "ab", 3) returns "ab***".
     */
    public static String addCharactersToString(String character, String text, int count) {
        StringBuilder builder = new StringBuilder(text);
        for (int i = 0; i < count; i++) {
            builder.append(character);
        }
        return builder.toString();
    }

    /**
     * Builds the store-page group list: optional group headers, then the departments split into
     * special and regular, each part sorted by EntitySort, then a departments header. Only
     * departments with available products and at least one aisle are kept, so every entity's
     * relationships.aisles.data must be non-null. The shop's attributes decide the new-arrivals
     * and savings headers. Without a context the header names can't be resolved, so an empty list
     * is returned.
     */
    public static List<Entity> addDefaultItem(Context context, Entity shop, List<Entity> entities, boolean isRecentOrder) {
        List<Entity> items = new ArrayList<>();
        if (context != null) {
            Entity orderAgainHeader = new Entity();
            AttributesBase orderAgainAttributes = new AttributesBase();
            orderAgainAttributes.name = context.getString(R.string.store_page_group_order_again);
            orderAgainHeader.attributes = orderAgainAttributes;

            Entity newArrivalsHeader = new Entity();
            AttributesBase newArrivalsAttributes = new AttributesBase();
            newArrivalsAttributes.name = context.getString(R.string.store_page_group_new_arrivals);
            newArrivalsHeader.attributes = newArrivalsAttributes;

            Entity departmentsHeader = new Entity();
            AttributesBase departmentsAttributes = new AttributesBase();
            departmentsAttributes.name = context.getString(R.string.store_page_group_departments);
            departmentsHeader.attributes = departmentsAttributes;

            Entity savingsHeader = new Entity();
            AttributesBase savingsAttributes = new AttributesBase();
            savingsAttributes.name = context.getString(R.string.store_page_group_savings);
            savingsHeader.attributes = savingsAttributes;

            // Header order is order-again, new-arrivals, savings; each appears only when its
            // condition holds, so zero to three of them precede the departments.
            if (isRecentOrder) {
                items.add(orderAgainHeader);
            }
            if (shop.attributes.new_arrival_products_count > 0) {
                items.add(newArrivalsHeader);
            }
            if (shop.attributes.products_on_sale_count > 0) {
                items.add(savingsHeader);
            }

            List<Entity> specialItems = new ArrayList<>();
            List<Entity> regularItems = new ArrayList<>();
            for (Entity entity : entities) {
                if (entity.attributes.available_products_count > 0
                        && entity.relationships.aisles.data.length > 0) {
                    if (entity.attributes.special) {
                        specialItems.add(entity);
                    } else {
                        regularItems.add(entity);
                    }
                }
            }

            Collections.sort(specialItems, new EntitySort());
            Collections.sort(regularItems, new EntitySort());

            items.addAll(specialItems);
            items.addAll(regularItems);

            // The departments header goes in at fixed index 3. With all three optional headers
            // present it sits right after them, ahead of the first department; with fewer headers
            // it lands among the departments. Example: headers order-again and new-arrivals plus
            // departments d1, d2 give [order-again, new-arrivals, d1, Departments, d2]. With three
            // or fewer entries in total it is appended at the end.
            if (items.size() > 3) {
                items.add(3, departmentsHeader);
            } else {
                items.add(departmentsHeader);
            }

        }

        return items;
    }

    /**
     * Express variant: a departments header first, then special and then regular departments, each
     * sorted by EntitySort. Only available_products_count decides inclusion here; unlike
     * addDefaultItem the aisle count is not checked. A null context gives an empty list.
     */
    public static List<Entity> addDefaultExpressItem(Context context, Entity shop, List<Entity> entities, boolean isRecentOrder) {
        List<Entity> items = new ArrayList<>();
        if (context != null) {
            Entity departmentsHeader = new Entity();
            AttributesBase departmentsAttributes = new AttributesBase();
            departmentsAttributes.name = context.getString(R.string.store_page_group_departments);
            departmentsHeader.attributes = departmentsAttributes;

            List<Entity> specialItems = new ArrayList<>();
            List<Entity> regularItems = new ArrayList<>();
            for (Entity entity : entities) {
                if (entity.attributes.available_products_count > 0) {
                    if (entity.attributes.special) {
                        specialItems.add(entity);
                    } else {
                        regularItems.add(entity);
                    }
                }
            }
            Collections.sort(specialItems, new EntitySort());
            Collections.sort(regularItems, new EntitySort());

            items.add(departmentsHeader);
            items.addAll(specialItems);
            items.addAll(regularItems);
        }

        return items;
    }

    /**
     * Same filtering as addDefaultItem, with a different order: the departments header comes
     * first, then the optional order-again, new-arrivals and savings headers, then regular
     * departments before special ones. That is the reverse of the special-first order used by the
     * other builders.
     */
    public static List<Entity> addDefaultWithExpress(Context context, Entity shop, List<Entity> entities, boolean isRecentOrder) {
        List<Entity> items = new ArrayList<>();
        if (context != null) {
            Entity orderAgainHeader = new Entity();
            AttributesBase orderAgainAttributes = new AttributesBase();
            orderAgainAttributes.name = context.getString(R.string.store_page_group_order_again);
            orderAgainHeader.attributes = orderAgainAttributes;

            Entity newArrivalsHeader = new Entity();
            AttributesBase newArrivalsAttributes = new AttributesBase();
            newArrivalsAttributes.name = context.getString(R.string.store_page_group_new_arrivals);
            newArrivalsHeader.attributes = newArrivalsAttributes;

            Entity departmentsHeader = new Entity();
            AttributesBase departmentsAttributes = new AttributesBase();
            departmentsAttributes.name = context.getString(R.string.store_page_group_departments);
            departmentsHeader.attributes = departmentsAttributes;

            Entity savingsHeader = new Entity();
            AttributesBase savingsAttributes = new AttributesBase();
            savingsAttributes.name = context.getString(R.string.store_page_group_savings);
            savingsHeader.attributes = savingsAttributes;

            List<Entity> specialItems = new ArrayList<>();
            List<Entity> regularItems = new ArrayList<>();
            for (Entity entity : entities) {
                if (entity.attributes.available_products_count > 0
                        && entity.relationships.aisles.data.length > 0) {
                    if (entity.attributes.special) {
                        specialItems.add(entity);
                    } else {
                        regularItems.add(entity);
                    }
                }
            }

            Collections.sort(specialItems, new EntitySort());
            Collections.sort(regularItems, new EntitySort());

            items.add(departmentsHeader);

            if (isRecentOrder) {
                items.add(orderAgainHeader);
            }

            if (shop.attributes.new_arrival_products_count > 0) {
                items.add(newArrivalsHeader);
            }

            if (shop.attributes.products_on_sale_count > 0) {
                items.add(savingsHeader);
            }
            items.addAll(regularItems);
            items.addAll(specialItems);
        }

        return items;
    }

    /**
     * Prepends a weight choice with id "0" and value 0.0f, so position 0 of the list is a
     * zero-weight option; the caller's list is modified and returned.
     */
    public static List<Entity> addEmptyWeight(List<Entity> items) {
        Entity entity = new Entity();
        entity.id = "0";
        AttributesBase attrs = new AttributesBase();
        attrs.value = 0.0f;
        entity.attributes = attrs;
        items.add(0, entity);
        return items;
    }

    public static void addStrikeThroughToText(TextView textView) {
        // OR-ing the flag into the current paint flags keeps any flags already set, such as
        // underline or anti-aliasing.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Returns true while less than an hour has passed since refreshDay stamped this key; 60000 *
     * 60 is 3,600,000 ms. A key never stamped reads as 0, so the elapsed time is the whole epoch
     * time and the result is false. Example: stamped 20 minutes ago gives 1,200,000 ms, which is
     * at most 3,600,000, so true.
     */
    public static boolean alreadyRefreshed(String key) {
        long delay = 60000 * 60;
        long current = System.currentTimeMillis();
        long timeSinceCycle = current - Preferences.getLong("refresh_mins_" + key, 0);
        return timeSinceCycle <= delay;
    }

    /**
     * Disables the view for 900 ms to swallow a quick second tap; postDelayed runs the re-enable
     * on the view's UI thread.
     */
    public static void avoidDoubleClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 900);
    }

    /**
     * Same pattern with a 10,000 ms (10 second) lock, for reservation actions.
     */
    public static void avoidDoubleClickOnReservation(final View view) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 10000);
    }

    /**
     * Compares only hours and minutes: both the current time and the slot's start (reformatted by
     * DateUtils.getReservationTimeSlotFormat) are parsed as HH:mm, which puts them on the same
     * base day. A slot starting at most 120 minutes from now counts as within. Example: now 18:00,
     * slot 19:30 gives a 90-minute difference, so true; a slot at 21:00 gives 180, so false. A
     * slot time earlier in the day than now gives a negative difference and also counts as within.
     * An empty start time returns false.
     */
    public static boolean isWithinTwoHours(ReservationTimeSlot slot) {
        boolean within2hrs = false;
        if (!slot.getFrom().isEmpty()) {
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            String currentTime = df.format(new Date());
            Date d1 = null;
            Date d2 = null;
            try {
                d1 = df.parse(currentTime);
                d2 = df.parse(DateUtils.getReservationTimeSlotFormat(slot.getFrom()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            //in milli seconds
            long diffTime = d2.getTime() - d1.getTime();
            long interval = TimeUnit.MINUTES.toMillis(120);
            if (diffTime <= interval) {
                within2hrs = true;
            }
        }
        return within2hrs;
    }

    /**
     * Whole values go through getProperWeight, which drops ".0" (2.0 gives "2"). Fractions use the
     * default locale's DecimalFormat "#.0#", which prints one or two decimals and no leading zero.
     * Example: 1.5 gives "1.5", 1.234 gives "1.23", 0.25 gives ".25".
     */
    public static String formatWeight(double amount) {
        String value = String.valueOf(amount);
        if (value.endsWith(".0")) {
            return getProperWeight(amount);
        } else {
            DecimalFormat formatter = new DecimalFormat("#.0#");
            return formatter.format(amount);
        }
    }

    /**
     * Sums the savings in cents of the cart items whose product has a nonzero percent_off and a
     * base price above its current price. Products and weights are looked up by id in the included
     * list.
     */
    public static long calculateTotalDiscountsFromPercentSale(List<Entity> items, List<Entity> included) {
        long totalSavings = 0;
        List<Entity> products = getEntitiesByType("products", included);
        List<Entity> weights = getEntitiesByType("weights", included);
        for (Entity item : items) {
            if (item.relationships != null && item.relationships.product != null) {
                Entity product = getEntity(item.relationships.product.data.id, products);
                if (product != null && product.attributes != null) {
                    List<Entity> productWeights = new ArrayList<>();
                    List<String> productWeightIds = new ArrayList<>();
                    if (product.relationships.weights != null && product.relationships.weights.data != null) {
                        Entity[] entityWeights = product.relationships.weights.data;
                        for (Entity entityWeight : entityWeights) {
                            productWeightIds.add(entityWeight.id);
                        }
                        productWeights = getEntities(productWeightIds, weights);
                    }

                    // Quantity rule: for a weighted product it is the chosen weight value times
                    // the product's weight_multiplier, and the item's count is ignored; otherwise
                    // it is the item count. If the chosen weight isn't among the product's
                    // weights, the quantity stays 1. A weighted product needs
                    // relationships.weight.data on the item.
                    double count = 1;
                    if (productWeights.size() > 0) {
                        Entity weight = getEntity(item.relationships.weight.data.id, productWeights);
                        if (weight != null && weight.attributes != null) {
                            count = weight.attributes.value * product.attributes.weight_multiplier;
                        }
                    } else {
                        count = item.attributes.count;
                    }

                    double itemSavings = 0;
                    if (product.attributes.percent_off != 0) {
                        if (product.attributes.base_amount_in_cents > product.attributes.amount_in_cents) {
                            // Savings per unit times quantity. Example: base 10000, price 8000,
                            // quantity 2.5 gives 5000. The running total is cast to long after
                            // each item, so fractions of a cent are cut item by item.
                            itemSavings = (product.attributes.base_amount_in_cents - product.attributes.amount_in_cents);
                            itemSavings = itemSavings * count;
                        }
                        totalSavings = (long) (totalSavings + itemSavings);
                    }
                }
            }
        }
        return totalSavings;
    }

    public static String capitalizeFirstLetter(String text) {
        // A null input returns "" and an empty input is returned unchanged. Otherwise the first
        // character is uppercased and all the rest lowercased, using the default locale. Example:
        // "hELLO wORLD" becomes "Hello world".
        if (text == null || text.length() < 1) return text == null ? "" : text;
        return text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
    }

    public static Drawable changeDrawableColor(Drawable drawable, int color) {
        // MULTIPLY keeps the drawable's shading and tints it with the color. The filter is set on
        // the instance passed in, which is the same object that is returned.
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        return drawable;
    }

    /**
     * Joins the ids with ", " (comma and space), unlike getStringIds and getLocationIds, which use
     * "," alone. An empty list gives "".
     */
    public static String combineIds(List<Entity> entities) {
        String ids = "";
        if (entities.size() > 0) {
            ArrayList<String> stringIds = new ArrayList<>();
            for (Entity entity : entities) {
                stringIds.add(entity.id);
            }
            ids = TextUtils.join(", ", stringIds);
        }
        return ids;
    }

    public static float convertDpToPixel(float dp, Context context) {
        // DENSITY_DEFAULT is the 160 dpi baseline, so px = dp × densityDpi / 160. Example: 10 dp
        // on a 480 dpi screen gives 30 px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static Bundle convertMapToBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        // Each map entry becomes a string extra under the same key; a duplicate key can't occur
        // because the keys come from a Map.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String val = entry.getKey() + " : " + entry.getValue();
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    public static float convertPixelsToDp(float px, Context context) {
        // Inverse of convertDpToPixel: 30 px on a 480 dpi screen gives 10 dp.
        return px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static AlertDialog.Builder createAlert(BaseActivity activity, String title, String message) {
        // A blank or null title falls back to the app name. The builder is returned without being
        // shown, so callers can add buttons first.
        AlertDialog.Builder alert = new AlertDialog.Builder(activity)
                .setTitle(StringUtil.isNullOrBlank(title) ? activity.getResources().getString(R.string.app_name) : title)
                .setMessage(message);

        return alert;
    }

    public static void showErrorDialog(  BaseActivity activity,String title, String message, int code){
        // Builds a non-cancelable dialog whose buttons depend on code. 404 or 0 gives only CLOSE,
        // which finishes the activity; 503 gives CLOSE (finish) plus OK (dismiss only); any other
        // code gives only OK. The dialog can't be dismissed by back or outside touch, so the user
        // must pick a button.
        AlertDialog.Builder builder = createAlert(activity, title, message).setCancelable(false);
        if (code == 404 || code == 0){
            builder.setNegativeButton("CLOSE",
                    (dialogInterface, i) -> {
                        activity.finish();
                    });
        } else if (code == 503) {
            builder.setNegativeButton("CLOSE",
                    (dialogInterface, i) -> {
                        activity.finish();
                    });
            builder.setPositiveButton("OK", null);
        }else {
            builder.setPositiveButton("OK", null);
        }

        builder.show();
    }
    public static void displayAlertDialog(BaseActivity activity,String title, String message, int code){
        // Only a 404 goes through showErrorDialog, with its CLOSE button that finishes the
        // activity; any other code shows a plain OK dialog and leaves the screen open.
        if (code == 404){
            showErrorDialog(activity, title, message, code);


        } else {
            AppUtil.createAlertDialog(activity,title,message);

        }
    }



    /**
     * Adds no buttons: whether back or an outside touch closes the dialog depends entirely on
     * isCancelable. A blank title falls back to the app name.
     */
    public static void createAlertDialog(Activity activity, String title, String msg, boolean isCancelable) {
        new AlertDialog.Builder(activity)
                .setCancelable(isCancelable)
                .setTitle(StringUtil.isNullOrBlank(title) ? activity.getResources().getString(R.string.app_name) : title)
                .setMessage(msg)
                .show();
    }

    /**
     * OK-only dialog for a BaseActivity; a blank title falls back to the app name.
     */
    public static void createAlertDialog(BaseActivity activity, String title, String msg) {
        new AlertDialog.Builder(activity)
                .setTitle(StringUtil.isNullOrBlank(title) ? activity.getResources().getString(R.string.app_name) : title)
                .setMessage(msg)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Two-button confirmation that can't be cancelled by back or outside touch, so one of the two
     * buttons must be pressed. Either callback may be null, in which case that button only closes
     * the dialog.
     */
    public static void createAlertDialog(Activity activity, String title, String msg, String positiveLabel, String negativeLabel, Runnable onPositive, Runnable onNegative) {
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(StringUtil.isNullOrBlank(title) ? activity.getResources().getString(R.string.app_name) : title)
                .setMessage(msg)
                .setPositiveButton(positiveLabel, (dialogInterface, i) -> {
                    if (onPositive != null) {
                        onPositive.run();
                    }
                })
                .setNegativeButton(negativeLabel, (dialogInterface, i) -> {
                    if (onNegative != null) {
                        onNegative.run();
                    }
                }).show();
    }

    /**
     * Same OK-only dialog as the BaseActivity overload, for any Context; the context must be able
     * to host a dialog window.
     */
    public static void createAlertDialogContext(Context context, String title, String msg) {
        new AlertDialog.Builder(context)
                .setTitle(StringUtil.isNullOrBlank(title) ? context.getResources().getString(R.string.app_name) : title)
                .setMessage(msg)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * OK-only dialog overload for BaseNoRedirectionActivity, with the same app-name fallback for a
     * blank title.
     */
    public static void createAlertDialog(BaseNoRedirectionActivity activity, String title, String msg) {
        new AlertDialog.Builder(activity)
                .setTitle(StringUtil.isNullOrBlank(title) ? activity.getResources().getString(R.string.app_name) : title)
                .setMessage(msg)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Builds an indeterminate ProgressDialog but doesn't show it; the caller calls show() and
     * later dismiss(). A blank title leaves the dialog untitled.
     */
    public static ProgressDialog createDialog(Context context, String title, String message, boolean isCancellable) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        if (!StringUtil.isNullOrBlank(title)) {
            progressDialog.setTitle(title);
        }
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(isCancellable);
        return progressDialog;
    }

    /**
     * Builds a new Markwon renderer on each call. Plugins: a custom link color, Picasso-backed
     * image loading, autolinking of web URLs and email addresses, strikethrough, tables and task
     * lists. Callers that render often can keep the returned instance.
     */
    public static Markwon createMarkWonMarkDown(Context context) {

        final Markwon markwon = Markwon.builder(context)
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureTheme(@NonNull MarkwonTheme.Builder builder) {
                        builder.linkColor(android.graphics.Color.parseColor("#9BCC67"));
                    }
                })
                .usePlugin(PicassoImagesPlugin.create(new PicassoImagesPlugin.PicassoStore() {
                    @Override
                    public void cancel(@NonNull AsyncDrawable drawable) {
                        // Each AsyncDrawable is the Picasso tag of its own request (see load
                        // below), so cancelling by that tag stops only this image's download.
                        Picasso.get().cancelTag(drawable);
                    }

                    @NonNull
                    @Override
                    public RequestCreator load(@NonNull AsyncDrawable drawable) {
                        return Picasso.get().load(drawable.getDestination())
                                .tag(drawable);
                    }
                }))
                .usePlugin(LinkifyPlugin.create(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES))
                .usePlugin(StrikethroughPlugin.create())
                .usePlugin(TablePlugin.create(context))
                .usePlugin(TaskListPlugin.create((context)))

                .build();

        return markwon;
    }

    /**
     * Turns the first occurrence of holder1 and of holder2 inside text into clickable spans that
     * run run1 and run2. Both holders must appear in text: indexOf returns -1 otherwise, and
     * setSpan then throws. Either runnable may be null, and tapping that span then does nothing.
     */
    public static void createPrivacyPolicyTermsConditionSpan(final TextView textView, String holder1, String holder2, String text, int color, Runnable run1, Runnable run2) {
        SpannableString spannableString = new SpannableString(text);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (run1 != null) {
                    run1.run();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding updateDrawState without calling super skips ClickableSpan's default
                // link color and underline, so the span shows only in the given color.
                ds.setColor(color);
            }
        };
        spannableString.setSpan(clickableSpan, text.indexOf(holder1), text.indexOf(holder1) + holder1.length(), 0);


        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (run2 != null) {
                    run2.run();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
            }
        };
        spannableString.setSpan(clickableSpan, text.indexOf(holder2), text.indexOf(holder2) + holder2.length(), 0);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
    }

    public static String currentDate() {
        String strTime = null;
        // Formats the current instant as local date and time without an offset, in the zone given
        // by DateUtils.getPHTimeZone rather than the device zone.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        sdf.setTimeZone(DateUtils.getPHTimeZone());
        Date dateTime = new Date();
        strTime = sdf.format(dateTime);
        return strTime;
    }

    public static void customView(View view, int color) {
        // Draws an outline-only rounded rectangle: eight radius values (x and y for each of the
        // four corners), all 100 px, and a 1 px stroke in the given color, with no fill.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(new float[]{100, 100, 100, 100, 100, 100, 100, 100});
        drawable.setStroke(1, color);
        view.setBackgroundDrawable(drawable);
    }

    public static void displayToast(Context context, String message) {
        final Toast tag = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Shows the short toast at the top center, 20 px below the top edge, instead of the
        // default bottom position.
        tag.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 20);
        tag.show();
    }

    /**
     * Encodes text as a QR code of width by height pixels and renders it with the barcode encoder.
     * Returns null if encoding fails, so callers must check before setting the image.
     */
    public static Bitmap generateQRCode(String text, int width, int height) {
        BitMatrix result;
        try {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            result = multiFormatWriter.encode(text, BarcodeFormat.QR_CODE, width, height);

            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            return barcodeEncoder.createBitmap(result);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps campaigns that are active, flagged shop_in_shop and of the given kind; status and kind
     * must be non-null on every entity.
     */
    public static List<Entity> getActiveShopInShopCampaigns(List<Entity> entities, String kind) {
        List<Entity> campaigns = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity.attributes.status.equals("active")) {
                if (entity.attributes.shop_in_shop && entity.attributes.kind.equals(kind)) {
                    campaigns.add(entity);
                }
            }
        }
        return campaigns;
    }

    /**
     * Same as getActiveShopInShopCampaigns without the kind filter.
     */
    public static List<Entity> getActiveShopinShopCampaigns(List<Entity> entities) {
        List<Entity> campaigns = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity.attributes.status.equals("active")) {
                if (entity.attributes.shop_in_shop) {
                    campaigns.add(entity);
                }
            }
        }
        return campaigns;
    }

    public static String getAddedMinutesInCurrentDate() {
        // Current time plus 30 minutes, in the device's default zone and locale, in 12-hour form
        // with an AM/PM marker; same pattern as getCurrentDate.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 30);
        return simpleDateFormat.format(calendar.getTime());
    }

    public static Meta getAisleMeta(String id) {
        // Reads the Meta stored by setAisleMeta under "<id>_meta" and parses it with Gson; with
        // nothing stored, the empty default is what gets parsed.
        String meta = Preferences.getString(id + "_meta", "");
        return new Gson().fromJson(meta, Meta.class);
    }

    public static List<Object> getAisleProducts(String id) {
        // Reads the products stored by setAisleProducts; the "[]" default gives an empty list.
        // Wrapping in ArrayList makes the result modifiable, unlike a bare Arrays.asList.
        String products = Preferences.getString(id + "_products", "[]");
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(products, Product[].class)));
    }

    public static String getApiKey(Context context) {
        // Reads "client/api_key" from the AGConnect services config and URL-encodes it as UTF-8 so
        // it can go into a query string. Returns null if the encoding is rejected.
        String string = AGConnectServicesConfig.fromContext(context).getString("client/api_key");
        try {
            return URLEncoder.encode(string, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static List<Entity> getAreaItems() {
        // The selected area from Prefkey.selected_area supplies the id in the key
        // "selected_area_items_<id>", so an area must be selected first. The "[]" default gives an
        // empty modifiable list.
        String selectedAreaString = Preferences.getString(Prefkey.selected_area);
        Entity selectedArea = new Gson().fromJson(selectedAreaString, Entity.class);
        String areaItems = Preferences.getString("selected_area_items_" + selectedArea.id, "[]");
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(areaItems, Entity[].class)));
    }

    public static List<Entity> getAreaItemsIncluded() {
        // Cached included entities for the selected area's cart, under
        // "selected_area_items_included_<id>"; written by setAreaItemsIncluded.
        String selectedAreaString = Preferences.getString(Prefkey.selected_area);
        Entity selectedArea = new Gson().fromJson(selectedAreaString, Entity.class);
        String areaItemsIncluded = Preferences.getString("selected_area_items_included_" + selectedArea.id, "[]");
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(areaItemsIncluded, Entity[].class)));
    }

    public static List<Entity> getAreaShops() {
        // Cached cart shops for the selected area, under "selected_area_shops_<id>"; written by
        // setAreaShops, for example at the end of getViewCartItems.
        String selectedAreaString = Preferences.getString(Prefkey.selected_area);
        Entity selectedArea = new Gson().fromJson(selectedAreaString, Entity.class);
        String areaShops = Preferences.getString("selected_area_shops_" + selectedArea.id, "[]");
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(areaShops, Entity[].class)));
    }


    public static List<String> getAttributeNames(List<Entity> entities) {
        // One name per entity in the same order; an entity with a null name adds a null entry.
        List<String> entityStrings = new ArrayList<>();
        for (Entity entity : entities) {
            entityStrings.add(entity.attributes.name);
        }
        return entityStrings;
    }

    /**
     * Flattens a cart into [Header, Item, Item, Header, ...]. The included list is split by type,
     * then for each shop every cart item is checked, and items whose product belongs to that shop
     * become Item rows and add to the header's total and count. A shop with no items gets no
     * header. In this overload, every Item gets all FMCG campaigns and vouchers from included, not
     * only its own shop's. Any exception is caught and printed, and the rows built up to that
     * point are returned.
     */
    public static List<Object> getCartItems(List<Entity> items, List<Entity> included) {

        List<Object> objects = new ArrayList<>();
        try {
            List<Entity> shops = new ArrayList<>();
            List<Entity> products = new ArrayList<>();
            List<Entity> weights = new ArrayList<>();
            List<Entity> hcFmcgCampaigns = new ArrayList<>();
            List<Entity> hcFmcgVouchers = new ArrayList<>();

            for (Entity e : included) {
                if (e.type.equals("products")) {
                    products.add(e);
                }
                if (e.type.equals("shops")) {
                    shops.add(e);
                }
                if (e.type.equals("weights")) {
                    weights.add(e);
                }
                if (e.type.equals("fmcg-campaigns")) {
                    hcFmcgCampaigns.add(e);
                }
                if (e.type.equals("fmcg-campaign-vouchers")) {
                    hcFmcgVouchers.add(e);
                }
            }

            // Sorting then reversing gives descending ItemCompare order. Collections.sort is
            // stable, so this order still decides the order of rows that ItemSort later ranks
            // equal.
            Collections.sort(items, new ItemCompare());
            Collections.reverse(items);
            Collections.sort(shops, new EntityNameCompare());

            List<Item> itemList = new ArrayList<>();
            for (Entity shop : shops) {
                Header header = new Header();
                header.shop = shop;

                for (Entity item : items) {
                    Entity product = getEntity(item.relationships.product.data.id, products);
                    if (product != null) {
                        // Every product's shop must be among the included shops. Otherwise
                        // productShop is null, the id check below throws, and the catch ends the
                        // whole build with the rows made so far.
                        Entity productShop = getEntity(product.relationships.shop.data.id, shops);

                        List<Entity> prodWeight = new ArrayList<>();
                        List<String> prodWeightIds = new ArrayList<>();
                        if (product.relationships.weights != null && product.relationships.weights.data != null) {
                            Entity[] entityWeights = product.relationships.weights.data;
                            for (Entity entityWeight : entityWeights) {
                                prodWeightIds.add(entityWeight.id);
                            }
                            prodWeight = getEntities(prodWeightIds, weights);
                        }

                        // Only the first take-y product reference is used to collect take-y
                        // weights; the full take-y product list is gathered separately below.
                        List<Entity> takeYWeights = new ArrayList<>();
                        if (product.relationships.take_y_products != null && product.relationships.take_y_products.data != null && product.relationships.take_y_products.data.length > 0) {
                            List<Entity> takeYProducts = getEntitiesByIdAndType(product.relationships.take_y_products.data[0].id, "products", products);
                            List<String> takeYWeightIds = new ArrayList<>();
                            for (Entity takeYProduct : takeYProducts) {
                                Entity[] productWeights = takeYProduct.relationships.weights.data;
                                for (Entity productWeight : productWeights) {
                                    takeYWeightIds.add(productWeight.id);
                                }
                            }
                            takeYWeights = getEntities(takeYWeightIds, weights);
                        }

                        if (productShop.id.equals(shop.id)) {
                            if (prodWeight.size() > 0) {
                                Entity weight = getEntity(item.relationships.weight.data.id, prodWeight);
                                // Weighted price = unit price in cents × weight value ×
                                // weight_multiplier, rounded; the item count is ignored. Example:
                                // 12000 × (0.25 × 1) = 3000.
                                double prodPrice = product.attributes.amount_in_cents * (weight.attributes.value * product.attributes.weight_multiplier);
                                header.total = header.total + (int) Math.round(prodPrice);
                            } else {
                                header.total = header.total + (product.attributes.amount_in_cents * item.attributes.count);
                            }

                            // The count is added for weighted items too, so itemCount counts units
                            // as the item stores them, not weights.
                            header.itemCount += (item.attributes.count);

                            if (product.attributes.alcoholic) {
                                header.alcoholic = true;
                            }

                            // All take-y references that resolve in included are attached; ids
                            // with no match are skipped.
                            List<Entity> takeYProds = new ArrayList<>();
                            if (product.relationships.take_y_products != null && product.relationships.take_y_products.data != null) {
                                for (int i = 0; i < product.relationships.take_y_products.data.length; i++) {
                                    Entity takeYProduct = getEntity(product.relationships.take_y_products.data[i].id, products);
                                    if (takeYProduct != null) {
                                        takeYProds.add(takeYProduct);
                                    }
                                }
                            }

                            Item orderItem = new Item();
                            orderItem.shop = productShop;
                            orderItem.item = item;
                            orderItem.product = product;
                            orderItem.weights = prodWeight;
                            orderItem.take_y_weights = takeYWeights;
                            orderItem.fmcg_campaigns = hcFmcgCampaigns;
                            orderItem.fmcg_vouchers = hcFmcgVouchers;
                            orderItem.take_y_products = takeYProds;
                            itemList.add(orderItem);
                        }
                    }
                }

                // itemList is reused across shops: its rows are copied into objects first, and
                // clearing it afterwards doesn't remove them from objects.
                if (itemList.size() > 0) {
                    objects.add(header);

                    Collections.sort(itemList, new ItemSort());
                    objects.addAll(itemList);
                }
                itemList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return objects;
    }

    /**
     * Campaign-aware version of getCartItems. Each Item gets only its own shop's active FMCG
     * campaigns and their vouchers, plus the CHZ campaign state, and each Header gets its
     * HeaderCampaign entries built from campaignSummaries. There is no try/catch here, so a
     * missing shop, campaign or relationship throws to the caller.
     */
    public static List<Object> getCartItems(List<Entity> items, List<Entity> included,
                                            List<Entity> campaignSummaries, List<Entity> fmcgCampaigns,
                                            List<Entity> fmcgVouchers) {
        List<Object> objects = new ArrayList<>();
        List<Entity> shops = getEntitiesByType("shops", included);
        List<Entity> products = getEntitiesByType("products", included);
        List<Entity> weights = getEntitiesByType("weights", included);
        List<Entity> includedFmcgCampaigns = getEntitiesByType("fmcg-campaigns", included);
        List<Entity> includedFmcgVouchers = getEntitiesByType("fmcg-campaign-vouchers", included);
        List<Entity> chzCampaigns = getEntitiesByType("chz-campaigns", included);

        // Descending ItemCompare order; stable sorting later lets this order break ties under
        // ItemSort.
        Collections.sort(items, new ItemCompare());
        Collections.reverse(items);
        Collections.sort(shops, new EntityNameCompare());
        Collections.sort(includedFmcgVouchers, new FmcgVoucherCompare());
        Collections.sort(fmcgVouchers, new FmcgVoucherCompare());

        List<Item> itemList = new ArrayList<>();
        for (Entity shop : shops) {
            Header header = new Header();
            header.shop = shop;

            for (Entity item : items) {
                Entity product = getEntity(item.relationships.product.data.id, products);
                if (product != null) {
                    Entity productShop = getEntity(product.relationships.shop.data.id, shops);

                    List<Entity> prodWeight = new ArrayList<>();
                    List<String> prodWeightIds = new ArrayList<>();
                    if (product.relationships.weights != null && product.relationships.weights.data != null) {
                        for (Entity entityWeight : product.relationships.weights.data) {
                            prodWeightIds.add(entityWeight.id);
                        }
                        prodWeight = getEntities(prodWeightIds, weights);
                    }

                    List<Entity> takeYWeights = new ArrayList<>();
                    if (product.relationships.take_y_products != null && product.relationships.take_y_products.data != null && product.relationships.take_y_products.data.length > 0) {
                        List<Entity> takeYProducts = getEntitiesByIdAndType(product.relationships.take_y_products.data[0].id, "products", products);
                        List<String> takeYWeightIds = new ArrayList<>();
                        for (Entity takeYProduct : takeYProducts) {
                            // Take-y products without weights are skipped here instead of failing,
                            // unlike the two-argument overload.
                            if (takeYProduct.relationships.weights == null || takeYProduct.relationships.weights.data == null) {
                                continue;
                            }
                            for (Entity productWeight : takeYProduct.relationships.weights.data) {
                                takeYWeightIds.add(productWeight.id);
                            }
                        }
                        takeYWeights = getEntities(takeYWeightIds, weights);
                    }

                    if (productShop.id.equals(shop.id)) {
                        // Counted before the price so the count is added even when the chosen
                        // weight can't be resolved below.
                        header.itemCount += item.attributes.count;

                        if (prodWeight.size() > 0) {
                            Entity weight = getEntity(item.relationships.weight.data.id, prodWeight);
                            // If the chosen weight isn't found, the item adds nothing to the total
                            // but still becomes a row.
                            if (product.attributes != null && weight != null && weight.attributes != null) {
                                double prodPrice = product.attributes.amount_in_cents * (weight.attributes.value * product.attributes.weight_multiplier);
                                header.total = (int) (header.total + Math.round(prodPrice));
                            }
                        } else {
                            header.total = header.total + (product.attributes.amount_in_cents * item.attributes.count);
                        }

                        if (product.attributes != null && product.attributes.alcoholic) {
                            header.alcoholic = true;
                        }

                        List<Entity> takeYProds = new ArrayList<>();
                        if (product.relationships.take_y_products != null && product.relationships.take_y_products.data != null) {
                            for (int i = 0; i < product.relationships.take_y_products.data.length; i++) {
                                Entity takeYProduct = getEntity(product.relationships.take_y_products.data[i].id, products);
                                if (takeYProduct != null) {
                                    takeYProds.add(takeYProduct);
                                }
                            }
                        }

                        Item orderItem = new Item();
                        orderItem.shop = productShop;
                        orderItem.item = item;
                        orderItem.product = product;
                        orderItem.weights = prodWeight;
                        orderItem.take_y_weights = takeYWeights;
                        orderItem.take_y_products = takeYProds;

                        // Campaigns come from the shop's active-fmcg-campaigns relationship,
                        // resolved against the included campaigns, and vouchers from each of those
                        // campaigns, so an Item only sees its own shop's offers.
                        List<Entity> shopCampaigns = getEntities(getListIds(shop, "active-fmcg-campaigns"), includedFmcgCampaigns);
                        List<Entity> shopVouchers = new ArrayList<>();
                        for (Entity campaign : shopCampaigns) {
                            shopVouchers.addAll(getEntities(getListIds(campaign, "fmcg-campaign-vouchers"), includedFmcgVouchers));
                        }
                        orderItem.fmcg_campaigns = shopCampaigns;
                        orderItem.fmcg_vouchers = shopVouchers;

                        // The qualified_chz_campaign relationship must be present on every item;
                        // null data means the item doesn't qualify. The header keeps the campaign
                        // of the last qualifying item, and a null free-delivery flag counts as
                        // false.
                        if (item.relationships.qualified_chz_campaign.data != null) {
                            header.chzCampaign = getEntity(item.relationships.qualified_chz_campaign.data.id, chzCampaigns);
                            Boolean chzFreeDelivery = product.attributes.chz_campaign_free_delivery;
                            header.chzCampaignFreeDelivery = chzFreeDelivery != null ? chzFreeDelivery : false;
                        }
                        // Takes the header's value at this point, so items processed before the
                        // first qualifying item keep whatever the header held then.
                        orderItem.chz_campaign = header.chzCampaign;
                        itemList.add(orderItem);
                    }
                }
            }

            List<HeaderCampaign> headerCampaignList = new ArrayList<>();
            HashMap<String, List<HeaderCampaign>> headerCampaignMap = new HashMap<>();
            // Runs after the item loop so that header.total is complete when it is compared with
            // the shop's free-delivery minimum. Each summary's campaign must be in fmcgCampaigns,
            // or fmcgCampaign.id throws. A summary counts only if its campaign is one of this
            // shop's active campaigns, has status "active", and its shop is this shop.
            for (Entity summary : campaignSummaries) {
                for (Entity activeCampaign : shop.relationships.active_fmcg_campaigns.data) {
                    Entity fmcgCampaign = getEntity(summary.relationships.fmcg_campaign.data.id, fmcgCampaigns);
                    if (activeCampaign.id.equals(fmcgCampaign.id) && fmcgCampaign.attributes.status.equals("active")) {
                        Entity summaryShop = summary.relationships.shop.data;
                        if (summaryShop != null && summaryShop.id.equals(shop.id)) {
                            Entity fmcgVoucher = getEntity(summary.relationships.fmcg_campaign_voucher.data.id, fmcgVouchers);
                            HeaderCampaign headerCampaign = new HeaderCampaign();
                            headerCampaign.shop = shop;
                            headerCampaign.campaignSummary = summary;
                            headerCampaign.fmcgCampaign = fmcgCampaign;
                            headerCampaign.fmcgVoucher = fmcgVoucher;
                            headerCampaignList.add(headerCampaign);

                            // The header fields are overwritten on every match, so with several
                            // matching summaries the last one decides the name, kind,
                            // qualification and discount.
                            AttributesBase summaryAttributes = headerCampaign.campaignSummary.attributes;
                            header.isQualified = summaryAttributes.qualified;
                            header.isShopFreeDelivery = header.total >= header.shop.attributes.free_delivery_minimum_in_cents;
                            header.headerCampaignName = summaryAttributes.name;
                            header.fmcgKind = headerCampaign.fmcgCampaign.attributes.kind;
                            header.discountInCents = headerCampaign.fmcgVoucher.attributes.discount_in_cents;
                        }
                    }
                }
            }
            // The map always has exactly one key, this shop's id; getSelectedCampaigns and
            // getTotalFeeCampaign read it back through header.shop.id, and an empty list means no
            // campaign matched.
            headerCampaignMap.put(header.shop.id, headerCampaignList);
            header.campaign_size = headerCampaignList.size();
            header.headerCampaigns = headerCampaignMap;

            if (itemList.size() > 0) {
                objects.add(header);
                Collections.sort(itemList, new ItemSort());
                objects.addAll(itemList);
            }
            itemList.clear();
        }
        return objects;
    }


    /**
     * Returns the alpha-two code of the first entity whose name matches exactly, or "PH" when none
     * does.
     */
    public static String getCountryCode(String name, List<Entity> entities) {
        String code = "PH";

        for (Entity entity : entities) {
            if (entity.attributes.name.equals(name)) {
                code = entity.attributes.alpha_two_code;
                break;
            }
        }
        return code;
    }


    public static String getCurrentDate() {
        // Current time in the device's default zone and locale, 12-hour form with an AM/PM marker.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa");
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Id of the first weight flagged selected_default, or null when none is, so callers must
     * handle a missing default.
     */
    public static String getDefaultWeight(List<Entity> entities) {
        String id = null;
       for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).attributes.selected_default) {
                id = entities.get(i).id;
                break;
            }
        }
        return id;
    }


    /**
     * Reverse of getCountryCode: the name of the first entity whose alpha-two code equals
     * countryCode exactly (case-sensitive), or "Philippines" when none does.
     */
    public static String getDeviceCountry(String countryCode, List<Entity> entities) {
        String name = "Philippines";

        for (Entity entity : entities) {

            if (entity.attributes.alpha_two_code.equals(countryCode)) {
                name = entity.attributes.name;
                break;
            }
        }

        return name;
    }

    public static String getDeviceCountryIso(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM's country ISO code, uppercased with the default locale so it can match the
        // uppercase codes compared in getDeviceCountry.
        String iso = manager.getSimCountryIso();
        return iso.toUpperCase();
    }

    public static List<Entity> getDiscountListItems(List<Entity> baseList, List<Entity> orderedList){

        List<Entity> discountListItem = new ArrayList<>();
        // Flattens every base entity's reservation_time_slot entries into one list in order,
        // keeping duplicates; each base entity needs that relationship with non-null data.
        for(Entity discountListItems : baseList) {
            for (Entity discount : discountListItems.relationships.reservation_time_slot.data) {discountListItem.add(discount);}
        }

        return discountListItem;
    }

    /**
     * Keeps the first entity for each id and preserves input order. Seeding with the first entity
     * means the loop finds it already present on its first pass. Example: ids a, b, a, c give a,
     * b, c. The scan is quadratic in the list size.
     */
    public static List<Entity> getDistinctEntities(List<Entity> entities) {
        List<Entity> filteredEntities = new ArrayList<>();

        if (entities.isEmpty()) {
            return filteredEntities;
        }

        Entity baseEntity = entities.get(0);
        filteredEntities.add(baseEntity);

        for (Entity entity : entities) {
            boolean isExist = false;
            for (Entity filteredEntity : filteredEntities) {
                if (filteredEntity.id.equals(entity.id)) {
                    isExist = true;
                }
            }
            if (!isExist) filteredEntities.add(entity);
        }

        return filteredEntities;
    }

    public static DividerItemDecoration getDivider(final Context context, DividerItemDecoration itemDecorator, String type) {
        // Only "vertical" and "horizontal" change the decorator; any other type returns it
        // untouched. A drawable that fails to load also leaves it untouched.
        switch (type) {
            case "vertical": {
                Drawable divider = ContextCompat.getDrawable(context, R.drawable.vertical_divider);
                if (divider != null) {
                    itemDecorator.setDrawable(divider);
                }
                break;
            }
            case "horizontal": {
                Drawable divider = ContextCompat.getDrawable(context, R.drawable.horizontal_divider);
                if (divider != null) {
                    itemDecorator.setDrawable(divider);
                }
                break;
            }
        }
        return itemDecorator;
    }

    /**
     * The result follows the order of ids, not of entities. Ids without a match are skipped, and a
     * repeated id adds the same entity twice. Each lookup goes through getEntity, so with
     * duplicate ids in entities the last one wins.
     */
    public static List<Entity> getEntities(List<String> ids,List<Entity> entities) {
        List<Entity> items = new ArrayList<>();
        for (String id : ids) {
            Entity e = getEntity(id, entities);
            if (e != null) {
                items.add(e);
            }
        }
        return items;
    }

    /**
     * Same as the two-list overload, but a match is kept only if its type equals type; entities
     * need a non-null type.
     */
    public static List<Entity> getEntities(List<String> ids, String type, List<Entity> entities) {
        List<Entity> items = new ArrayList<>();
        for (String id : ids) {
            Entity e = getEntity(id, entities);
            if (e != null && e.type.equals(type)) {
                items.add(e);
            }
        }
        return items;
    }

    /**
     * Every entity whose id equals id, in list order; unlike getEntity this keeps duplicates. id
     * must be non-null.
     */
    public static List<Entity> getEntities(String id, List<Entity> entities) {
        List<Entity> items = new ArrayList<>();
        for (Entity entity : entities) {
            if (id.equals(entity.id)) {
                items.add(entity);
            }
        }
        return items;
    }

    /**
     * Two modes. With isDepartment true, entities whose department relationship id equals id are
     * kept, but only when type is "department"; any other type gives an empty list. With
     * isDepartment false, entities of the given type are kept only when id is null or blank; a
     * non-blank id gives an empty list.
     */
    public static List<Entity> getEntities(String id, boolean isDepartment, String type, List<Entity> entities) {
        List<Entity> items = new ArrayList<>();
        for (Entity entity : entities) {
            if (isDepartment) {
                if (type.equals("department") && entity.relationships.department.data.id.equals(id)) {
                    items.add(entity);
                }
                continue;
            }
            if (StringUtil.isNullOrBlank(id) && entity.type.equals(type)) {
                items.add(entity);
            }
        }
        return items;
    }

    public static List<Entity> getEntitiesAisleProducts(List<Entity> aisles,List<Entity> products) {
        List<Entity> items = new ArrayList<>();
        // Output is grouped by aisle, in aisle order; each product needs an aisle relationship
        // with data, and one matching several aisles would appear once per aisle.
        for (Entity aisle : aisles){
            for (Entity product : products){
                if (product.relationships.aisle.data.id.equals(aisle.id)){
                    items.add(product);
                }
            }
        }
        return items;
    }

    /**
     * Every entity with both the given id and the given type; a null id throws.
     */
    public static List<Entity> getEntitiesByIdAndType(String id, String type, List<Entity> entities) {
        List<Entity> items = new ArrayList<>();
        for (Entity entity : entities) {
            if (id.equals(entity.id) && type.equals(entity.type)) {
                items.add(entity);
            }
        }
        return items;
    }

    public static List<Entity> getEntitiesByType(String type, List<Entity> entities){
        List<Entity> items = new ArrayList<>();
        for (Entity entity : entities){
            // Calling equals on the given type lets entities with a null type be skipped instead
            // of throwing.
            if (type.equals(entity.type)){
                items.add(entity);
            }
        }
        return items;
    }

    /**
     * A null id list gives an empty result; the output follows the order of entities, not of ids.
     */
    public static List<Entity> getEntitiesFromIds(List<String> ids, String type, List<Entity> entities) {
        List<Entity> items = new ArrayList<>();
        for (Entity entity : entities) {
            if (ids != null && ids.contains(entity.id) && entity.type.equals(type)) {
                items.add(entity);
            }
        }
        return items;
    }

    /**
     * Same filtering as getEntitiesByType.
     */
    public static List<Entity> getEntitiesFromType(String type, List<Entity> list){
        List<Entity> found = new ArrayList<>();

        for (Entity e : list) {
            if (type.equals(e.type)) {
                found.add(e);
            }
        }

        return found;
    }

    /**
     * Scans the whole list without stopping, so with duplicate ids the last match is returned. A
     * null id, or no match, returns null.
     */
    public static Entity getEntity(String id, List<Entity> entities){
        Entity found = null;
        for (Entity e : entities){
            if (id != null && id.equals(e.id)){

                found = e;
            }
        }
        return found;
    }

    public static Entity getEntityData(Object object){
        // Throws ClassCastException unless object is a SingleEntityResponse.
        return ((SingleEntityResponse)object).data;
    }

    public static List<Entity> getEntityIncluded(Object object){
        // Arrays.asList returns a fixed-size view of the included array, so add or remove on the
        // result throws UnsupportedOperationException.
        return Arrays.asList(((SingleEntityResponse)object).included);
    }

    /**
     * Converts any failure object into an APIError holding a code and a message. Only Response
     * bodies set the code; every other branch leaves it at 0. With a null context no branch runs
     * and the message stays empty.
     */
    public static APIError getError(Context context, Object object) {
        String alert = SyteVo.context.getString(R.string.app_name);
        String message = "";
        int code = 0;

        if (context != null) {
            if (object instanceof String) {
                message = (String) object;

            } else if (object instanceof Response) {
                try {
                    Response resObj = (Response) object;
                    // Expects a body with an errorEntity holding code, title and detail. Reading
                    // the body consumes it, so the same Response can't be read again by another
                    // helper. If parsing fails for any reason, the fallback below uses the HTTP
                    // status code and message.
                    com.sytevo.sytevo.model.base.Error error = new Gson().fromJson(resObj.errorBody().string(), com.sytevo.sytevo.model.base.Error.class);
                    code = error.errorEntity.code;
                    alert = error.errorEntity.title;
                    message = error.errorEntity.detail;

                } catch (Exception e) {
                    try {
                        Response resObj = (Response) object;
                        code = resObj.code();
                        message = resObj.message();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        message = "Response body read error: " + e2.getMessage();
                    }
                }

            } else if (object instanceof UnknownHostException) {
                UnknownHostException exception = (UnknownHostException) object;
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                exception.printStackTrace(printWriter);
                message = context.getString(R.string.error_message_server_could_not_be_reached);

            } else if (object instanceof SocketException) {
                SocketException exception = (SocketException) object;
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                exception.printStackTrace(printWriter);
                message = context.getString(R.string.error_message_could_not_connect);

            } else if (object instanceof SocketTimeoutException) {
                SocketTimeoutException exception = (SocketTimeoutException) object;
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                exception.printStackTrace(printWriter);
                message = context.getString(R.string.error_message_time_out);

            } else if (object instanceof Throwable) {
                Throwable throwable = (Exception) object;
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                throwable.printStackTrace(printWriter);
                message = throwable.getClass().getName() + ": " + throwable.getMessage();

            } else {
                message = object.toString();
            }
        }

        // A 500 always shows the localized server-error text, replacing any detail from the body.
        if (code == 500) message = context.getString(R.string.error_message_500_internal_server_error);
        APIError error = new APIError(code, message);

        return error;
    }

    /**
     * Id of the last favorite whose product id equals the item's id, or "" when the item isn't a
     * favorite; each favorite needs a product relationship.
     */
    public static String getFavoriteId(List<Entity> fav, Entity item) {
        String id = "";
        for (Entity f : fav) {
            if (f.relationships.product.data.id.equals(item.id)) {
                id = f.id;
            }
        }
        return id;
    }

    public static String getFavoriteId(Entity item) {
        // Same lookup against the favorites list cached under Prefkey.list_favorites.
        String favString = Preferences.getString(Prefkey.list_favorites, "[]");
        List<Entity> favs = new ArrayList<>(Arrays.asList(new Gson().fromJson(favString, Entity[].class)));
        String id = "";
        for (Entity f : favs) {
            if (f.relationships.product.data.id.equals(item.id)) {
                id = f.id;
            }
        }
        return id;
    }

    public static List<Entity> getFilteredAisles(String shopId) {
        // Reads the aisles stored by setFilteredAisles for this shop; the "[]" default gives an
        // empty list.
        String filteredAisles = Preferences.getString("filteredAisles_" + shopId, "[]");
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(filteredAisles, Entity[].class)));
    }

    /**
     * Groups consecutive time slots that share a readable date into Schedule entries, so the input
     * must already be in date order; the same date split by another date gives two entries.
     * Example: slots on days D1, D1, D2 give [D1: 2 slots, D2: 1 slot]. If no group is today, an
     * empty schedule for today is inserted at index 0. An empty input gives just that today entry.
     */
    public static List<Schedule> getFilteredSchedule(List<Entity> entities){
        boolean isSetToday = false;
        List<Entity> sortedEntities = new ArrayList<>(entities);
        List<Schedule> schedules = new ArrayList<>();
        Schedule schedule = null;

        for (int i = 0; i < sortedEntities.size(); i++) {
            Entity entity = sortedEntities.get(i);

            if (schedule != null) {
                String lastScheduleDate = DateUtils.convertDeliveryDateToReadableString(schedule.date);
                String date = DateUtils.convertDeliveryDateToReadableString(entity.attributes.iso8601);
                if (lastScheduleDate.equals(date)) {
                    schedule.entities.add(entity);

                } else {
                    // The finished group is checked for today before it is stored, since only
                    // stored groups are checked.
                    if (DateUtils.isToday(schedule.date))
                        isSetToday = true;
                    schedules.add(schedule);

                    schedule = new Schedule();
                    schedule.date = entity.attributes.iso8601;
                    schedule.entities.add(entity);
                }

            } else {
                schedule = new Schedule();
                schedule.date = entity.attributes.iso8601;
                schedule.entities.add(entity);
            }

            // The last slot has no later slot to trigger a date change, so the open group is
            // flushed here.
            if (i == sortedEntities.size() - 1) {
                if (DateUtils.isToday(schedule.date))
                    isSetToday = true;
                schedules.add(schedule);
            }
        }

        if (!isSetToday) {
            Schedule scheduleToday = new Schedule();
            scheduleToday.date = DateUtils.getDefaultServerDateToday();
            scheduleToday.entities = new ArrayList<>();

            schedules.add(0, scheduleToday);
        }

        return schedules;
    }

    /**
     * Ids can hold several parts split by ":". The first item sharing any part with id is
     * returned. Example: id "5:9" matches an item with id "9:12". Returns null when nothing
     * matches.
     */
    public static Entity getGroupedEntity(String id, List<Entity> items) {
        for (Entity item : items) {
            List<String> productIds = Arrays.asList(item.id.split(":"));
            List<String> ids = Arrays.asList(id.split(":"));
            for (int i = 0; i < ids.size(); i++) {
                if (productIds.contains(ids.get(i))) {
                    return item;
                }
            }
        }
        return null;
    }

    public static List<Group> getGroups(List<Group> groups) {
        List<Group> groupList = new ArrayList<>();
        for (Group group : groups){
            // Groups with no products are left out; input order is kept.
            if (group.products_count > 0){
                groupList.add(group);
            }
        }
        return groupList;
    }

    /**
     * Returns screen width × ratio / scaleHeight in pixels, truncated. Example: 1080 px wide,
     * ratio 0.5, scaleHeight 2 gives 270.
     */
    public static int getHeightRatio(Context context, float ratio, float scaleHeight){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float absolute = displayMetrics.widthPixels * ratio;
        return (int)(absolute/scaleHeight);
    }

    public static ArrayList<String> getIds(List<Entity> entities){
        ArrayList<String> ids = new ArrayList<>();
        for (Entity e : entities) {
            ids.add(e.id);
        }
        return ids;
    }

    /**
     * The first item that refers to the product, either through its product relationship or
     * through productCache.productId. An item with relationships but a different product still
     * gets the cache check. Returns null when nothing matches.
     */
    public static Entity getItem(Entity product, List<Entity> items) {
        Entity matchingItem = null;

        for (Entity item : items) {
            if (item.relationships != null && product.id.equals(item.relationships.product.data.id)) {
                matchingItem = item;
                break;
            } else if (item.productCache != null && item.productCache.productId != null && item.productCache.productId.equals(product.id)) {
                matchingItem = item;
                break;
            }
        }

        return matchingItem;
    }

    /**
     * The last item whose cached product id equals id; items without a cache are skipped, and a
     * null id matches nothing.
     */
    public static Entity getItemFromCache(String id, List<Entity> items){
        Entity matchedItem = null;
        for (Entity item : items){
            if(item.productCache != null && id != null && id.equals(item.productCache.productId)){
                matchedItem = item;
            }
        }
        return matchedItem;
    }

    /**
     * The last entity whose product relationship points to id; null entities and entities without
     * relationships are skipped.
     */
    public static Entity getItemFromProductId(String id, List<Entity> entities) {
        Entity item = null;
        for (Entity entity : entities) {
            if (entity != null && id != null && entity.relationships != null && id.equals(entity.relationships.product.data.id)) {
                item = entity;
            }
        }
        return item;
    }

    public static List<Entity> getJobOrdersHistory(String key) {
        // Job order history cached by setJobOrdersHistory under "<key>_jobordershis"; "[]" when
        // none is stored.
        String jobOrdersHistory = Preferences.getString(key + "_jobordershis", "[]");
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(jobOrdersHistory, Entity[].class)));
    }

    public static List<Entity> getJobOrdersHistoryIncluded(String key) {
        // Included entities cached under "<key>_jobordersinc"; "[]" when none is stored.
        String jobOrdersHistoryIncluded = Preferences.getString(key + "_jobordersinc", "[]");
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(jobOrdersHistoryIncluded, Entity[].class)));
    }

    public static Meta getJobOrdersHistoryMeta(String key) {
        // Meta cached under "<key>_jobordersmeta", parsed with Gson; with nothing stored, the
        // empty default is what gets parsed.
        String jobOrdersHistoryMeta = Preferences.getString(key + "_jobordersmeta", "");
        return new Gson().fromJson(jobOrdersHistoryMeta, Meta.class);
    }

    /**
     * Collects relationship ids of the given kind from every entity. The single-reference kinds
     * product, profile, replacement, shop and user skip ids already collected; the list kinds
     * append every id, duplicates included. A blank or unknown type gives an empty list.
     */
    public static List<String> getListIds(List<Entity> entities, String type) {
        List<String> ids = new ArrayList<>();
        for (Entity entity : entities) {
            if (!StringUtil.isNullOrBlank(type)) {
                switch (type) {
                    case "product":
                        if (!ids.contains(entity.relationships.product.data.id))
                            ids.add(entity.relationships.product.data.id);
                    break;
                    case "profile":
                        if (!ids.contains(entity.relationships.profile.data.id))
                            ids.add(entity.relationships.profile.data.id);
                        break;
                    case "deliverables":
                        for (Entity e : entity.relationships.deliverables.data) {
                            ids.add(e.id);
                        }
                        break;
                    case "landmarks":
                        for (Entity e : entity.relationships.landmarks.data) {
                            ids.add(e.id);
                        }
                        break;
                    case "shops":
                        for (Entity e : entity.relationships.shops.data) {
                            ids.add(e.id);
                        }
                        break;
                    case "aisles":
                        for (Entity e : entity.relationships.aisles.data) {
                            ids.add(e.id);
                        }
                        break;
                    case "fmcg-campaign-vouchers":
                        for (Entity e : entity.relationships.fmcg_campaign_vouchers.data) {
                            ids.add(e.id);
                        }
                        break;
                    case "job-orders":
                        for (Entity e : entity.relationships.job_orders.data) {
                            ids.add(e.id);
                        }
                        break;
                    case "job-order-campaigns":
                        // Cancelled entities add no voucher ids; every other entity needs
                        // job_order_fmcg_campaign_vouchers data.
                        if (!entity.attributes.status.equals("cancelled")) {
                            for (Entity e : entity.relationships.job_order_fmcg_campaign_vouchers.data) {
                                ids.add(e.id);
                            }
                        }
                        break;
                    case "replacement":
                        if (entity.relationships.replacement != null && entity.relationships.replacement.data != null && entity.relationships.replacement.data.id != null && !ids.contains(entity.relationships.replacement.data.id)) {
                            ids.add(entity.relationships.replacement.data.id);
                        }
                        break;
                    case "discounts":
                        for (Entity e : entity.relationships.discounts.data){
                            ids.add(e.id);
                        }
                        break;
                    case "shop":
                        // The continue moves on to the next entity, the same as break here, so a
                        // shop id is added only once.
                        if (ids.contains(entity.relationships.shop.data.id)) continue;
                        ids.add(entity.relationships.shop.data.id);
                        break;
                    case "consignments":
                        for (Entity c : entity.relationships.consignments.data) {
                            ids.add(c.id);
                        }
                        break;
                    case "user":
                        if (ids.contains(entity.relationships.user.data.id)) continue;
                        ids.add(entity.relationships.user.data.id);
                        break;
                }
            }
        }
        return ids;
    }

    /**
     * Single-entity variant. Some kind names differ from the list overload: here
     * "job-order-fmcg-campaign-vouchers" skips cancelled entities, and "fmcg-campaigns" and
     * "active-fmcg-campaigns" both read the active_fmcg_campaigns relationship. A blank or unknown
     * type gives an empty list.
     */
    public static List<String> getListIds(Entity entity, String type) {
        List<String> ids = new ArrayList<>();
        if (!StringUtil.isNullOrBlank(type)) {
            switch (type) {
                case "fmcg-campaign-vouchers":
                    for (Entity e : entity.relationships.fmcg_campaign_vouchers.data) {
                        ids.add(e.id);
                    }
                    break;
                case "aisles":
                    for (Entity e : entity.relationships.aisles.data) {
                        ids.add(e.id);
                    }
                    break;
                case "job-order-fmcg-campaign-vouchers":
                    if (!entity.attributes.status.equals("cancelled")) {
                        for (Entity e : entity.relationships.job_order_fmcg_campaign_vouchers.data) {
                            ids.add(e.id);
                        }
                    }
                    break;
                case "products":
                    for (Entity e : entity.relationships.products.data) {
                        ids.add(e.id);
                    }
                    break;
                case "related-shops":
                    for (Entity e : entity.relationships.related_shops.data) {
                        ids.add(e.id);
                    }
                    break;
                case "discounts":
                    for (Entity e : entity.relationships.discounts.data) {
                        ids.add(e.id);
                    }
                    break;
                case "billers":
                    for (Entity e : entity.relationships.billers.data) {
                        ids.add(e.id);
                    }
                    break;
                case "cuisines":
                    for (Entity e : entity.relationships.cuisines.data) {
                        ids.add(e.id);
                    }
                    break;
                case "deliverables":
                    for (Entity e : entity.relationships.deliverables.data) {
                        ids.add(e.id);
                    }
                    break;
                case "job-orders":
                    for (Entity e : entity.relationships.job_orders.data) {
                        ids.add(e.id);
                    }
                    break;
                case "weights":
                    for (Entity e : entity.relationships.weights.data) {
                        ids.add(e.id);
                    }
                    break;
                case "landmarks":
                    for (Entity e : entity.relationships.landmarks.data) {
                        ids.add(e.id);
                    }
                    break;
                case "fmcg-campaigns":
                case "active-fmcg-campaigns":
                    for (Entity e : entity.relationships.active_fmcg_campaigns.data) {
                        ids.add(e.id);
                    }
                    break;
            }
        }
        return ids;
    }

    public static String getLocationIds(){
        // Reads the locations cached for the selected area under "selected_area_<id>" and joins
        // the ids of the active ones with "," and no spaces, the form shown in the list overload
        // below.
        String selectedAreaString = Preferences.getString(Prefkey.selected_area);
        Entity selectedArea = new Gson().fromJson(selectedAreaString, Entity.class);
        String locationsString = Preferences.getString("selected_area_" + selectedArea.id);
        List<Entity> entities = new ArrayList<>(Arrays.asList(new Gson().fromJson(locationsString, Entity[].class)));

        StringBuilder sb = new StringBuilder();
        for (Entity entity : entities) {
            if (entity != null && entity.attributes.status.equals("active")) {
                if (sb.toString().equals("")) {
                    sb.append(entity.id);
                } else {
                    sb.append(",");
                    sb.append(entity.id);
                }
            }
        }

        return sb.toString();
    }

    /**
     * Joins the ids of active, non-null entities with ",". Example: active a, inactive b, active c
     * give "a,c"; with no active entity the result is "".
     */
    public static String getLocationIds(List<Entity> entities) {
        StringBuilder sb = new StringBuilder();
        for (Entity entity : entities) {
            if (entity != null && entity.attributes.status.equals("active")) {
                if (sb.toString().equals("")) {
                    sb.append(entity.id);
                } else {
                    sb.append(",");
                    sb.append(entity.id);
                }
            }
        }

        return sb.toString();
    }

    /**
     * Returns the keys whose value list contains the given product id.
     */
    public static ArrayList<String> getMatchingProductIds(String productId, HashMap<String, List<String>> products){
        ArrayList<String> matchingProduct = new ArrayList<>();
        // HashMap iteration order is unspecified, so the order of the returned keys can't be
        // relied on.
        for(HashMap.Entry<String, List<String>> entry : products.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue().contains(productId)) {
                matchingProduct.add(key);
            }
        }
        return matchingProduct;
    }



    /**
     * Builds an ErrorEntity of code, title and message from the wrapped failure. Unlike getError
     * it keeps the server title and also handles CallTask.ResponseNotSuccessException and a null
     * error. The context must be non-null for the network branches, the null-error branch and the
     * 500 text.
     */
    public static ErrorEntity getMessageFromError(Context context, ErrorResponseWrapper errorResponseWrapper) {
        String alert = "";
        String message = "";
        int code = 0;

        Object object = errorResponseWrapper.error;
        if (object instanceof String) {
            message = (String) object;
        } else if (object instanceof Response) {
            try {
                Response resObj = (Response) object;
                // Reading the body consumes it. If parsing fails, the HTTP status message is used
                // both as message and as title.
                com.sytevo.sytevo.model.base.Error error = new Gson().fromJson(resObj.errorBody().string(), com.sytevo.sytevo.model.base.Error.class);
                code = error.errorEntity.code;
                message = error.errorEntity.detail;
                alert = error.errorEntity.title;

            } catch (Exception e) {
                Response resObj = (Response) object;
                code = resObj.code();
                message = resObj.message();
                alert = resObj.message();
            }
        } else if (object instanceof Throwable) {
            // Checked first inside the Throwable branch. The code comes from the exception, the
            // title from the parsed errors.title, and the message from the exception's own message
            // field.
            if (object instanceof CallTask.ResponseNotSuccessException) {
                try {
                    CallTask.ResponseNotSuccessException ex = (CallTask.ResponseNotSuccessException) object;
                    ex.toString();
                    code = ex.code;
                    // If the body isn't valid JSON, the catch below leaves the code set but the
                    // title and message empty.
                    ErrorJson json = new Gson().fromJson(ex.errorBody, ErrorJson.class);
                    if (json == null || json.errors == null) {
                        alert = "";
                    } else {
                        StringWriter stringWriter = new StringWriter();
                        PrintWriter printWriter = new PrintWriter(stringWriter);
                        ex.printStackTrace(printWriter);
                        alert = json.errors.title;
                    }
                    message = ex.message;
                } catch (JsonSyntaxException e) {
                }
            } else if (object instanceof UnknownHostException) {
                UnknownHostException ex = (UnknownHostException) object;
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                ex.printStackTrace(printWriter);
                message = context.getString(R.string.error_message_server_could_not_be_reached);
            } else if (object instanceof SocketException) {
                SocketException ex = (SocketException) object;
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                ex.printStackTrace(printWriter);
                message = context.getString(R.string.error_message_could_not_connect);
            } else if (object instanceof SocketTimeoutException) {
                SocketTimeoutException ex = (SocketTimeoutException) object;
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                ex.printStackTrace(printWriter);
                message = context.getString(R.string.error_message_time_out);
            } else {
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                ((Exception) object).printStackTrace(printWriter);
                message = object.getClass().getName() + ": " + ((Throwable) object).getMessage();
            }
        } else {
            if (object == null) {
                message = context.getString(R.string.error_message_cannot_process);
            } else {
                message = object.toString();
            }
        }

        // As in getError, a 500 is always shown with the localized server-error text.
        if (code == 500) message = context.getString(R.string.error_message_500_internal_server_error);
        ErrorEntity error = new ErrorEntity(code, alert, message);
        return error;
    }

    public static List<Entity> getMultiEntity(Object object){
        // Throws ClassCastException unless object is a MultiEntityResponse; the list is a
        // fixed-size view of the data array.
        return Arrays.asList(((MultiEntityResponse)object).data);
    }


    public static List<Entity> getMultiEntityIncluded(Object object){
        // Fixed-size view of the response's included array; copy it into an ArrayList before
        // adding or removing.
        return Arrays.asList(((MultiEntityResponse)object).included);
    }

    /**
     * The first entity flagged active, or null when none is.
     */
    public static Entity getNextAvailableEntitySchedule(List<Entity> entities){
        Entity selectedEntity = null;
        for (Entity entity : entities){
            if (entity.attributes.active) {
                selectedEntity = entity;
                break;
            }
        }
        return selectedEntity;
    }

    /**
     * Index of the first active entity, or -1 when none is.
     */
    public static int getNextAvailablePosition(List<Entity> entities) {
        Entity selectedEntity = null;
        for (Entity entity : entities) {
            if (entity.attributes.active) {
                selectedEntity = entity;
                break;
            }
        }
        return (selectedEntity == null) ? -1 : entities.indexOf(selectedEntity);
    }

    /**
     * Index of the first available schedule. When none is available it returns 0 if fromStart is
     * set, else -1.
     */
    public static int getNextAvailableSchedulePosition(List<Schedule> schedules, boolean fromStart) {
        Schedule selectedEntity = null;
        for (Schedule schedule : schedules) {
            if (schedule.isAvailable()) {
                selectedEntity = schedule;
                break;
            }
        }
        return (selectedEntity == null) ? ((fromStart) ? 0 : -1) : schedules.indexOf(selectedEntity);
    }

    /**
     * Weekday name of the first available schedule, or "Monday" when none is available.
     */
    public static String getNextDay(List<Schedule> schedules) {
        Schedule selectedEntity = null;
        for (Schedule schedule : schedules) {
            if (schedule.isAvailable()) {
                selectedEntity = schedule;
                break;
            }
        }
        return (selectedEntity == null) ? "Monday" : DateUtils.convertDeliveryDateToWeekdayString(selectedEntity.date);
    }

    /**
     * Keeps deliverables with no status yet or with status "purchased"; every other status is
     * dropped.
     */
    public static List<Entity> getNotReturnedDeliverables(List<Entity> deliverables) {
        List<Entity> items = new ArrayList<>();
        for (Entity deliverable : deliverables) {
            if (deliverable.attributes.status != null) {
                if (deliverable.attributes.status.equals("purchased")) {
                    items.add(deliverable);
                }
            } else {
                items.add(deliverable);
            }
        }

        return items;
    }

    /**
     * Only deliverables whose status is "out".
     */
    public static List<Entity> getOutOfStockDeliverables(List<Entity> deliverables) {
        List<Entity> items = new ArrayList<>();
        for (Entity deliverable : deliverables) {
            if (deliverable.attributes.status != null && deliverable.attributes.status.equals("out")) {
                items.add(deliverable);
            }
        }

        return items;
    }

    public static int getPositionOfWeightId(Object id, List<Entity> weightEntities) {
        // Sorts the caller's list in place by WeightCompare, so the returned index refers to the
        // sorted order and the caller's list stays reordered. id is compared through toString, so
        // a numeric or String id both work. A null or unmatched id returns 0, the first position.
        Collections.sort(weightEntities, new WeightCompare());

        if (id != null) {
            for (Entity w : weightEntities) {
                if (w.id.equals(id.toString())) {
                    return weightEntities.indexOf(w);
                }
            }
        }

        return 0;
    }

    public static int getPositionOfWeightValue(double value, List<Entity> weights) {
        // Also sorts the caller's list in place first. It matches on exact double equality of the
        // weight value and returns -1 when nothing matches.
        Collections.sort(weights, new WeightCompare());
        int position = -1;
        for (Entity weight : weights) {
            if (weight.attributes.value == value) {
                position = weights.indexOf(weight);
                break;
            }
        }
        return position;
    }

    /**
     * Walks the job's consignment references in order and returns the first primary consignment
     * whose user's profile_type is "RunnerProfile", compared case-insensitively. Returns null when
     * none qualifies.
     */
    public static Entity getPrimaryRunnerConsignmentEntity(Entity e, List<Entity> consignments, List<Entity> users) {
        Entity entity = null;
        for (Entity o : e.relationships.consignments.data) {
            Entity consignment = getEntity(o.id, consignments);
            if (consignment != null && consignment.attributes.primary) {
                Entity u = getEntity(consignment.relationships.user.data.id, users);
                if (u != null) {
                    if (u.attributes.profile_type.equalsIgnoreCase("RunnerProfile")) {
                        entity = consignment;
                        break;
                    }
                }
            }
        }
        return entity;
    }

    /**
     * Same search as getPrimaryRunnerConsignmentEntity, but returns the runner's profile looked up
     * by the user's profile_id. It stops at the first qualifying consignment even if that profile
     * isn't in profiles, and then returns null.
     */
    public static Entity getPrimaryRunnerEntity(Entity e, List<Entity> consignments, List<Entity> users, List<Entity> profiles) {
        Entity entity = null;
        for (Entity o : e.relationships.consignments.data) {
            Entity consignment = getEntity(o.id, consignments);
            if (consignment != null && consignment.attributes.primary) {
                Entity u = getEntity(consignment.relationships.user.data.id, users);
                if (u != null) {
                    if (u.attributes.profile_type.equalsIgnoreCase("RunnerProfile")) {
                        entity = getEntity(u.attributes.profile_id, profiles);
                        break;
                    }
                }
            }
        }
        return entity;
    }

    /**
     * Shopper counterpart of getPrimaryRunnerConsignmentEntity: the first primary consignment
     * whose user's profile_type is "ShopperProfile".
     */
    public static Entity getPrimaryShopperConsignmentEntity(Entity e, List<Entity> consignments, List<Entity> users) {
        Entity entity = null;
        for (Entity o : e.relationships.consignments.data) {
            Entity consignment = getEntity(o.id, consignments);
            if (consignment != null && consignment.attributes.primary) {
                Entity u = getEntity(consignment.relationships.user.data.id, users);
                if (u != null) {
                    if (u.attributes.profile_type.equalsIgnoreCase("ShopperProfile")) {
                        entity = consignment;
                        break;
                    }
                }
            }
        }
        return entity;
    }

    /**
     * Returns the profile of the first primary consignment user with a "ShopperProfile" type, or
     * null if that profile isn't in profiles or no consignment qualifies.
     */
    public static Entity getPrimaryShopperEntity(Entity e, List<Entity> consignments, List<Entity> users, List<Entity> profiles) {
        Entity entity = null;
        for (Entity o : e.relationships.consignments.data) {
            Entity consignment = getEntity(o.id, consignments);
            if (consignment != null && consignment.attributes.primary) {
                Entity u = getEntity(consignment.relationships.user.data.id, users);
                if (u != null) {
                    if (u.attributes.profile_type.equalsIgnoreCase("ShopperProfile")) {
                        entity = getEntity(u.attributes.profile_id, profiles);
                        break;
                    }
                }
            }
        }
        return entity;
    }

    /**
     * Wraps each entity in a Product and fills in its sorted weights, its take-y products and
     * their weights, its campaigns and its CHZ campaign from the pool. With an empty pool only the
     * entity and the CHZ lookup (which then finds nothing) are set. Every entity needs a
     * chz_campaign relationship object.
     */
    public static List<Object> getProducts(List<Entity> entities, List<Entity> poolEntities) {
        List<Object> products = new ArrayList<>();
        for (Entity fetchEntity : entities) {
            Product product = new Product();
            product.entity = fetchEntity;

            if (fetchEntity.relationships.weights != null && fetchEntity.relationships.weights.data != null
                    && poolEntities.size() != 0) {
                List<String> weightIds = new ArrayList<>();
                for (Entity entity : fetchEntity.relationships.weights.data) {
                    weightIds.add(entity.id);
                }
                product.weights = getEntities(weightIds, poolEntities);
                Collections.sort(product.weights, new WeightCompare());
            }

            if (fetchEntity.relationships.take_y_products != null && fetchEntity.relationships.take_y_products.data != null
                    && fetchEntity.relationships.take_y_products.data.length > 0
                    && poolEntities.size() != 0) {
                List<String> ids = new ArrayList<>();
                for (Entity entity : fetchEntity.relationships.take_y_products.data) {
                    ids.add(entity.id);
                }
                product.take_y_products = getEntities(ids, getEntitiesByType("products", poolEntities));

                List<String> weightIds = new ArrayList<>();
                for (Entity entity : product.take_y_products) {
                    if (entity.relationships.weights == null || entity.relationships.weights.data == null) {
                        continue;
                    }
                    for (Entity weight : entity.relationships.weights.data) {
                        weightIds.add(weight.id);
                    }
                }
                product.take_y_weights = getEntities(weightIds, poolEntities);
            }

            if (fetchEntity.relationships.fmcg_campaign != null && fetchEntity.relationships.fmcg_campaign.data != null
                    && poolEntities.size() != 0) {
                // Every FMCG campaign and voucher in the pool is attached to the product, not only
                // the one named by its fmcg_campaign relationship.
                product.fmcg_campaigns = AppUtil.getEntitiesByType("fmcg-campaigns", poolEntities);
                product.fmcg_vouchers = AppUtil.getEntitiesByType("fmcg-campaign-vouchers", poolEntities);
            }

            if (fetchEntity.relationships.chz_campaign.data != null) {
                product.chzCampaign = getEntity(fetchEntity.relationships.chz_campaign.data.id, AppUtil.getEntitiesByType("chz-campaigns", poolEntities));
            }

            products.add(product);
        }

        return products;
    }

    public static Promo getPromo(MultiEntityResponse response) {
        // Promotions come from data. From included it keeps every shop and the last coupon entity;
        // type matching ignores case.
        Promo promo = new Promo();
        Collections.addAll(promo.promotions, response.data);
        for (Entity entity : response.included) {
            if (entity.type.equalsIgnoreCase("shops")) {
                promo.shops.add(entity);
            } else if (entity.type.equalsIgnoreCase("coupons")) {
                promo.coupon = entity;
            }
        }
        return promo;
    }

    /**
     * Scales amount by the multiplier. Results above 1 are rounded to a whole number, so 0.75 × 2
     * = 1.5 gives "2". Results of 1 or less go through formatWeight: 0.5 gives ".5", 1.0 gives
     * "1".
     */
    public static String getProperWeight(double amount, double weightMultiplier) {
        double result = amount * weightMultiplier;
        if (result > 1) return String.valueOf(Math.round(result));
        else return String.valueOf(formatWeight(result));
    }

    public static String getProperWeight(double amount) {
        // Drops a trailing ".0": 2.0 gives "2", 2.5 stays "2.5". Double.toString switches to
        // exponent form at ten million (1.0E7), which doesn't end in ".0" and is returned as is.
        String value = String.valueOf(amount);
        return (value.endsWith(".0")) ? value.substring(0, value.length() - 2) : value;
    }

    /**
     * Sums every deliverable not marked "out". isReserved picks total_amount_in_cents; otherwise
     * amount_in_cents is used.
     */
    public static int getPurchasedDeliverablesAmount(List<Entity> deliverables, boolean isReserved) {
        int total = 0;
        for (Entity deliverable : deliverables) {
            if (deliverable.attributes.status == null || !deliverable.attributes.status.equals("out")) {
                total += (isReserved) ? deliverable.attributes.total_amount_in_cents : deliverable.attributes.amount_in_cents;
            }
        }

        return total;
    }

    public static List<Entity> getReplacementOrOutOfStockDeliverables(List<Entity> deliverables) {
        List<Entity> items = new ArrayList<>();
        for (Entity deliverable : deliverables) {
            // A deliverable qualifies if it is out of stock, replaces another deliverable, or has
            // a total that differs from its original total.
            if ((deliverable.attributes.status != null && deliverable.attributes.status.equals("out")) ||
                    deliverable.relationships.replaced_froms.data.length > 0 ||
                    deliverable.attributes.total_original_amount_in_cents != deliverable.attributes.total_amount_in_cents) {
                items.add(deliverable);
            }
        }

        return items;
    }

    /**
     * Scans every consignment without stopping, so among the primary consignments for this job the
     * last one whose user and profile both resolve wins. The profile type is not checked, unlike
     * getPrimaryRunnerEntity.
     */
    public static Entity getRunnerEntity(Entity job, List<Entity> consignmentEntities, List<Entity> userEntities, List<Entity> profileEntities) {
        Entity runnerEntity = null;
        for (Entity consignment : consignmentEntities) {
            if (consignment.attributes.primary && job.id.equals(consignment.relationships.job_order.data.id)) {
                for (Entity user : userEntities) {
                    if (user.id.equals(consignment.relationships.user.data.id)) {
                        for (Entity profile : profileEntities) {
                            if (user.attributes.profile_id.equals(profile.id)) {
                                runnerEntity = profile;
                            }
                        }
                    }
                }
            }
        }
        return runnerEntity;
    }

    public static int getScreenHeight() {
        // Resources.getSystem() reports the whole display, not the app window, and takes no
        // context.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns the header's campaigns of the given kind that are qualified and active. Only
     * "peso-discount", "free-delivery" and "free-shopping-fee" are recognized; any other or blank
     * kind gives an empty list. header.headerCampaigns must be set, as the cart builders do.
     */
    public static List<HeaderCampaign> getSelectedCampaigns(Header header, String kind) {
        List<HeaderCampaign> headerCampaigns = new ArrayList<>();
        List<HeaderCampaign> campaigns = header.headerCampaigns.get(header.shop.id);
        if (!StringUtil.isNullOrBlank(kind)) {
            switch (kind) {
                case "peso-discount":
                    if (campaigns != null) {
                        for (HeaderCampaign h : campaigns) {
                            if (h.fmcgCampaign.attributes.kind.equals("peso-discount") && h.campaignSummary.attributes.qualified && h.fmcgCampaign.attributes.status.equals("active")) {
                                headerCampaigns.add(h);
                            }
                        }
                    }
                    break;
                case "free-delivery":
                    if (campaigns != null) {
                        for (HeaderCampaign h : campaigns) {
                            if (h.fmcgCampaign.attributes.kind.equals("free-delivery") && h.campaignSummary.attributes.qualified && h.fmcgCampaign.attributes.status.equals("active")) {
                                headerCampaigns.add(h);
                            }
                        }
                    }
                    break;
                case "free-shopping-fee":
                    if (campaigns != null) {
                        for (HeaderCampaign h : campaigns) {
                            if (h.fmcgCampaign.attributes.kind.equals("free-shopping-fee") && h.campaignSummary.attributes.qualified && h.fmcgCampaign.attributes.status.equals("active")) {
                                headerCampaigns.add(h);
                            }
                        }
                    }
                    break;
            }
        }
        return headerCampaigns;
    }

    /**
     * Same filter as the single-header overload, applied to every header and gathered into one
     * list in header order.
     */
    public static List<HeaderCampaign> getSelectedCampaigns(List<Header> headers, String kind) {
        List<HeaderCampaign> headerCampaigns = new ArrayList<>();
        if (!StringUtil.isNullOrBlank(kind)) {
            switch (kind) {
                case "free-shopping-fee":
                    for (Header header : headers) {
                        List<HeaderCampaign> campaigns = header.headerCampaigns.get(header.shop.id);
                        if (campaigns != null) {
                            for (HeaderCampaign h : campaigns) {
                                if (h.fmcgCampaign.attributes.kind.equals("free-shopping-fee") && h.campaignSummary.attributes.qualified && h.fmcgCampaign.attributes.status.equals("active")) {
                                    headerCampaigns.add(h);
                                }
                            }
                        }
                    }
                    break;
                case "free-delivery":
                    for (Header header : headers) {
                        List<HeaderCampaign> campaigns = header.headerCampaigns.get(header.shop.id);
                        if (campaigns != null) {
                            for (HeaderCampaign h : campaigns) {
                                if (h.fmcgCampaign.attributes.kind.equals("free-delivery") && h.campaignSummary.attributes.qualified && h.fmcgCampaign.attributes.status.equals("active")) {
                                    headerCampaigns.add(h);
                                }
                            }
                        }
                    }
                    break;
                case "peso-discount":
                    for (Header header : headers) {
                        List<HeaderCampaign> campaigns = header.headerCampaigns.get(header.shop.id);
                        if (campaigns != null) {
                            for (HeaderCampaign h : campaigns) {
                                if (h.fmcgCampaign.attributes.kind.equals("peso-discount") && h.campaignSummary.attributes.qualified && h.fmcgCampaign.attributes.status.equals("active")) {
                                    headerCampaigns.add(h);
                                }
                            }
                        }
                    }
                    break;
            }
        }
        return headerCampaigns;
    }

    public static List<Entity> getSelectedDeliverablesByJobOrderId(String jobId, List<Entity> deliverables) {
        List<Entity> selectedDeliverables = new ArrayList<>();
        for (Entity deliverable : deliverables) {
            // Every deliverable needs a job_order relationship; the match on the job id is exact.
            if (deliverable.relationships.job_order.data.id.equals(jobId)) {
                selectedDeliverables.add(deliverable);
            }
        }
        return selectedDeliverables;
    }

    /**
     * Index of the first entity with the same id as selectedEntity, or -1.
     */
    public static int getSelectedEntityPosition(Entity selectedEntity, List<Entity> entities) {
        int position = -1;
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).id.equals(selectedEntity.id)) {
                position = i;
                break;
            }
        }

        return position;
    }

    /**
     * Rebuilds the cart from the cached area items with empty campaign lists, so no campaign work
     * is done. It then joins the shop ids of the resulting headers with ",", in the name order
     * that getCartItems gives the shops. Returns null, not "", when the cart has no shop.
     */
    public static String getShopIdsFromCartItems() {
        List<Entity> campaignSummaries = new ArrayList<>();
        List<Entity> campaigns = new ArrayList<>();
        List<Entity> vouchers = new ArrayList<>();
        List<Object> items = AppUtil.getCartItems(
                AppUtil.getAreaItems(),
                AppUtil.getAreaItemsIncluded(),
                campaignSummaries,
                campaigns,
                vouchers
        );


        List<String> shopIds = new ArrayList<>();
        for (Object object : items) {
            if (object instanceof Header) {
                shopIds.add(((Header) object).shop.id);
            }
        }

        String shopIdsString = null;
        if (shopIds.size() > 0) {
            shopIdsString = TextUtils.join(",", shopIds);
        }

        return shopIdsString;
    }

    public static List<Entity> getShoppedDeliverables(List<Entity> deliverables) {
        List<Entity> items = new ArrayList<>();
        for (Entity deliverable : deliverables) {
            // Only deliverables with status "purchased".
            if (deliverable.attributes.status != null && deliverable.attributes.status.equals("purchased")) {
                items.add(deliverable);
            }
        }

        return items;
    }

    public static List<Entity> getShoppedDeliverablesWithoutReplacement(List<Entity> deliverables) {
        List<Entity> items = new ArrayList<>();
        for (Entity deliverable : deliverables) {
            // Purchased deliverables that neither replace another deliverable nor changed total;
            // the complement of the extra cases in getReplacementOrOutOfStockDeliverables.
            if (deliverable.attributes.status != null && deliverable.attributes.status.equals("purchased")
                    && deliverable.relationships.replaced_froms.data.length == 0
                    && deliverable.attributes.total_original_amount_in_cents == deliverable.attributes.total_amount_in_cents) {
                items.add(deliverable);
            }
        }

        return items;
    }

    public static List<Entity> getShoppingdDeliverables(List<Entity> deliverables) {
        List<Entity> items = new ArrayList<>();
        for (Entity deliverable : deliverables) {
            // Only deliverables with no status set yet.
            if (deliverable.attributes.status == null) {
                items.add(deliverable);
            }
        }

        return items;
    }

    /**
     * The department part of addDefaultItem without any headers: departments with available
     * products and at least one aisle, special ones first, each part sorted by EntitySort.
     */
    public static List<Entity> getSpecialAndRegularDepartments(List<Entity> aisles) {
        List<Entity> items = new ArrayList<>();

        List<Entity> specialItems = new ArrayList<>();
        List<Entity> regularItems = new ArrayList<>();
        for (Entity entity : aisles) {
            if (entity.attributes.available_products_count > 0
                    && entity.relationships.aisles.data.length > 0) {
                if (entity.attributes.special) {
                    specialItems.add(entity);
                } else {
                    regularItems.add(entity);
                }
            }
        }

        Collections.sort(specialItems, new EntitySort());
        Collections.sort(regularItems, new EntitySort());

        items.addAll(specialItems);
        items.addAll(regularItems);


        return items;
    }

    /**
     * Joins ids with "," and no spaces. Example: a, b, c give "a,b,c"; an empty list gives "".
     */
    public static String getStringIds(List<Entity> entities) {
        String ids = "";
        for (Entity entity : entities) {
            if (StringUtil.isNullOrBlank(ids)) {
                ids += entity.id;
            } else {
                ids += "," + entity.id;
            }
        }

        return ids;
    }

    /**
     * Only the "job-orders" type is handled: it joins the job order ids of every entity with ",".
     * Any other type, or a blank one, gives "".
     */
    public static String getStringIds(List<Entity> entities, String type) {
        StringBuilder sb = new StringBuilder();
        for (Entity entity : entities) {
            if (!StringUtil.isNullOrBlank(type)) {
                if (!type.equals("job-orders")) {
                    continue;
                }
                for (Entity jobOrder : entity.relationships.job_orders.data) {
                    if (sb.toString().equals("")) {
                        sb.append(jobOrder.id);
                    } else {
                        sb.append(",");
                        sb.append(jobOrder.id);
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Wraps each entity in a bare Product with no weights or campaigns, unlike getProducts.
     */
    public static List<Object> getSuggestions(List<Entity> entities) {
        List<Object> items = new ArrayList<>();
        for (Entity entity : entities) {
            Product product = new Product();
            product.entity = entity;
            items.add(product);
        }
        return items;
    }

    /**
     * Unique tag ids in first-seen order, joined with ","; products without a tag relationship are
     * skipped. Example: tags t1, t2, t1 give "t1,t2".
     */
    public static String getTagIds(List<Entity> products) {
        List<String> tagIds = new ArrayList<>();

        StringBuilder tagIdsStringBuilder = new StringBuilder();

        for (int i = 0; i < products.size(); i++) {
            Entity entity = products.get(i);
            if (entity.relationships.tag == null) {
                continue;
            } else {
                if (tagIds.contains(entity.relationships.tag.data.id)) {
                    continue;
                } else {
                    tagIds.add(entity.relationships.tag.data.id);
                }
            }

            if (tagIdsStringBuilder.length() == 0) {
                tagIdsStringBuilder.append(entity.relationships.tag.data.id);
            } else {
                tagIdsStringBuilder.append(",");
                tagIdsStringBuilder.append(entity.relationships.tag.data.id);
            }
        }
        return tagIdsStringBuilder.toString();
    }

    public static String getTextSubstring(String value, int startIndex, int endIndex) {
        // Cuts only when value is longer than endIndex; otherwise the whole value is returned,
        // even when startIndex is above 0. Example: ("abcdef", 0, 3) gives "abc", ("ab", 0, 3)
        // gives "ab".
        if (value.length() > endIndex) {
            return value.substring(startIndex, endIndex);
        }
        return value;
    }

    /**
     * Weekday of the first schedule that is not available, or "" when every schedule is available.
     */
    public static String getTodayDay(List<Schedule> schedules) {
        Schedule selectedEntity = null;
        for (Schedule schedule : schedules) {
            if (!schedule.isAvailable()) {
                selectedEntity = schedule;
                break;
            }
        }
        return (selectedEntity == null) ? "" : DateUtils.convertDeliveryDateToWeekdayString(selectedEntity.date);
    }

    /**
     * Plain sum of amount_in_cents over all cart items, in int.
     */
    public static int getTotalAmount(List<Entity> cartItems) {
        int total = 0;
        for (Entity cartItem : cartItems) {
            total = total + cartItem.attributes.amount_in_cents;
        }
        return total;
    }

    /**
     * Adds deliverables whose status matches and those with no status. Example: purchased 100,
     * null 50, out 30 with status "purchased" give 150.
     */
    public static int getTotalAmount(List<Entity> deliverables, String status) {
        int total = 0;
        for (Entity deliverable : deliverables) {
            if (deliverable.attributes.status != null && deliverable.attributes.status.equals(status)) {
                total = total + deliverable.attributes.amount_in_cents;
            }
            if (deliverable.attributes.status == null) {
                total = total + deliverable.attributes.amount_in_cents;
            }
        }
        return total;
    }

    public static int getTotalAmountWithDeliveryFee(Entity shop, List<Entity> cartItems, long couponAmount) {
        int total = 0;
        for (Entity cartItem : cartItems) {
            total = total + cartItem.attributes.amount_in_cents;
        }

        // The coupon is subtracted before the free-delivery check, so a coupon can push the total
        // below the minimum and add the fee. Example: 50000 − 5000 = 45000, below a 50000 minimum,
        // plus a 4900 fee gives 49900.
        total = (int) (total - couponAmount);
        if (total < shop.attributes.free_delivery_minimum_in_cents) {
            total += shop.attributes.delivery_fee_in_cents;
        }
        return total;
    }

    /**
     * Sums discount_in_cents over the campaigns; the result does not depend on the shop argument.
     */
    public static int getTotalCampaignAmount(List<Entity> campaigns, Entity shop) {
        int total = 0;
        for (Entity campaign : campaigns) {
            total = total + campaign.attributes.discount_in_cents;
        }
        return total;
    }

    /**
     * Same sum of discount_in_cents; the result does not depend on the included list.
     */
    public static int getTotalCampaignAmount(List<Entity> campaigns, List<Entity> included) {
        int total = 0;
        for (Entity campaign : campaigns) {
            total = total + campaign.attributes.discount_in_cents;
        }
        return total;
    }

    /**
     * Sums every deliverable whatever its status; isReserved picks total_amount_in_cents over
     * amount_in_cents.
     */
    public static int getTotalDeliverablesAmount(List<Entity> deliverables, boolean isReserved) {
        int total = 0;
        for (Entity deliverable : deliverables) {
            total += (isReserved) ? deliverable.attributes.total_amount_in_cents : deliverable.attributes.amount_in_cents;
        }

        return total;
    }

    /**
     * Computes one of three values chosen by opt: the fee owed for a shop, a count of charged
     * fees, or a shop's delivery fee. The type of object depends on opt: a ServiceFeeItem for
     * "delivery-fee-per-shop" and an Entity for "shop-discount". An unknown opt returns 0. The
     * activity provides the profile's free-delivery flag and the checkout fee.
     */
    public static int getTotalFeeCampaign(Header header, Object object, String opt, BaseActivity activity) {
        int total = 0;

        switch (opt) {
            case "delivery-fee-per-shop":
                ServiceFeeItem serviceFeeItem = (ServiceFeeItem) object;
                // The fee applies only while the shop total is under the free-delivery minimum. It
                // is then waived by a qualified, active free-delivery campaign (looked at only
                // when the shop has active campaigns and the header recorded some) or by a
                // free-delivery profile. Otherwise it is the checkout fee plus the shop's delivery
                // fee.
                if (header.total < header.shop.attributes.free_delivery_minimum_in_cents) {
                    if (header.shop.relationships.active_fmcg_campaigns.data.length > 0 && header.campaign_size > 0 && header.headerCampaigns != null) {
                        if (AppUtil.getSelectedCampaigns(header, "free-delivery").size() > 0) {
                            // free delivery campaign: no fee added
                        } else {
                            if (activity.getProfile() != null && activity.getProfile().attributes.isFreeDelivery) {
                                // free delivery profile: no fee added
                            } else {
                                total += activity.getCheckout().feeInCents + header.shop.attributes.delivery_fee_in_cents;
                            }
                        }
                    } else {
                        if (activity.getProfile() != null && activity.getProfile().attributes.isFreeDelivery) {
                            // free delivery profile: no fee added
                        } else {
                            total += activity.getCheckout().feeInCents + header.shop.attributes.delivery_fee_in_cents;
                        }
                    }
                }
                break;

            case "total-count":
                // Adds 1 for each of the shop's campaigns that isn't a qualified, active
                // free-delivery one, unless the profile has free delivery. The cart builders
                // always put one key in the map, so an empty campaign list adds nothing. A header
                // without a map, or a shop without active campaigns, counts 1.
                if (header.shop.relationships.active_fmcg_campaigns.data.length > 0) {
                    if (header.headerCampaigns != null && header.headerCampaigns.size() > 0) {
                        List<HeaderCampaign> campaigns = header.headerCampaigns.get(header.shop.id);
                        if (campaigns != null) {
                            for (HeaderCampaign h : campaigns) {
                                if (header.shop.id.equals(h.shop.id)) {
                                    if (h.fmcgCampaign.attributes.kind.equals("free-delivery") && h.campaignSummary.attributes.qualified && h.fmcgCampaign.attributes.status.equals("active")) {
                                        total += 0;
                                    } else {
                                        total += (activity.getProfile() != null && activity.getProfile().attributes.isFreeDelivery) ? 0 : 1;
                                    }
                                }
                            }
                        }
                    } else {
                        total += (activity.getProfile() != null && activity.getProfile().attributes.isFreeDelivery) ? 0 : 1;
                    }
                } else {
                    total += (activity.getProfile() != null && activity.getProfile().attributes.isFreeDelivery) ? 0 : 1;
                }
                break;

            case "shop-discount":
                Entity e = (Entity) object;
                if (header.shop.relationships.active_fmcg_campaigns.data.length > 0) {
                    if (header.headerCampaigns != null && header.headerCampaigns.size() > 0) {
                        List<HeaderCampaign> campaigns = header.headerCampaigns.get(header.shop.id);
                        if (campaigns != null) {
                            // the last matching campaign of this shop decides the fee
                            for (HeaderCampaign h : campaigns) {
                                if (header.shop.id.equals(h.shop.id)) {
                                    if (h.fmcgCampaign.attributes.kind.equals("free-delivery") && h.campaignSummary.attributes.qualified && h.fmcgCampaign.attributes.status.equals("active")) {
                                        total = 0;
                                    } else {
                                        total = e.attributes.delivery_fee_in_cents;
                                    }
                                }
                            }
                        }
                    } else {
                        total += e.attributes.delivery_fee_in_cents;
                    }
                } else {
                    total += e.attributes.delivery_fee_in_cents;
                }
                break;
        }
        return total;
    }

    /**
     * The number of cart entries, not the sum of their counts.
     */
    public static int getTotalItems(List<Entity> items) {
        return items.size();
    }

    /**
     * Sums original_fee_in_cents for the delivery slots, stored as a JSON map under
     * "DELIVERY_SLOT", whose fee is zero. Example: one slot with fee 0 and original 4900 and one
     * with fee 3000 give 4900. Returns 0 when the key is absent.
     */
    public static long getTotalSavedDeliveryFee() {
        long savedDeliveryFee = 0;
        if (Preferences.contains("DELIVERY_SLOT")) {
            Type type = new TypeToken<HashMap<String, Entity>>() {
            }.getType();
            HashMap<String, Entity> items = new Gson().fromJson(Preferences.getString("DELIVERY_SLOT"), type);
            for (Entity item : items.values()) {
                if (item.attributes.fee_in_cents == 0)
                    savedDeliveryFee += item.attributes.original_fee_in_cents;
            }
        }

        return savedDeliveryFee;
    }

    public static String getValueFromMapKey(String key, Map<String, String> map) {
        // Scans the entries with StringUtil.isEqual instead of calling map.get, and returns ""
        // when no key matches.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (StringUtil.isEqual(entry.getKey(), key)) {
                return entry.getValue();
            }
        }
        return "";
    }

    /**
     * Lighter cart builder: for each shop, a header with only the alcoholic and CHZ flags and
     * items holding just the cart item and its shop, with no totals, weights or campaigns. The
     * (header, items) pairs are sorted by ShopNotMinimumCompare before being flattened.
     */
    public static List<Object> getViewCartHeaders(List<Entity> items, List<Entity> included) {
        List<Object> objects = new ArrayList<>();
        List pairs = new ArrayList<>();
        List<Entity> shops = getEntitiesByType("shops", included);
        List<Entity> products = getEntitiesByType("products", included);
        List<Entity> fmcgVouchers = getEntitiesByType("fmcg-campaign-vouchers", included);
        List<Entity> chzCampaigns = getEntitiesByType("chz-campaigns", included);
        Collections.sort(fmcgVouchers, new FmcgVoucherCompare());

        for (Entity shop : shops) {
            List<Item> headerItems = new ArrayList<>();
            Header header = new Header();
            header.shop = shop;
            for (Entity item : items) {
                Entity product = getEntity(item.relationships.product.data.id, products);
                if (product != null) {
                    Entity productShop = getEntity(product.relationships.shop.data.id, shops);
                    if (productShop.id.equals(shop.id)) {
                        if (product.attributes.alcoholic) {
                            header.alcoholic = true;
                        }
                        if (item.relationships.qualified_chz_campaign.data != null) {
                            header.chzCampaign = getEntity(item.relationships.qualified_chz_campaign.data.id, chzCampaigns);
                            if (product.attributes != null && product.attributes.chz_campaign_free_delivery != null) {
                                header.chzCampaignFreeDelivery = product.attributes.chz_campaign_free_delivery;
                            } else {
                                header.chzCampaignFreeDelivery = false;
                            }
                        }
                        Item orderItem = new Item();
                        orderItem.item = item;
                        orderItem.shop = productShop;
                        headerItems.add(orderItem);
                    }
                }
            }
            if (headerItems.size() > 0) {
                pairs.add(new Pair<>(header, headerItems));
            }
        }

        Collections.sort(pairs, new ShopNotMinimumCompare());
        for (Object object : pairs) {
            // Every element of pairs is a Pair<Header, List<Item>>, so this unchecked cast holds.
            Pair<Header, List<Item>> pair = (Pair<Header, List<Item>>) object;
            objects.add(pair.first);
            objects.addAll(pair.second);
        }
        return objects;
    }

    /**
     * Grouped counterpart of the five-argument getCartItems: same item and campaign resolution,
     * collected into (header, items) pairs and then flattened. With useIncludedShops false the
     * shops come from the area cache, and each product's shop must be among them. At the end it
     * overwrites the area's cached items and shops.
     */
    public static List<Object> getViewCartItems(List<Entity> items, List<Entity> included,
                                                List<Entity> campaignSummaries, List<Entity> fmcgCampaigns,
                                                List<Entity> fmcgVouchers, boolean useIncludedShops) {
        long startTime = System.nanoTime();
        List<Object> objects = new ArrayList<>();
        List<Entity> cartItems = new ArrayList<>();
        List<Entity> cartShops = new ArrayList<>();
        List pairs = new ArrayList<>();
        List<Entity> shops = getEntitiesByType("shops", included);
        if (!useIncludedShops) {
            shops = getAreaShops();
        }
        List<Entity> products = getEntitiesByType("products", included);
        List<Entity> weights = getEntitiesByType("weights", included);
        List<Entity> includedFmcgCampaigns = getEntitiesByType("fmcg-campaigns", included);
        List<Entity> includedFmcgVouchers = getEntitiesByType("fmcg-campaign-vouchers", included);
        List<Entity> chzCampaigns = getEntitiesByType("chz-campaigns", included);
        Collections.sort(includedFmcgVouchers, new FmcgVoucherCompare());
        Collections.sort(fmcgVouchers, new FmcgVoucherCompare());

        for (Entity shop : shops) {
            List<Item> headerItems = new ArrayList<>();
            Header header = new Header();
            header.shop = shop;

            for (Entity item : items) {
                Entity product = getEntity(item.relationships.product.data.id, products);
                if (product != null) {
                    // A product whose shop isn't in the shop list leaves productShop null, and the
                    // id check below throws.
                    Entity productShop = getEntity(product.relationships.shop.data.id, shops);

                    List<Entity> prodWeight = new ArrayList<>();
                    List<String> prodWeightIds = new ArrayList<>();
                    if (product.relationships.weights != null && product.relationships.weights.data != null) {
                        for (Entity entityWeight : product.relationships.weights.data) {
                            prodWeightIds.add(entityWeight.id);
                        }
                        prodWeight = getEntities(prodWeightIds, weights);
                    }

                    List<Entity> takeYWeights = new ArrayList<>();
                    if (product.relationships.take_y_products != null && product.relationships.take_y_products.data != null && product.relationships.take_y_products.data.length > 0) {
                        List<Entity> takeYProducts = getEntitiesByIdAndType(product.relationships.take_y_products.data[0].id, "products", products);
                        List<String> takeYWeightIds = new ArrayList<>();
                        for (Entity takeYProduct : takeYProducts) {
                            if (takeYProduct.relationships.weights == null || takeYProduct.relationships.weights.data == null) {
                                continue;
                            }
                            for (Entity productWeight : takeYProduct.relationships.weights.data) {
                                takeYWeightIds.add(productWeight.id);
                            }
                        }
                        takeYWeights = getEntities(takeYWeightIds, weights);
                    }

                    if (productShop.id.equals(shop.id)) {
                        header.itemCount += item.attributes.count;

                        if (prodWeight.size() > 0) {
                            Entity weight = getEntity(item.relationships.weight.data.id, prodWeight);
                            if (product.attributes != null && weight != null && weight.attributes != null) {
                                double prodPrice = product.attributes.amount_in_cents * (weight.attributes.value * product.attributes.weight_multiplier);
                                header.total = (int) (header.total + Math.round(prodPrice));
                            }
                        } else {
                            header.total = header.total + (product.attributes.amount_in_cents * item.attributes.count);
                        }

                        if (product.attributes.alcoholic) {
                            header.alcoholic = true;
                        }

                        List<Entity> takeYProds = new ArrayList<>();
                        if (product.relationships.take_y_products != null && product.relationships.take_y_products.data != null) {
                            for (int i = 0; i < product.relationships.take_y_products.data.length; i++) {
                                Entity takeYProduct = getEntity(product.relationships.take_y_products.data[i].id, products);
                                if (takeYProduct != null) {
                                    takeYProds.add(takeYProduct);
                                }
                            }
                        }

                        Item orderItem = new Item();
                        orderItem.shop = productShop;
                        orderItem.item = item;
                        orderItem.product = product;
                        orderItem.weights = prodWeight;
                        orderItem.take_y_weights = takeYWeights;
                        orderItem.take_y_products = takeYProds;

                        List<Entity> shopCampaigns = getEntities(getListIds(shop, "active-fmcg-campaigns"), includedFmcgCampaigns);
                        List<Entity> shopVouchers = new ArrayList<>();
                        for (Entity campaign : shopCampaigns) {
                            shopVouchers.addAll(getEntities(getListIds(campaign, "fmcg-campaign-vouchers"), includedFmcgVouchers));
                        }
                        orderItem.fmcg_campaigns = shopCampaigns;
                        orderItem.fmcg_vouchers = shopVouchers;

                        if (item.relationships.qualified_chz_campaign.data != null) {
                            header.chzCampaign = getEntity(item.relationships.qualified_chz_campaign.data.id, chzCampaigns);
                            if (product.attributes != null) {
                                Boolean chzFreeDelivery = product.attributes.chz_campaign_free_delivery;
                                header.chzCampaignFreeDelivery = chzFreeDelivery != null ? chzFreeDelivery : false;
                            }
                        }
                        orderItem.chz_campaign = header.chzCampaign;
                        headerItems.add(orderItem);
                    }
                }
            }

            List<HeaderCampaign> headerCampaignList = new ArrayList<>();
            HashMap<String, List<HeaderCampaign>> headerCampaignMap = new HashMap<>();
            for (Entity summary : campaignSummaries) {
                for (Entity activeCampaign : shop.relationships.active_fmcg_campaigns.data) {
                    Entity fmcgCampaign = getEntity(summary.relationships.fmcg_campaign.data.id, fmcgCampaigns);
                    if (activeCampaign.id.equals(fmcgCampaign.id) && fmcgCampaign.attributes.status.equals("active")) {
                        Entity summaryShop = summary.relationships.shop.data;
                        if (summaryShop != null && summaryShop.id.equals(shop.id)) {
                            Entity fmcgVoucher = getEntity(summary.relationships.fmcg_campaign_voucher.data.id, fmcgVouchers);
                            HeaderCampaign headerCampaign = new HeaderCampaign();
                            headerCampaign.shop = shop;
                            headerCampaign.campaignSummary = summary;
                            headerCampaign.fmcgCampaign = fmcgCampaign;
                            headerCampaign.fmcgVoucher = fmcgVoucher;
                            headerCampaignList.add(headerCampaign);

                            AttributesBase summaryAttributes = headerCampaign.campaignSummary.attributes;
                            header.isQualified = summaryAttributes.qualified;
                            // Computed after the item loop, so the total compared with the
                            // free-delivery minimum is the shop's full cart total.
                            header.isShopFreeDelivery = header.total >= header.shop.attributes.free_delivery_minimum_in_cents;
                            header.headerCampaignName = summaryAttributes.name;
                            header.fmcgKind = headerCampaign.fmcgCampaign.attributes.kind;
                            header.discountInCents = headerCampaign.fmcgVoucher.attributes.discount_in_cents;
                        }
                    }
                }
            }
            headerCampaignMap.put(header.shop.id, headerCampaignList);
            header.campaign_size = headerCampaignList.size();
            header.headerCampaigns = headerCampaignMap;

            if (headerItems.size() > 0) {
                pairs.add(new Pair<>(header, headerItems));
            }
        }

        // Sorted only when the shops came from included; cached shops keep their stored order.
        if (useIncludedShops) {
            Collections.sort(pairs, new ShopNotMinimumCompare());
        }
        for (Object object : pairs) {
            Pair<Header, List<Item>> pair = (Pair<Header, List<Item>>) object;
            objects.add(pair.first);
            objects.addAll(pair.second);
            cartShops.add(pair.first.shop);
            for (Item headerItem : pair.second) {
                cartItems.add(headerItem.item);
            }
        }
        // Only items that were placed under a shop are written back, so items whose product or
        // shop didn't resolve drop out of the area cache.
        setAreaItems(cartItems);
        setAreaShops(cartShops);

        long endTime = System.nanoTime();
        if (startTime > 0) {
            long elapsed = (endTime - startTime) / 10000000L;
        }
        return objects;
    }

    /**
     * Keeps the first deliverable for each product id, compared case-insensitively. Take-y
     * deliverables are skipped without registering their id, so a later regular deliverable of the
     * same product is still kept. Null deliverables and ones without a product reference are
     * skipped.
     */
    public static List<Entity> groupDeliverablesByProductId(List<Entity> deliverables) {
        List<Entity> items = new ArrayList<>();
        List<String> productIds = new ArrayList<>();
        for (int i = 0; i < deliverables.size(); i++) {
            Entity deliverable = deliverables.get(i);
            if (deliverable != null && deliverable.relationships.product != null
                    && deliverable.relationships.product.data != null) {
                String productId = deliverable.relationships.product.data.id;
                if (!isProductIdExists(productIds, productId) && !deliverable.attributes.for_take_y) {
                    productIds.add(productId);
                    items.add(deliverable);
                }
            }
        }
        return items;
    }

    /**
     * Prefixes url with the fixed image host and a "/shopco/width/<width>" path. Example: url
     * "/a.jpg" with width 300 gives host + "/shopco/width/300/a.jpg".
     */
    public static String imageBossConverter(String url, int width) {
        String params = "/shopco/width/" + width;
        String host = "https://img.imageboss.me";

        return host + params + url;
    }

    public static boolean isColorDark(int color) {
        // Brightness uses the luma weights 0.299, 0.587 and 0.114, and darkness is 1 minus
        // brightness over 255. Darkness of 0.5 or more counts as dark. Example: white gives 0, so
        // light; pure red gives 0.701, so dark.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return !(darkness < 0.5);
    }

    /**
     * Returns true if the credits dialog was never shown. Otherwise a stored profile without free
     * delivery returns false, while a free-delivery profile, or no stored profile, defers to
     * DateUtils.isEligibleToShowCredits with the last-shown value.
     */
    public static boolean isEligibleToShowCreditsDialog() {
        if (Preferences.contains(Prefkey.user_last_show_credits)) {
            Entity e = new Gson().fromJson(Preferences.getString(Prefkey.session_current_profile), Entity.class);
            if (e != null) {
                if (e.attributes.isFreeDelivery) {
                    return DateUtils.isEligibleToShowCredits(Preferences.getString(Prefkey.user_last_show_credits));
                } else {
                    return false;
                }
            } else {
                return DateUtils.isEligibleToShowCredits(Preferences.getString(Prefkey.user_last_show_credits));
            }
        } else {
            return true;
        }
    }


    /**
     * True if any cached favorite points to this entity's product id.
     */
    public static boolean isFavorite(Entity entity) {
        String favString = Preferences.getString(Prefkey.list_favorites, "[]");
        List<Entity> favs = new ArrayList<>(Arrays.asList(new Gson().fromJson(favString, Entity[].class)));
        boolean isFavorite = false;
        for (Entity f : favs) {
            if (f.relationships.product.data.id.equals(entity.id)) {
                isFavorite = true;
            }
        }
        return isFavorite;
    }

    public static boolean isGmsAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // A null context counts as unavailable without calling Google Play services.
        boolean isGmsAvailable = context != null && googleApiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        String str = "isGmsAvailable: " + isGmsAvailable;
        return isGmsAvailable;
    }

    /**
     * Returns false for any result other than success. When the user can fix the problem, the Play
     * services error dialog is shown first, with request code 0.
     */
    public static boolean isGooglePlayServicesAvailable(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if(status != ConnectionResult.SUCCESS) {
            if(googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog(activity, status, 0).show();
            }
            return false;
        }
        return true;
    }

    public static boolean isHmsAvailable(Context context) {
        HuaweiApiAvailability huaweiApiAvailability = HuaweiApiAvailability.getInstance();
        // A null context counts as unavailable; the HMS result is compared with
        // ConnectionResult.SUCCESS.
        boolean isHmsAvailable = context != null && huaweiApiAvailability.isHuaweiMobileServicesAvailable(context) == ConnectionResult.SUCCESS;
        String str = "isHmsAvailable: " + isHmsAvailable;
        return isHmsAvailable;
    }

    public static boolean isHuaweiAppGalleryPackageInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package isn't installed, which
            // is mapped to false.
            packageManager.getPackageInfo("com.huawei.appmarket", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isJobOrderAddedFromCheckout() {
        // Flag set by setJobOrderAddedFromCheckout; false until it is set.
        return Preferences.getBoolean("JOB_ORDER_ADDED_AFTER_CHECKOUT", false);
    }

    public static boolean isNetworkAvailable() {
        // Uses the application context, so it works without an activity. Returns true only when an
        // active network exists and reports connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) SyteVo.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            String state = activeNetwork.getState().name();
        }
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        return isConnected;
    }

    public static boolean isPlayServicesAvailable(Activity activity, int PLAY_SERVICES_RESOLUTION_REQUEST) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // Checked against the application context. A resolvable problem shows the Play services
        // dialog with the caller's request code, so the result arrives in onActivityResult; any
        // other problem shows a long toast. Both paths return false.
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(SyteVo.context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                googleApiAvailability.getErrorDialog(activity, resultCode,PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Toast.makeText(SyteVo.context,"Some features of this app can't be used", Toast.LENGTH_LONG).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Case-insensitive membership test; productId must be non-null.
     */
    public static boolean isProductIdExists(List<String> productIds, String productId) {
        boolean isExists = false;
        for (int i = 0; i < productIds.size(); i++) {
            if (productId.equalsIgnoreCase(productIds.get(i))) {
                isExists = true;
                break;
            }
        }

        return isExists;
    }

    public static boolean isUserLogin() {
        // Logged in means a non-blank session token is stored.
        return !StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token));
    }

    public static int parseColor(String color){
        // Trims the string and adds a missing "#", so "ff0000" parses as "#ff0000". A blank value
        // or one that Color.parseColor rejects falls back to the fixed color #7F7F7F.
        if(!StringUtil.isNullOrBlank(color)) {
            String toParse = color.trim();
            if(!toParse.startsWith("#")) toParse = "#" + toParse;
            try {
                return  Color.parseColor(toParse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return Color.parseColor("#7F7F7F");
    }

    /**
     * Gson target for a body of the form {"errors": {"title": ..., "detail": ...}}; errors is a
     * single object, not an array, and a body that differs leaves it null.
     */
    public static class ErrorJson {
        public Errors errors;

        public static class Errors {
            public String detail;
            public String title;
        }
    }

    /**
     * Returns the title and detail joined by a blank line, together with the exception's stack
     * trace as text. If the body isn't valid JSON or has no errors object, it returns the
     * exception's toString with a null second value.
     */
    public static Pair<String, CharSequence> parseNotSuccessException(CallTask.ResponseNotSuccessException ex){
        try {
            ErrorJson json = new Gson().fromJson(ex.errorBody, ErrorJson.class);
            if (json != null && json.errors != null) {
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                ex.printStackTrace(printWriter);
                return Pair.create(json.errors.title + "\n\n" + json.errors.detail, stringWriter.toString());
            }
        } catch (JsonSyntaxException e){}

        return Pair.create(ex.toString(), null);
    }

    /**
     * Converts the error body with Retrofit's converter for PayMayaApiError. Without an error
     * body, or if conversion fails with an IOException, an empty PayMayaApiError is returned
     * instead of null.
     */
    public static PayMayaApiError parsePayMayaError(Retrofit retrofit, Response<?> response) {
        Converter<ResponseBody, PayMayaApiError> converter =
                retrofit.responseBodyConverter(PayMayaApiError.class, new Annotation[0]);

        PayMayaApiError error = new PayMayaApiError();
        if (response.errorBody() != null) {
            try {
                error = converter.convert(response.errorBody());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return error;
    }

    /**
     * Same conversion as parsePayMayaError, for XenditApiError bodies.
     */
    public static XenditApiError parseXenditError(Retrofit retrofit, Response<?> response) {
        Converter<ResponseBody, XenditApiError> converter =
                retrofit.responseBodyConverter(XenditApiError.class, new Annotation[0]);

        XenditApiError error = new XenditApiError();
        if (response.errorBody() != null) {
            try {
                error = converter.convert(response.errorBody());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return error;
    }

    public static void pusherBeamsClearState() {
        // Runs only while logged in, so it must be called before the session token is cleared.
        if (isUserLogin()) PushNotifications.clearAllState();
    }

    public static void pusherBeamsSetUser() {
        // Links the device to the stored user id. The token provider's lambda reads the session
        // token each time authentication runs and sends it as an "Authorization: Token <token>"
        // header with no query parameters.
        if (isUserLogin()) {
            PushNotifications.setUserId(
                    Preferences.getString(Prefkey.session_user_id),
                    new BeamsTokenProvider(
                            "https://android.shopco.example/api/v1/mobile-devices/authenticate",
                            () -> {
                                HashMap<String, String> headers = new HashMap<>();
                                String token = String.format("Token %s", Preferences.getString(Prefkey.session_token));
                                headers.put("Authorization", token);
                                HashMap<String, String> queryParams = new HashMap<>();
                                return new AuthData(headers, queryParams);
                            }
                    ),
                    new BeamsCallback<Void, PusherCallbackError>() {
                        @Override
                        public void onFailure(PusherCallbackError error) {
                            String str = "Pusher Beams authentication failed: " + error.getMessage();
                        }

                        @Override
                        public void onSuccess(Void... values) {
                        }
                    }
            );
        }
    }

    public static void pusherBeamsStart() {
        // Starts push notifications only for a logged-in user, with the application context.
        if (isUserLogin()) {
            PushNotifications.start(SyteVo.context, "YOUR_PUSHER_BEAMS_INSTANCE_ID");
        }
    }

    public static void pusherBeamsStop() {
        // Stops push notifications whether or not a user is logged in.
        PushNotifications.stop();
    }

    public static void refreshDay(String key) {
        // Stamps the current time under "refresh_mins_<key>", the value that alreadyRefreshed and
        // refreshMinutes read.
        long currentMillis = System.currentTimeMillis();
        Preferences.setLong("refresh_mins_" + key, currentMillis);
    }

    public static double refreshMinutes(String key){
        long delay = 60000 * 60;
        long current = System.currentTimeMillis();
        long timeSinceCycle = current - Preferences.getLong("refresh_mins_" + key, 0);
        // Minutes left in the one-hour window since refreshDay. Example: stamped 20 minutes ago
        // gives (3,600,000 − 1,200,000) / 60000 = 40.0; the value turns negative once the hour has
        // passed.
        return (delay - timeSinceCycle)/60000.0;
    }

    public static void resetErrorOnTextChangeListener(EditText editText) {
        // Clears the field's error on every edit. Each call adds another listener, so it should be
        // called once per EditText.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editText.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public static void setAisleMeta(String id, Meta meta) {
        // getAisleMeta parses this text with Gson, so meta.toString() must produce Meta JSON for
        // the round trip to work.
        Preferences.setString(id + "_meta", meta.toString());
    }

    public static void setAisleProducts(List<Product> items, String id) {
        // Read back by getAisleProducts as a Product array, so items.toString() must yield a JSON
        // array.
        Preferences.setString(id + "_products", items.toString());
    }

    /**
     * Keeps only the elements that are instances of type, so mixed Header and Item lists can be
     * split safely.
     */
    public static <T> List<T> typeSafeCast(List<Object> items, Class<T> type) {
        List<T> returnValue = new ArrayList<>();
        for (Object item : items) {
            if (type.isInstance(item)) {
                returnValue.add(type.cast(item));
            }
        }
        return returnValue;
    }

    public static <T> List<T> cast(List<?> items) {
        // Unchecked cast with no element check; a wrong element type fails only later, where an
        // element is used.
        return (List<T>) items;
    }

    public static void setAreaItems(List<Entity> items) {
        String selectedAreaString = Preferences.getString(Prefkey.selected_area);
        Entity selectedArea = new Gson().fromJson(selectedAreaString, Entity.class);
        // Without a selected area nothing is written; the key and format match getAreaItems.
        if (selectedArea != null) {
            Preferences.setString("selected_area_items_" + selectedArea.id, items.toString());
        }
    }

    public static void setAreaItemsIncluded(List<Entity> included) {
        String selectedAreaString = Preferences.getString(Prefkey.selected_area);
        Entity selectedArea = new Gson().fromJson(selectedAreaString, Entity.class);
        if (selectedArea != null) {
            // Without a selected area nothing is written; read back by getAreaItemsIncluded.
            Preferences.setString("selected_area_items_included_" + selectedArea.id, included.toString());
        }
    }

    public static void setAreaShops(List<Entity> entities) {
        // Written under the selected area's id, so an area must be selected before this runs; read
        // back by getAreaShops.
        String selectedAreaString = Preferences.getString(Prefkey.selected_area);
        Entity selectedArea = new Gson().fromJson(selectedAreaString, Entity.class);
        Preferences.setString("selected_area_shops_" + selectedArea.id, entities.toString());
    }

    public static void setCardImageByScheme(ImageView imageView, String cardScheme) {
        // Sets the icon for the scheme and stores the same drawable id as the view's tag, so code
        // can read which icon is shown. BANCONTACT uses the unknown-card icon and sets the tag.
        // The default branch sets the unknown icon without touching the tag, so any earlier tag
        // stays.
        PayMayaCardScheme scheme = PayMayaCardScheme.fromString(cardScheme);
        switch (scheme) {
            case AMEX:
                imageView.setImageResource(R.drawable.ic_card_amex);
                imageView.setTag(R.drawable.ic_card_amex);
                break;

            case CARTE_BANCAIRE:
                imageView.setImageResource(R.drawable.ic_card_bancaire);
                imageView.setTag(R.drawable.ic_card_bancaire);
                break;

            case BANCONTACT:
                imageView.setImageResource(R.drawable.ic_card_unknown);
                imageView.setTag(R.drawable.ic_card_unknown);
                break;

            case DINERS:
                imageView.setImageResource(R.drawable.ic_card_diners);
                imageView.setTag(R.drawable.ic_card_diners);
                break;

            case DISCOVER:
                imageView.setImageResource(R.drawable.ic_card_discover);
                imageView.setTag(R.drawable.ic_card_discover);
                break;

            case UNIONPAY:
                imageView.setImageResource(R.drawable.ic_card_unionpay);
                imageView.setTag(R.drawable.ic_card_unionpay);
                break;

            case ELO:
                imageView.setImageResource(R.drawable.ic_card_elo);
                imageView.setTag(R.drawable.ic_card_elo);
                break;

            case JCB:
                imageView.setImageResource(R.drawable.ic_card_jcb);
                imageView.setTag(R.drawable.ic_card_jcb);
                break;

            case MASTERCARD:
                imageView.setImageResource(R.drawable.ic_card_mastercard);
                imageView.setTag(R.drawable.ic_card_mastercard);
                break;

            case VISA:
                imageView.setImageResource(R.drawable.ic_card_visa);
                imageView.setTag(R.drawable.ic_card_visa);
                break;

            case HIPERCARD:
                imageView.setImageResource(R.drawable.ic_card_hipercard);
                imageView.setTag(R.drawable.ic_card_hipercard);
                break;

            default:
                imageView.setImageResource(R.drawable.ic_card_unknown);
                break;
        }
    }

    public static void setCardImageByType(ImageView imageView, String cardNumber) {
        // Detects the brand from the card number with spaces removed, then sets the icon and tag
        // as setCardImageByScheme does. There are no cases for Carte Bancaire or Bancontact, so
        // those fall to the unknown icon without a tag.
        CardType cardType = CardType.detect(cardNumber.replaceAll(" ", ""));
        switch (cardType) {
            case AMEX:
                imageView.setImageResource(R.drawable.ic_card_amex);
                imageView.setTag(R.drawable.ic_card_amex);
                break;

            case DINNERS:
                imageView.setImageResource(R.drawable.ic_card_diners);
                imageView.setTag(R.drawable.ic_card_diners);
                break;

            case DISCOVER:
                imageView.setImageResource(R.drawable.ic_card_discover);
                imageView.setTag(R.drawable.ic_card_discover);
                break;

            case UNION_PAY:
                imageView.setImageResource(R.drawable.ic_card_unionpay);
                imageView.setTag(R.drawable.ic_card_unionpay);
                break;

            case ELO:
                imageView.setImageResource(R.drawable.ic_card_elo);
                imageView.setTag(R.drawable.ic_card_elo);
                break;

            case JCB:
                imageView.setImageResource(R.drawable.ic_card_jcb);
                imageView.setTag(R.drawable.ic_card_jcb);
                break;

            case MASTERCARD:
                imageView.setImageResource(R.drawable.ic_card_mastercard);
                imageView.setTag(R.drawable.ic_card_mastercard);
                break;

            case VISA:
                imageView.setImageResource(R.drawable.ic_card_visa);
                imageView.setTag(R.drawable.ic_card_visa);
                break;

            case HIPERCARD:
                imageView.setImageResource(R.drawable.ic_card_hipercard);
                imageView.setTag(R.drawable.ic_card_hipercard);
                break;

            default:
                imageView.setImageResource(R.drawable.ic_card_unknown);
                break;
        }
    }

    public static void setCardNameByScheme(TextView textView, String cardNumber, String cardScheme) {
        // Shows the scheme's label string, a space and the given card number; an unrecognized
        // scheme uses the unknown-card label.
        PayMayaCardScheme scheme = PayMayaCardScheme.fromString(cardScheme);
        switch (scheme) {
            case AMEX:
                textView.setText(textView.getContext().getString(R.string.card_amex) + " " + cardNumber);
                break;

            case CARTE_BANCAIRE:
                textView.setText(textView.getContext().getString(R.string.card_carte_bancaire) + " " + cardNumber);
                break;

            case BANCONTACT:
                textView.setText(textView.getContext().getString(R.string.card_bancontact) + " " + cardNumber);
                break;

            case DINERS:
                textView.setText(textView.getContext().getString(R.string.card_diners) + " " + cardNumber);
                break;

            case DISCOVER:
                textView.setText(textView.getContext().getString(R.string.card_discover) + " " + cardNumber);
                break;

            case UNIONPAY:
                textView.setText(textView.getContext().getString(R.string.card_unionpay) + " " + cardNumber);
                break;

            case ELO:
                textView.setText(textView.getContext().getString(R.string.card_elo) + " " + cardNumber);
                break;

            case JCB:
                textView.setText(textView.getContext().getString(R.string.card_jcb) + " " + cardNumber);
                break;

            case MASTERCARD:
                textView.setText(textView.getContext().getString(R.string.card_mastercard) + " " + cardNumber);
                break;

            case VISA:
                textView.setText(textView.getContext().getString(R.string.card_visa) + " " + cardNumber);
                break;

            case HIPERCARD:
                textView.setText(textView.getContext().getString(R.string.card_hipercard) + " " + cardNumber);
                break;

            default:
                textView.setText(textView.getContext().getString(R.string.card_unknown) + " " + cardNumber);
                break;
        }
    }

    public static String setCardTypeByNumber(String cardNumber) {
        // Maps the brand detected from the number, with spaces removed, to the matching
        // PayMayaCardScheme value; anything else gives the OTHER value.
        CardType cardType = CardType.detect(cardNumber.replaceAll(" ", ""));
        switch (cardType) {
            case AMEX:
                return PayMayaCardScheme.AMEX.getValue();

            case DINNERS:
                return PayMayaCardScheme.DINERS.getValue();

            case DISCOVER:
                return PayMayaCardScheme.DISCOVER.getValue();

            case UNION_PAY:
                return PayMayaCardScheme.UNIONPAY.getValue();

            case ELO:
                return PayMayaCardScheme.ELO.getValue();

            case JCB:
                return PayMayaCardScheme.JCB.getValue();

            case MASTERCARD:
                return PayMayaCardScheme.MASTERCARD.getValue();

            case VISA:
                return PayMayaCardScheme.VISA.getValue();

            case HIPERCARD:
                return PayMayaCardScheme.HIPERCARD.getValue();

            default:
                return PayMayaCardScheme.OTHER.getValue();
        }
    }

    public static void setDividerColor(final NumberPicker picker, int color) {
        // Sets NumberPicker's private mSelectionDivider field through reflection. If no field has
        // that name, nothing changes; a failed set is caught and printed.
        final Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(color));
                } catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public static void setEnable(ViewGroup viewGroup, boolean enable) {
        // The recursion enables or disables nested groups and their children too, since each
        // nested group sets its own state before its children.
        viewGroup.setEnabled(enable);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                setEnable((ViewGroup) child, enable);
            } else {
                child.setEnabled(enable);
            }
        }
    }

    public static void setFilteredAisles(List<Entity> aisles, String id) {
        // Stored per shop under "filteredAisles_<id>" and read back by getFilteredAisles, so
        // toString must yield a JSON array.
        Preferences.setString("filteredAisles_" + id, aisles.toString());
    }

    public static SpannableString setFontSizeForPath(SpannableString str, String path, int size){
        // Sizes only the first occurrence of path. AbsoluteSizeSpan's one-argument constructor
        // takes pixels. path must occur in str, or start is -1 and setSpan throws.
        int start = str.toString().indexOf(path);
        int end = start + path.length();
        str.setSpan(new AbsoluteSizeSpan(size), start, end, 0);
        return str;
    }

    public static SpannableString setFontSizeOfString(String text){
        // The first five characters become eight times larger and black, so text must have at
        // least five characters.
        int start = 0;
        int end = 5;
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new RelativeSizeSpan(8f), start, end, 0); // set size
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, 0);// set color
        return spannableString;
    }

    public static void setJobOrderAddedFromCheckout(boolean isFromCheckout) {
        // Read back by isJobOrderAddedFromCheckout.
        Preferences.setBoolean("JOB_ORDER_ADDED_AFTER_CHECKOUT", isFromCheckout);
    }

    public static void setJobOrdersHistory(List<Entity> items, List<Entity> included, Meta meta, String key) {
        Preferences.setString(key + "_jobordershis", items.toString());
        // Included entities are written only when non-empty and meta only when non-null, so
        // otherwise the values stored earlier under those keys stay.
        if (!included.isEmpty())
            Preferences.setString(key + "_jobordersinc", included.toString());
        if (meta != null)
            Preferences.setString(key + "_jobordersmeta", meta.toString());
    }

    /**
     * Picks the drawable named nearby_selected_pin_ plus the discount in percent, so a discount of
     * 0.2 gives "nearby_selected_pin_20". Outside the two-hour window, or with no slot, the 0
     * variant is used. The percent is rounded to the nearest whole number.
     */
    public static Bitmap setNearbyPinSelected(Context context, ReservationTimeSlot reservationTimeSlot) {
        double discount = 0;
        if(reservationTimeSlot != null) {
            if (isWithinTwoHours(reservationTimeSlot)) {
                // The discount string is parsed with Double.valueOf, so a non-numeric value throws
                // NumberFormatException.
                discount = Double.valueOf(reservationTimeSlot.getDiscount());
            }
        }
        discount = discount * 100;
        int discountTest = (int) Math.round(discount);
        String logMessage = "setTableAddresses: B " + discountTest;
        // getIdentifier returns 0 when no drawable has the built name.
        int id = context.getResources().getIdentifier(String.format("nearby_selected_pin_%s",discountTest), "drawable", context.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        return bitmap;
    }

    /**
     * Same lookup as setNearbyPinSelected with the "nearby_unselected_pin_" prefix. Example: a
     * discount of 0.15 inside the two-hour window gives "nearby_unselected_pin_15".
     */
    public static Bitmap setNearbyPinUnselected(Context context,ReservationTimeSlot reservationTimeSlot) {
        double discount = 0;
        if(reservationTimeSlot != null) {
            if (isWithinTwoHours(reservationTimeSlot)) {
                discount = Double.valueOf(reservationTimeSlot.getDiscount());
            }
        }
        discount = discount * 100;
        int discountTest = (int) Math.round(discount);
        String logMessage = "setTableAddresses: A " + discountTest;
        int id = context.getResources().getIdentifier(String.format("nearby_unselected_pin_%s",discountTest), "drawable", context.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        return bitmap;
    }

    public static SpannableString setSpanTextColor(Context context, String str, String asset, int textColor) {
        // Applies the asset typeface to the whole string. A textColor of 0 adds no color span, so
        // fully transparent black can't be requested.
        SpannableString ss = new SpannableString(str);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), asset);
        ss.setSpan(new CustomTypefaceSpan("", typeface), 0, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (textColor != 0) {
            ss.setSpan(new ForegroundColorSpan(textColor), 0, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return ss;
    }

    public static void setSpanTextColor(Context context, TextView textView, String text, String to, String asset, int textColor) {
        SpannableString ss = new SpannableString(text);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), asset);
        // Styles from the start up to, not including, the first occurrence of to; to must occur in
        // text.
        ss.setSpan(new CustomTypefaceSpan("", typeface), 0, text.indexOf(to), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (textColor != 0) {
            ss.setSpan(new ForegroundColorSpan(textColor), 0, text.indexOf(to), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textView.setText(ss);
    }

    public static void setSpanTextColorEnd(Context context, TextView textView, String text, String to, String asset){
        SpannableString ss = new SpannableString(text);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), asset);
        // Styles from just after the first occurrence of to to the end of text.
        ss.setSpan(new CustomTypefaceSpan("", typeface), text.indexOf(to) + to.length(), text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(ss);
    }

    public static void setSpanTextColorWord(TextView textView, String text, String word, int color) {
        SpannableString ss = new SpannableString(text);
        // Colors from the first occurrence of word to the end of text, not just the word itself.
        ss.setSpan(new ForegroundColorSpan(color), text.indexOf(word), text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(ss);
    }

    public static void setSpanTextColorWord(Context context, TextView textView, String text, String word, int color, String asset) {
        SpannableString ss = new SpannableString(text);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), asset);
        // Same range as the three-argument version: from the first occurrence of word to the end,
        // with both the typeface and the color.
        ss.setSpan(new CustomTypefaceSpan("", typeface), text.indexOf(word), text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(color), text.indexOf(word), text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(ss);
    }

    public static void setSpanTextColorWord(TextView textView, String text, String[] words, int color) {
        SpannableString ss = new SpannableString(text);
        // Colors only the first occurrence of each word; every word must occur in text.
        for (String word : words) {
            ss.setSpan(new ForegroundColorSpan(color), text.indexOf(word), text.indexOf(word) + word.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textView.setText(ss);
    }

    /**
     * Pairs runnables[x] with words[x], so words needs at least as many entries as runnables. The
     * caller must set a LinkMovementMethod on the TextView for the taps to reach the spans.
     */
    public static void setSpanTextLink(Runnable[] runnables, TextView textView, String text, String[] words, int color) {
        SpannableString ss = new SpannableString(text);

        for (int x = 0; x < runnables.length; x++) {
            String word = words[x];
            Runnable run = runnables[x];
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    run.run();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint textPaint) {
                    // super applies the link color, which the foreground span below then replaces;
                    // only the underline is turned off here.
                    super.updateDrawState(textPaint);
                    textPaint.setUnderlineText(false);
                }
            };
            ss.setSpan(clickableSpan, text.indexOf(word), text.indexOf(word) + word.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(color), text.indexOf(word), text.indexOf(word) + word.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        textView.setText(ss);
    }

    public static void setSpanTextWord(Context context, TextView textView, String text, String word, int color, String asset) {
        SpannableString ss = new SpannableString(text);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), asset);
        CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan("", typeface);
        // Applies the typeface and color only to the first occurrence of word.
        ss.setSpan(customTypefaceSpan, text.indexOf(word), text.indexOf(word) + word.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(color), text.indexOf(word), text.indexOf(word) + word.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        textView.setText(ss);
    }

    /**
     * Shows an error dialog for a fragment or activity parent, with the title and message derived
     * from the error object. Any other parent throws inside the try, so it is only printed and no
     * dialog appears. A fragment that is no longer attached gives a null activity and nothing is
     * shown.
     */
    public static void showError(final Object parent, final Object error) {
        try {
            String title = SyteVo.context.getString(R.string.app_name);
            String message;
            String logMessage;
            int code = 0;
            Activity activity;
            if (parent instanceof BaseFragment) {
                activity = ((BaseFragment) parent).getActivity();
            } else {
                if (!(parent instanceof BaseActivity) && !(parent instanceof BaseNoRedirectionActivity)) {
                    throw new RuntimeException("Parent must be BaseFragment or BaseActivity. Got " + parent);
                }
                activity = (Activity) parent;
            }
            if (activity != null) {
                if (error instanceof String) {
                    message = (String) error;
                    logMessage = " String showError: " + message;
                } else if (error instanceof Response) {
                    try {
                        // Uses the body's title, detail and code. If the body can't be read, the
                        // HTTP status is used instead, and a 401 then restarts the app at the
                        // walkthrough screen in a cleared task without any dialog.
                        ErrorEntity errorEntity = new Gson().fromJson(((Response) error).errorBody().string(), com.sytevo.sytevo.model.base.Error.class).errorEntity;
                        code = errorEntity.code;
                        title = errorEntity.title;
                        message = errorEntity.detail;
                        logMessage = " Response showError: " + message;
                    } catch (Exception e) {
                        try {
                            Response response = (Response) error;
                            code = response.code();
                            message = response.message();
                            logMessage = " Response Error: " + code;
                            if (code == 401) {
                                logMessage = " Response Error: " + code;
                                Intent intent = new Intent(activity, ViewPagerWalkThroughActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                activity.startActivity(intent);
                                return;
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            message = "Response body read error: " + e2.getMessage();
                            logMessage = " Exception1 showError: " + message;
                        }
                    }
                } else if (error instanceof UnknownHostException) {
                    StringWriter stringWriter = new StringWriter();
                    ((Exception) error).printStackTrace(new PrintWriter(stringWriter));
                    message = activity.getString(R.string.error_message_server_could_not_be_reached);
                    logMessage = " UnknownHostException showError: " + message;
                } else if (error instanceof SocketException) {
                    StringWriter stringWriter = new StringWriter();
                    ((Exception) error).printStackTrace(new PrintWriter(stringWriter));
                    message = activity.getString(R.string.error_message_could_not_connect);
                    logMessage = " SocketException showError: " + message;
                } else if (error instanceof SocketTimeoutException) {
                    StringWriter stringWriter = new StringWriter();
                    ((Exception) error).printStackTrace(new PrintWriter(stringWriter));
                    message = activity.getString(R.string.error_message_time_out);
                    logMessage = " SocketTimeoutException showError: " + message;
                } else if (error instanceof Throwable) {
                    StringWriter stringWriter = new StringWriter();
                    ((Exception) error).printStackTrace(new PrintWriter(stringWriter));
                    message = error.getClass().getName() + ": " + ((Throwable) error).getMessage();
                    logMessage = " Throwable showError: " + message;
                } else {
                    message = error.toString();
                    logMessage = "Else showError: " + message;
                }
                final String dialogTitle = title;
                final String dialogMessage = code == 500 ? activity.getString(R.string.error_message_500_internal_server_error) : message;
                // Posted to the UI thread so this can be called from a network callback. The
                // isFinishing check avoids showing a dialog on an activity that is closing.
                activity.runOnUiThread(() -> {
                    if (!activity.isFinishing()) {
                        new AlertDialog.Builder(activity).setTitle(dialogTitle).setMessage(dialogMessage).setPositiveButton(activity.getString(R.string.ok), null).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as showError: title and detail from the body, HTTP status fallback with the 401
     * restart, a 500 replaced by the localized text, and the dialog posted to the UI thread.
     */
    public static void showErrorReservation(final Object parent, final Object error) {
        try {
            String title = SyteVo.context.getString(R.string.app_name);
            String message;
            String logMessage;
            int code = 0;
            Activity activity;
            if (parent instanceof BaseFragment) {
                activity = ((BaseFragment) parent).getActivity();
            } else {
                if (!(parent instanceof BaseActivity) && !(parent instanceof BaseNoRedirectionActivity)) {
                    throw new RuntimeException("Parent must be BaseFragment or BaseActivity. Got " + parent);
                }
                activity = (Activity) parent;
            }
            if (activity != null) {
                if (error instanceof String) {
                    message = (String) error;
                    logMessage = " String showError: " + message;
                } else if (error instanceof Response) {
                    try {
                        ErrorEntity errorEntity = new Gson().fromJson(((Response) error).errorBody().string(), com.sytevo.sytevo.model.base.Error.class).errorEntity;
                        code = errorEntity.code;
                        title = errorEntity.title;
                        message = errorEntity.detail;
                        logMessage = " Response showError: " + message;
                    } catch (Exception e) {
                        try {
                            Response response = (Response) error;
                            code = response.code();
                            message = response.message();
                            logMessage = " Exception showError: " + message;
                            if (code == 401) {
                                Intent intent = new Intent(activity, ViewPagerWalkThroughActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                activity.startActivity(intent);
                                return;
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            message = "Response body read error: " + e2.getMessage();
                            logMessage = " Exception1 showError: " + message;
                        }
                    }
                } else if (error instanceof UnknownHostException) {
                    StringWriter stringWriter = new StringWriter();
                    ((Exception) error).printStackTrace(new PrintWriter(stringWriter));
                    message = activity.getString(R.string.error_message_server_could_not_be_reached);
                    logMessage = " UnknownHostException showError: " + message;
                } else if (error instanceof SocketException) {
                    StringWriter stringWriter = new StringWriter();
                    ((Exception) error).printStackTrace(new PrintWriter(stringWriter));
                    message = activity.getString(R.string.error_message_could_not_connect);
                    logMessage = " SocketException showError: " + message;
                } else if (error instanceof SocketTimeoutException) {
                    StringWriter stringWriter = new StringWriter();
                    ((Exception) error).printStackTrace(new PrintWriter(stringWriter));
                    message = activity.getString(R.string.error_message_time_out);
                    logMessage = " SocketTimeoutException showError: " + message;
                } else if (error instanceof Throwable) {
                    StringWriter stringWriter = new StringWriter();
                    ((Exception) error).printStackTrace(new PrintWriter(stringWriter));
                    message = error.getClass().getName() + ": " + ((Throwable) error).getMessage();
                    logMessage = " Throwable showError: " + message;
                } else {
                    message = error.toString();
                    logMessage = "Else showError: " + message;
                }
                if (code == 500) {
                    message = activity.getString(R.string.error_message_500_internal_server_error);
                }
                logMessage = "FINAL showError: " + title + "/" + message;
                final String dialogTitle = title;
                final String dialogMessage = message;
                activity.runOnUiThread(() -> {
                    if (!activity.isFinishing()) {
                        new AlertDialog.Builder(activity).setTitle(dialogTitle).setMessage(dialogMessage).setPositiveButton(activity.getString(R.string.ok), null).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Long snackbar with the given background resource in place of the default.
     */
    public static void showSnackBarMessage(View view, String message, int background) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        FrameLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.setBackgroundResource(background);
        snackbar.show();
    }

    /**
     * Also sets the message color and, when icon is nonzero, a start-side icon with the given
     * padding.
     */
    public static void showSnackBarMessage(View view, String message, int color, int icon, int iconPadding, int background) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        FrameLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.setBackgroundResource(background);
        TextView snackbarTextView = snackbarLayout.findViewById(R.id.snackbar_text);
        snackbarTextView.setTextColor(color);
        if (icon != 0) {
            snackbarTextView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            snackbarTextView.setCompoundDrawablePadding(iconPadding);
        }

        snackbar.show();
    }

    /**
     * Same flow as showError, but the title is always the unable-to-proceed text; a server title
     * in the body is ignored.
     */
    public static void showUnableToProceedError(final Object parent, final Object error) {
        try {
            String title = SyteVo.context.getString(R.string.unable_to_proceed);
            String message;
            String logMessage;
            int code = 0;
            Activity activity;
            if (parent instanceof BaseFragment) {
                activity = ((BaseFragment) parent).getActivity();
            } else {
                if (!(parent instanceof BaseActivity) && !(parent instanceof BaseNoRedirectionActivity)) {
                    throw new RuntimeException("Parent must be BaseFragment or BaseActivity. Got " + parent);
                }
                activity = (Activity) parent;
            }
            if (activity != null) {
                if (error instanceof String) {
                    message = (String) error;
                    logMessage = " String showError: " + message;
                } else if (error instanceof Response) {
                    try {
                        ErrorEntity errorEntity = new Gson().fromJson(((Response) error).errorBody().string(), com.sytevo.sytevo.model.base.Error.class).errorEntity;
                        code = errorEntity.code;
                        message = errorEntity.detail;
                        logMessage = " Response showError: " + message;
                    } catch (Exception e) {
                        try {
                            Response response = (Response) error;
                            code = response.code();
                            message = response.message();
                            logMessage = " Response Error: " + code;
                            if (code == 401) {
                                logMessage = " Response Error: " + code;
                                Intent intent = new Intent(activity, ViewPagerWalkThroughActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                activity.startActivity(intent);
                                return;
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            message = "Response body read error: " + e2.getMessage();
                            logMessage = " Exception1 showError: " + message;
                        }
                    }
                } else if (error instanceof UnknownHostException) {
                    StringWriter stringWriter = new StringWriter();
                    ((Exception) error).printStackTrace(new PrintWriter(stringWriter));
                    message = activity.getString(R.string.error_message_server_could_not_be_reached);
                    logMessage = " UnknownHostException showError: " + message;
                } else if (error instanceof SocketException) {
                    StringWriter stringWriter = new StringWriter();
                    ((Exception) error).printStackTrace(new PrintWriter(stringWriter));
                    message = activity.getString(R.string.error_message_could_not_connect);
                    logMessage = " SocketException showError: " + message;
                } else if (error instanceof SocketTimeoutException) {
                    StringWriter stringWriter = new StringWriter();
                    ((Exception) error).printStackTrace(new PrintWriter(stringWriter));
                    message = activity.getString(R.string.error_message_time_out);
                    logMessage = " SocketTimeoutException showError: " + message;
                } else if (error instanceof Throwable) {
                    StringWriter stringWriter = new StringWriter();
                    ((Exception) error).printStackTrace(new PrintWriter(stringWriter));
                    message = error.getClass().getName() + ": " + ((Throwable) error).getMessage();
                    logMessage = " Throwable showError: " + message;
                } else {
                    message = error.toString();
                    logMessage = "Else showError: " + message;
                }
                if (code == 500) {
                    message = activity.getString(R.string.error_message_500_internal_server_error);
                }
                logMessage = "FINAL showError: " + title + "/" + message;
                final String dialogTitle = title;
                final String dialogMessage = message;
                activity.runOnUiThread(() -> {
                    if (!activity.isFinishing()) {
                        new AlertDialog.Builder(activity).setTitle(dialogTitle).setMessage(dialogMessage).setPositiveButton(activity.getString(R.string.ok), null).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bolds the whole text.
     */
    public static SpannableString spanBold(String text) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }


    /**
     * Bolds every character outside the matches and leaves each case-insensitive match of query in
     * the normal weight. The search resumes one character after each match start, so overlapping
     * matches count. Example: "banana" with query "an" matches at 1 and 3, so indexes 1 to 4 stay
     * normal and 0 and 5 are bold.
     */
    public static SpannableStringBuilder spanHighlight(String text, String query) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString string = new SpannableString(text);

        int startIndex = text.toLowerCase().indexOf(query.toLowerCase());
        List<Integer> dontBold = new ArrayList<>();
        while (startIndex >= 0) {
            int endIndex =  startIndex + query.length();
            for (int i = startIndex; i < endIndex; i++) {
                dontBold.add(i);
            }
            startIndex = text.toLowerCase().indexOf(query.toLowerCase(), startIndex + 1);
        }

        for (int i = 0; i < text.length(); i++) {
            if (!dontBold.contains(i)) string.setSpan(new StyleSpan(Typeface.BOLD), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        spannableStringBuilder.append(string);
        return spannableStringBuilder;
    }

    /**
     * Greys the whole text and blacks out each occurrence of query, matched without case or
     * diacritics. The spans use indexes from the normalized text, which line up with the original
     * only while normalization keeps the length. With no match, or an empty text or query, the
     * plain text is set.
     */
    public static void spanHighlightMask(TextView textView, String text, String query) {
        textView.setTextColor(Color.LTGRAY);
        boolean hasMatch = false;
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(query)) {
            String normalizedText = StringUtil.stripDiacritics(text.toLowerCase());
            String normalizedQuery = StringUtil.stripDiacritics(query.toLowerCase());
            if (normalizedText.contains(normalizedQuery)) {
                int start = normalizedText.indexOf(normalizedQuery);
                SpannableString spannable = new SpannableString(text);
                int index = 0;
                while (index < normalizedText.length() && start != -1) {
                    start = normalizedText.indexOf(normalizedQuery, index);
                    if (start == -1) {
                        break;
                    }
                    spannable.setSpan(new ForegroundColorSpan(Color.BLACK), start, start + normalizedQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannable, TextView.BufferType.SPANNABLE);
                    index = start + 1;
                    hasMatch = true;
                }
            }
        }

        if (!hasMatch) textView.setText(text);
    }

    /**
     * Applies a NORMAL style span to the whole text.
     */
    public static SpannableString spanNormal(String text) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    // precision is not applied; the value is returned unchanged
    public static double round(double value, int precision) {
        return value;
    }
}
