/*
 * Attaches the app's text watchers to bare EditText fields and checks the text each watcher leaves
 * after setText or append. The fields run on a plain Application with no activity. Each test
 * builds its own field, so exactly one watcher acts on it. The last test checks DispatchGroup's
 * enter, leave and notify counting with a counter instead of text.
 */
package com.sytevo.sytevo.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.sytevo.sytevo.utils.customview.FourDigitCardFormatWatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The amount and card fields of checkout, tipping and the SNR form format what is typed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AmountWatchersTest {

    /**
     * A new field on every call keeps watchers from stacking across tests; the application context
     * is enough because no activity is involved.
     */
    private EditText field() {
        return new EditText(RuntimeEnvironment.getApplication());
    }

    @Test
    public void changeForAmountGetsThousandsSeparatorsAndParsesBack() {
        EditText changeFor = field();
        changeFor.addTextChangedListener(new NumberTextWatcherForThousand(changeFor));

        changeFor.setText("1250000.5");

        assertEquals("1,250,000.5", changeFor.getText().toString());
        // trimCommaOfString removes the separators so the shown text parses back to exactly the
        // value typed; the delta of 0 demands an exact match.
        assertEquals(1250000.5, Double.parseDouble(
                NumberTextWatcherForThousand.trimCommaOfString(changeFor.getText().toString())), 0);
    }

    @Test
    public void tipDigitsAreReadAsCentavos() {
        EditText tip = field();
        tip.addTextChangedListener(new CurrencyTextWatcher());

        tip.setText("50.00");
        // Appending moves every digit one place left and makes the new digit the last centavo:
        // 5000 followed by 1 becomes 50001, shown as 500.01.
        tip.append("1");
        assertEquals("500.01", tip.getText().toString());

        // With no point typed, the last two digits are centavos: 1234567 becomes 12345.67, shown
        // with a thousands separator.
        tip.setText("1234567");
        assertEquals("12,345.67", tip.getText().toString());
    }

    @Test
    public void cardNumberIsGroupedInFours() {
        EditText card = field();
        card.addTextChangedListener(new FourDigitCardFormatWatcher());

        card.setText("1234567812345678");
        assertEquals("1234 5678 1234 5678", card.getText().toString());

        // A seventeenth digit is kept and starts a new group after another space.
        card.append("9");
        assertEquals("1234 5678 1234 5678 9", card.getText().toString());
    }

    @Test
    public void dispatchGroupRunsItsTaskOnceTheLastRequestLeaves() {
        DispatchGroup group = new DispatchGroup();
        int[] runs = {0};
        group.enter();
        group.enter();
        // The task is registered while two requests are outstanding, so it must wait for both. The
        // int array lets the lambda change a counter the test can read.
        group.notify(() -> runs[0]++);

        group.leave();
        assertEquals(0, runs[0]);
        // Only the leave that brings the count to zero runs the task, and it runs once.
        group.leave();
        assertEquals(1, runs[0]);
    }
}
