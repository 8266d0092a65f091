/*
 * Formats a pattern in the style of java.util.Formatter while keeping text styling: a %s whose
 * argument is a Spanned is inserted as that Spanned object, and every other sequence is formatted
 * alone with String.format in the given locale and spliced in. A single SpannableStringBuilder is
 * rewritten in place, and each search resumes just after the text last inserted.
 */
package com.sytevo.sytevo.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanFormatter {
    public static final Pattern FORMAT_SEQUENCE = Pattern.compile("%([0-9]+\\$|<?)([^a-zA-z%]*)([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])");

    public static SpannedString format(CharSequence format, Object... args) {
        return format(Locale.getDefault(), format, args);
    }

    public static SpannedString format(Locale l, CharSequence format, Object... args) {
        SpannableStringBuilder result = new SpannableStringBuilder(format);

        int start = 0;
        int currentIndex = -1;
        CharSequence replace;
        while (start < result.length()) {
            // A new matcher is made on each pass because every replace changes the builder's
            // length and content.
            Matcher m = FORMAT_SEQUENCE.matcher(result);
            if (m.find(start)) {
                int s = m.start();
                int e = m.end();

                String indexString = m.group(1);

                // handle replacement: "%", "n"

                if (m.group(3).equals("%")) {
                    replace = "%";
                } else if (m.group(3).equals("n")) {
                    replace = "\n";
                } else { // handle change of index
                    // an explicit index does not move the running index
                    int argIndex;
                    if (indexString.equals("")) {
                        // currentIndex starts at -1, so the first sequence without an index uses
                        // args[0], and each later one takes the next argument.
                        argIndex = ++currentIndex;
                    } else if (indexString.equals("<")) {
                        argIndex = currentIndex;
                    } else {
                        // A prefix such as "2$" is parsed as 2 and becomes the zero-based index 1.
                        argIndex = Integer.parseInt(indexString.substring(0, indexString.length()-1)) - 1;
                    }
                    Object arg = args[argIndex];
                    if (m.group(3).equals("s") && (arg instanceof Spanned)) {
                        replace = (Spanned)args[argIndex];
                    } else {
                        String newString =
                                String.format(l, "%" + m.group(2) + m.group(3), arg);
                        replace = newString;
                    }
                }
                result.replace(s, e, replace);
                // Resuming after the inserted text stops it from being read as a format, for
                // example the "%" produced by "%%", or an argument that itself contains "%d".
                start = s + replace.length();
            } else {
                break;
            }
        }

        return new SpannedString(result);
    }

}
