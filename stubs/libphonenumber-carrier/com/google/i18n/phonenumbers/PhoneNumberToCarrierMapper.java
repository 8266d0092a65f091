package com.google.i18n.phonenumbers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for libphonenumber's carrier mapper (the "carrier" artifact is not served). It knows
 * the Philippine mobile prefixes (63 9xx), the numbers the load screen reads, and names their
 * network as libphonenumber's carrier data does; any other number gives "", as for an unknown one.
 */
public class PhoneNumberToCarrierMapper {
    private static final PhoneNumberToCarrierMapper INSTANCE = new PhoneNumberToCarrierMapper();
    private final Map<String, String> philippinePrefixes = new HashMap<>();

    private PhoneNumberToCarrierMapper() {
        add("Globe", "905", "906", "915", "916", "917", "926", "927", "935", "936", "937", "945", "953",
                "954", "955", "956", "965", "966", "967", "975", "976", "977", "978", "979", "995", "996", "997");
        add("Smart", "907", "908", "909", "910", "911", "912", "913", "914", "918", "919", "920", "921",
                "928", "929", "930", "938", "939", "946", "947", "948", "949", "950", "951", "961", "970",
                "981", "989", "998", "999");
        add("Sun", "922", "923", "924", "925", "931", "932", "933", "934", "940", "941", "942", "943", "944");
        add("DITO", "895", "896", "897", "898", "991", "992", "993", "994");
    }

    private void add(String carrier, String... prefixes) {
        for (String prefix : prefixes) {
            philippinePrefixes.put(prefix, carrier);
        }
    }

    public static PhoneNumberToCarrierMapper getInstance() {
        return INSTANCE;
    }

    public String getNameForNumber(Phonenumber.PhoneNumber number, Locale languageCode) {
        if (number.getCountryCode() != 63) {
            return "";
        }
        String national = String.valueOf(number.getNationalNumber());
        if (national.length() != 10) {
            return "";
        }
        String carrier = philippinePrefixes.get(national.substring(0, 3));
        return carrier == null ? "" : carrier;
    }
}
