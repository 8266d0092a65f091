/*
 * Static helpers for the app's text and money display, most of them working only on their
 * arguments. Money is held as long or int cents and turned into peso strings with a "₱" prefix,
 * mostly through String.format with digit grouping. Cart totals, discounts and delivery fees are
 * summed over Item and Header lists, and the two delivery helpers read the stored session profile
 * from Preferences to check for free delivery. Other helpers add query parameters to image URLs,
 * with sizes converted from dp to pixels through the app context, and toggle strike-through on
 * TextViews.
 */
package com.sytevo.sytevo.utils;

import android.graphics.Paint;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.Header;
import com.sytevo.sytevo.model.HeaderCampaign;
import com.sytevo.sytevo.model.Item;
import com.sytevo.sytevo.model.JwtPayload;
import com.sytevo.sytevo.model.base.Entity;

import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Scales by the display density taken from SyteVo.context, so that static context has to be
     * set before any call. The trimUrl helpers go through this method.
     */
    public static float dpToPixels(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, SyteVo.context.getResources().getDisplayMetrics());
    }

    /**
     * Anything Double.parseDouble accepts counts as numeric, including "1e3", "NaN" and text with
     * surrounding whitespace. A null value throws NullPointerException, which this catch does not
     * handle.
     */
    public static boolean checkIfStringIsNumeric(String value) {
        try {
            double num = Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean contains(char needle, String haystack) {
        return StringUtil.count(needle, haystack) == 1;
    }

    /**
     * NFD splits an accented letter into its base letter plus combining marks, and the regex then
     * deletes marks from the Combining Diacritical Marks block, so "é" becomes "e".
     * stripDiacritics instead uses NFKD with \p{M}, which removes marks of every category and also
     * folds compatibility forms.
     */
    public static String convertSymbolToLetter(String symbolString) {
        String stringNoSymbolOutput = Normalizer.normalize(symbolString, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        String newText = pattern.matcher(stringNoSymbolOutput).replaceAll("");

        return newText;
    }

    /**
     * Integer division truncates toward zero: 1999 gives 19, and -150 gives -1.
     */
    public static int convertToInt(int amountInCents) {
        return amountInCents / 100;
    }

    /**
     * Math.round absorbs binary error in the product: 0.29 * 100 is 28.999999999999996 as a double
     * and rounds to 29 cents.
     */
    public static long convertToLong(double priceOriginalDouble) {
        return Math.round(priceOriginalDouble * 100.00);
    }

    public static double convertToDouble(long amountInCents) {
        // The reverse of convertToLong: cents to pesos, so 1999 gives 19.99.
        return amountInCents / 100.00;
    }

    /**
     * Matching is exact and case-sensitive, and an empty string gives 0.
     */
    public static int count(char token, String tokenString) {
        char[] inputChar = tokenString.toCharArray();

        int count = 0;
        for (char c : inputChar) {
            if (c == token) {
                ++count;
            }
        }

        return count;
    }

    /**
     * The parameter is joined with '&', so imgUrl is expected to already have a query string.
     * setGrayScale returns the same result.
     */
    public static String formatBW(String imgUrl) {
        return String.format("%s&sat=-100", imgUrl);
    }

    /**
     * The value is treated as a fraction: 0.125 becomes 12.5, and '%.0f' rounds half up to "13%".
     * With no Locale given, the default locale's digits are used.
     */
    public static String formatToPercentString(double value) {
        value *= 100.0;
        String label1 = String.format("%.0f%s", value, "%");
        return label1;
    }

    public static String formatToPercentString(String value) {
        String label1 = String.format("%s%s", value, "%");
        return label1;
    }

    /**
     * The weight is scaled by 10000 and rounded to a whole number: 0.25f with "g" gives "2500g".
     */
    public static String formatToWeightString(float weightValue, String symbol) {
        float weightOS = weightValue * 10000.00f;
        String weightString = String.format("%.0f%s", weightOS, symbol);

        return weightString;
    }

    /**
     * Cents become a two-decimal peso string with grouping, so 123456 gives "₱1,234.56" in an
     * English default locale.
     */
    public static String getDisplayCurrencyBill(long amountInCents) {
        float amount = (float) (Math.round((amountInCents * 100.0) / 100.00) / 100.00);

        float amountDouble = amount;
        String message = "getDisplayCurrencyBill: " + amountInCents;
        message += String.valueOf(amount);
        return String.format("₱%,.2f", amountDouble);
    }

    /**
     * Whole-peso amounts drop the decimals: 150000 gives "₱1,500", while 150050 gives "₱1,500.50".
     */
    public static String getDisplayCurrencyBillWholeOrNot(long amountInCents) {
        String output;

        if (amountInCents % 100 == 0) {
            output = getDisplayedBillWhole(amountInCents);
        } else {
            output = getDisplayCurrencyBill(amountInCents);
        }

        return output;
    }

    public static String getDisplayeSNRPrivilegeFee(long displayedeSNRPrivilegeFee) {
        // Rounds to whole pesos before formatting: 12345 becomes 123.45, then 123, and is shown as
        // "₱123.00".
        float amount = Math.round(((float)displayedeSNRPrivilegeFee)/100);

        float amountDouble = amount;
        return String.format("₱%,.2f", amountDouble);
    }

    public static String getDisplayedBill(long amountInCents) {
        float amountDouble = ((float)amountInCents)/100f;

        String amount = String.format("₱%,.2f", amountDouble);

        return amount;
    }

    /**
     * Rounding to whole pesos happens in the format: 12550 becomes 125.5, and "%,.0f" prints
     * "₱126".
     */
    public static String getDisplayedBillPlan(int amountInCents) {
        float amountDouble = ((float)amountInCents)/100f;

        String amount = String.format("₱%,.0f", amountDouble);

        return amount;
    }

    public static String getDisplayedBillWhole(long amount) {
        // Integer division drops the cents, so 199999 gives 1999 and "₱1,999". Below 1000 the
        // number is simply concatenated, so 50000 gives "₱500".
        amount /= 100;
        if (amount >= 1000) {
            return String.format(Locale.getDefault(), "₱%,d", amount);
        }
        else {
            return "₱" + amount;
        }
    }

    public static String getDisplayedBillWithSpacing(long amountInCents) {
        float amountDouble = ((float)amountInCents)/100f;

        String amount = String.format(Locale.getDefault(), "₱ %,.2f", amountDouble);

        return amount;
    }

    public static String getDisplayedDeliveryFee(long amount) {
        float amountDouble = ((float)amount)/100f;

        // Whole pesos are shown without decimals and any other amount with two: 5000 gives "₱50",
        // and 4950 gives "₱49.50".
        if (amountDouble == (long)amountDouble)
            return String.format(Locale.getDefault(), "₱%,d", (long)amountDouble);
        else
            return String.format(Locale.getDefault(), "₱%,.2f", amountDouble);
    }

    public static String getDisplayedWithoutCurrencyBill(long amountInCents) {
        float amountDouble = ((float)amountInCents)/100f;

        // Same as getDisplayedBill but with no currency sign: 123456 gives "1,234.56".
        String amount = String.format("%,.2f", amountDouble);

        return amount;
    }

    /**
     * unicode is a code point, so values above U+FFFF give a two-char surrogate pair. An invalid
     * code point makes Character.toChars throw IllegalArgumentException.
     */
    public static String getEmojiByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }

    public static String getFavoriteEmptyMessage(String listName) {
        // Returns HTML markup rather than plain text, with listName inserted as given.
        String message = String.format("<p>Add items to your %s list via the <img src ='ic_navfave_check.png'> icon.</p>", listName);

        return message;
    }

    public static String getInfoAddress(Entity info) {
        String address = String.format("You are checking out from %s stores. Your delivery address must be in the same location.", info.attributes.name);

        return address;
    }

    public static String getInfoAddNewAddress() {
        String address = String.format("Select a city and area of your delivery address.");

        return address;
    }

    public static String getInfoAddNewAddress(Entity info, Entity eActiveShop) {
        String address;

        Entity[] entities = eActiveShop.relationships.areas.data;

        // Names both info and eActiveShop only when the active shop has more than one related
        // area; with one area or none it names the shop alone.
        if (entities.length > 1)
            address = String.format("You are checking out from %s, %s stores. Your delivery address must be in the same location.", info.attributes.name, eActiveShop.attributes.name);
        else
            address = String.format("You are checking out from %s stores. Your delivery address must be in the same location.", eActiveShop.attributes.name);

        return address;
    }

    /**
     * Counts the headers that would be charged a delivery fee, by the same rules as
     * getTotalPremiumDeliveryFee but adding 1 instead of the fee. For example, two headers under
     * their minimum, one of them with a selected "free-delivery" campaign, give 1. Headers at or
     * above their shop's free_delivery_minimum_in_cents never count.
     */
    public static int getMultiplierInTimeSlot(List<Header> headerList) {
        Entity entityProfile = null;
        // The profile is parsed from the stored session JSON on every call. If none is stored, the
        // isFreeDelivery exemption never applies.
        if (Preferences.contains(Prefkey.session_current_profile)) {
            entityProfile = new Gson().fromJson(Preferences.getString(Prefkey.session_current_profile),
                    Entity.class);

        }
        int multiplier = 0;
        for (Header header : headerList) {
            if (header.total < header.shop.attributes.free_delivery_minimum_in_cents) {
                if (header.shop.relationships.active_fmcg_campaigns.data.length > 0 && header.campaign_size > 0 && header.headerCampaigns != null) {
                    List<HeaderCampaign> freeDeliveryHeaderCampaigns = AppUtil.getSelectedCampaigns(header, "free-delivery");
                    if (freeDeliveryHeaderCampaigns.size() > 0) {
                        multiplier += 0;
                    } else {
                        int fee;
                        if (entityProfile != null && entityProfile.attributes.isFreeDelivery) {
                            fee = 0;
                        } else {
                            fee = 1;
                        }
                        multiplier += fee;
                    }

                } else {
                    int fee;
                    if (entityProfile != null && entityProfile.attributes.isFreeDelivery) {
                        fee = 0;
                    } else {
                        fee = 1;
                    }
                    multiplier += fee;
                }
            }
        }
        return multiplier;
    }

    public static String getRandomId() {
        Random rand = new Random();
        StringBuilder name = new StringBuilder();
        // The length is 0 to 24, so the result can be empty, and each char has a code from 32
        // through 127.
        int maxLength = rand.nextInt(25);

        for (int i = 0; i < maxLength; i++) {
            char letter = (char) (' ' + rand.nextInt(96));
            name.append(letter);
        }

        return name.toString();
    }

    /**
     * Prices each Item from the active shop, matching its product's shop id without regard to
     * case. A weighted item costs amount_in_cents times the weight value times weight_multiplier,
     * rounded; any other item costs amount_in_cents times count. Entries that are not Item are
     * ignored.
     */
    public static long getSNRTotalBill(Entity activeShop, List<Object> dataList) {
        long totalFee = 0;

        for (Object object : dataList) {
            if (object instanceof Item) {
                Item item = (Item) object;
                String shopId = item.product.relationships.shop.data.id;
                if (shopId.equalsIgnoreCase(activeShop.id)) {
                    long itemTotal;
                    if (item.item.relationships.weight.data != null) {
                        Entity weightRelationships = item.item.relationships.weight.data;
                        Entity weight = AppUtil.getEntity(weightRelationships.id, item.weights);
                        float value =  weight.attributes.value;
                        itemTotal = Math.round((item.product.attributes.amount_in_cents * (value * item.product.attributes.weight_multiplier)));
                    } else {
                        itemTotal = item.product.attributes.amount_in_cents * item.item.attributes.count;
                    }

                    totalFee += itemTotal;
                }
            }
        }

        // The factors of 100 cancel, so the result is the shop total times
        // non_membership_fee_percentage, rounded to a long.
        return Math.round(((totalFee * 100 * activeShop.attributes.non_membership_fee_percentage)/100f*100.0)/100.00);
    }

    public static String getStringValue(long amountInCents) {
        float amountDouble = ((float)amountInCents)/100f;

        // No grouping and no currency sign: 123456 gives "1234.56". The decimal separator follows
        // the default locale.
        String amount = String.format("%.2f", amountDouble);

        return amount;
    }

    public static String getToPercentString(float value) {
        value *= 100f;
        String label1 = String.format("%.0f%s", value, "%");
        return label1;
    }

    /**
     * Uses the same per-item pricing as getSNRTotalBill, but over every Item whatever its shop,
     * and returns the plain sum in cents.
     */
    public static long getTotalBill(List<Object> dataList) {
        long totalFee = 0;

        for (Object object : dataList) {
            if (object instanceof Item) {
                Item item = (Item) object;
                long itemTotal;
                if (item.item.relationships.weight.data != null) {
                    Entity weightRelationships = item.item.relationships.weight.data;
                    Entity weight = AppUtil.getEntity(weightRelationships.id, item.weights);
                    float value =  weight.attributes.value;
                    itemTotal = Math.round((item.product.attributes.amount_in_cents * (value * item.product.attributes.weight_multiplier)));
                } else {
                    itemTotal = item.product.attributes.amount_in_cents * item.item.attributes.count;
                }
                totalFee += itemTotal;
            }
        }

        return totalFee;
    }

    /**
     * Adds discount_in_cents for each qualified campaign of kind "peso-discount". Only the list
     * keyed by the header's own shop id is read; headers without campaigns, or without that key,
     * add nothing.
     */
    public static long getTotalPesoDiscount(List<Header> headerList) {
        long totalFee = 0;

        for (Header header : headerList) {
            if (header.campaign_size > 0 && header.headerCampaigns != null && header.headerCampaigns.size() > 0) {
                List<HeaderCampaign> hcList = header.headerCampaigns.get(header.shop.id);
                if (hcList == null) {
                    continue;
                }
                for (HeaderCampaign hc : hcList) {
                    if (hc.campaignSummary.attributes.qualified && hc.fmcgCampaign.attributes.kind.equals("peso-discount")) {
                        totalFee += (long) hc.fmcgVoucher.attributes.discount_in_cents;
                    }
                }
            }
        }

        return totalFee;
    }

    /**
     * Adds each shop's delivery_fee_in_cents for headers under that shop's free-delivery minimum.
     * A header is skipped when it has a selected "free-delivery" campaign, and every header is
     * skipped when the stored profile has isFreeDelivery. Two qualifying headers with fees 4900
     * and 5900 give 10800.
     */
    public static long getTotalPremiumDeliveryFee(List<Header> headerList) {
        Entity entityProfile = null;
        if (Preferences.contains(Prefkey.session_current_profile)) {
            entityProfile = new Gson().fromJson(Preferences.getString(Prefkey.session_current_profile),
                    Entity.class);

        }
        long totalFee = 0;

        for (Header header : headerList) {
            if (header.total < header.shop.attributes.free_delivery_minimum_in_cents) {
                long fee;
                if (header.shop.relationships.active_fmcg_campaigns.data.length > 0 && header.campaign_size > 0 && header.headerCampaigns != null) {
                    List<HeaderCampaign> freeDeliveryHeaderCampaigns = AppUtil.getSelectedCampaigns(header, "free-delivery");
                    if (freeDeliveryHeaderCampaigns.size() > 0) {
                        fee = 0;
                    } else {
                        if (entityProfile != null && entityProfile.attributes.isFreeDelivery) {
                            fee = 0;
                        } else {
                            fee = header.shop.attributes.delivery_fee_in_cents;
                        }
                    }
                    totalFee += fee;
                } else {
                    if (entityProfile != null && entityProfile.attributes.isFreeDelivery) {
                        fee = 0;
                    } else {
                        fee = header.shop.attributes.delivery_fee_in_cents;
                    }
                    totalFee += fee;
                }
            }
        }

        String message = "getTotalPremiumDeliveryFee: " + totalFee;

        return totalFee;
    }

    /**
     * Takes the middle segment of a dot-separated JWT and maps the base64url characters '-' and
     * '_' back to '+' and '/'. It then decodes the segment as UTF-8 JSON and returns its id. A
     * token with fewer than two segments throws ArrayIndexOutOfBoundsException.
     */
    public static String getUserId(String token) {
        String[] split = token.split("\\.");

        byte[] data = Base64.decode(split[1].replace('-', '+').replace('_', '/'), Base64.DEFAULT);
        JwtPayload payload = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), JwtPayload.class);

        return payload.id;
    }

    /**
     * Turns a 24-hour value into a 12-hour label: 9 gives "9AM", 12 gives "12PM", 15 gives "3PM",
     * and 24 gives "12AM".
     */
    public static String hourToString(int hour) {
        if (hour < 12) {
            return String.valueOf(hour) + "AM";
        } else if (hour == 12) {
            return "12PM";
        } else if (hour == 24) {
            return String.valueOf(hour - 12) + "AM";
        }

        return String.valueOf(hour - 12) + "PM";
    }

    public static boolean isEqual(String input1, List<String> input2) {
        return input2.contains(input1);
    }

    public static boolean isEqual(String input1, String input2) {
        return input1.equals(input2);
    }

    public static boolean isNullOrBlank(String string) {
        // Whitespace-only strings count as blank, because trim removes leading and trailing chars
        // up to U+0020.
        return ((string == null) || (string.trim().equals("")) ? true : false);
    }

    public static boolean isValidPassword(String password) {
        // Only the length is checked: six or more characters pass.
        if (password.length() > 5) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * viewWidth is compared with a character count, not pixels. The first pass replaces the
     * second-to-last word with "...". Each later pass removes the word just before the "...",
     * until the text fits or fewer than three words remain. For example, "aa bb cc dd" with width
     * 8 becomes "aa bb ... dd", then "aa ... dd", then "... dd".
     */
    public static String middleEllipsize(String text, int viewWidth) {
        int characterLength = text.length();
        String updatedText = text;
        Boolean isEllipsized = false;

        while (characterLength > viewWidth) {
            List<String> words = new ArrayList<String>(Arrays.asList(text.split(" ")));
            if (!isEllipsized) {
                words.set(words.size() - 2, "...");
                isEllipsized = true;
            } else {
                if (words.size() < 3) {
                    break;
                }
                words.remove(words.size() - 3);
            }

            StringBuilder newWords = new StringBuilder();
            for (String word: words) {
                newWords.append(word);
                newWords.append(" ");
            }
            updatedText = newWords.toString().trim();
            characterLength = updatedText.length();
            text = updatedText;
        }

        return updatedText;
    }

    public static String remove(char sign, String text) {
        char[] noiseChar = text.toCharArray();

        StringBuilder stringBuilderOutput = new StringBuilder();
        for (char c : noiseChar) {
            if (c != sign) {
                stringBuilderOutput.append(c);
            }
        }

        StringBuilder noiseLess = stringBuilderOutput;

        return noiseLess.toString();
    }

    public static TextView removeStrikeThrough(TextView textView) {
        // Clears only the strike-through bit and keeps every other paint flag. It returns the same
        // view, so calls can be chained.
        textView.setPaintFlags(textView.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));

        return textView;
    }

    public static String replace(char input, String inputString, char replaceSign) {
        char[] messageChar = inputString.toCharArray();

        StringBuilder stringBuilderOutput = new StringBuilder();
        for (char c : messageChar) {
            if (c == input) {
                stringBuilderOutput.append(replaceSign);
            } else {
                stringBuilderOutput.append(c);
            }
        }

        StringBuilder noiseLess = stringBuilderOutput;

        return noiseLess.toString();
    }

    public static String setGrayScale(String imgUrl) {
        return String.format("%s&sat=-100", imgUrl);
    }

    public static TextView setStrikeThrough(TextView textView) {
        // Sets the bit with OR, so a second call changes nothing.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        return textView;
    }

    public static String stripDiacritics(String string) {
        string = Normalizer.normalize(string, Normalizer.Form.NFKD);
        string = string.replaceAll("\\p{M}", "");
        return string;
    }

    public static String trimUrl(String imgUrl, int height, int width) {
        // Sizes are converted from dp to pixels and rounded by '%.0f': 100dp at density 2.0 gives
        // h=200. As with formatBW, the parameters are joined with '&'.
        return String.format("%s&h=%.0f&w=%.0f", imgUrl, dpToPixels(height), dpToPixels(width));
    }

    public static String trimUrlByHeight(String imgUrl, int height) {
        return String.format("%s&h=%.0f", imgUrl, dpToPixels(height));
    }

    public static String trimUrlByWidth(String imgUrl, int width) {
        return String.format("%s&w=%.0f", imgUrl, dpToPixels(width));
    }

    public static String upperCase(String input) {
        return input.toUpperCase();
    }

    public static String upperCaseFirstLetter(String input) {
        // Only the first char is uppercased. An empty string throws
        // StringIndexOutOfBoundsException.
        String output = input.substring(0, 1).toUpperCase() + input.substring(1);

        return output;
    }

    public static String upperCaseFirstTwoLetters(String input) {
        String output;
        // Strings of two chars or fewer come back unchanged, so "ab" stays "ab" while "abc" gives
        // "ABc".
        if (input.length() > 2) {
            output = input.substring(0, 2).toUpperCase() + input.substring(2);
        } else {
            output = input;
        }

        return output;
    }

    public static boolean validateEmail(CharSequence emailAddress) {
        // matches() requires the whole sequence to fit Android's EMAIL_ADDRESS pattern, not just
        // part of it.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches();
    }

}
