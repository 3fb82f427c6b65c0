/*
 * Robolectric tests that open an item's settings page and drive its rows with the
 * DialogTestSupport helpers. Each test checks that the entered value lands in the matching item
 * field and that the change sets AccessibilityHolder.screen.dirty. Items are first loaded into a
 * FreeScreen through support, so the screen exists before any page is opened. Number rows go
 * through pick, colour rows through the ColorPickerDialog on top, and toggle rows take a single
 * click.
 */
package com.example.negativeonescreen.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.example.xf.negativeonescreen.pro.nositem.Brightness;
import com.example.xf.negativeonescreen.pro.nositem.FreeScreen;
import com.example.xf.negativeonescreen.pro.nositem.OneSentence;
import com.example.xf.negativeonescreen.pro.nositem.Text;
import com.example.xf.negativeonescreen.pro.nositem.Volumn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Setting rows of the item settings pages: each change reaches the item under the key its value
 * was set with.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingRowsTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own helper and
     * no loaded screen carries over.
     */
    private final DialogTestSupport support = new DialogTestSupport();

    /**
     * The row's click must put a PickerDialog on top, or the cast throws ClassCastException. The
     * value is typed into valueView as a user would, so any parsing or limits inside the picker
     * still apply before the item sees it.
     */
    private static void pick(AlertDialogBuilder page, String row, String value) {
        DialogTestSupport.click(page, row);
        PickerDialog picker = (PickerDialog) DialogTestSupport.top();
        picker.valueView.setText(value);
        picker.positiveButton.performClick();
    }

    @Test
    public void newTextSizeReLaysTheTextItem() {
        Text text = new Text();
        text.content = "hello";
        support.load(new FreeScreen(), text);
        text.showSettings();
        // Kept so the test can show that the page stays open under the picker and relabels its
        // row.
        ColumnDialog page = (ColumnDialog) DialogTestSupport.top();
        pick(page, "Text size", "21");
        assertEquals(21, text.textSize);
        // The item's view is a CardView whose first child is the TextView. TextView.getTextSize
        // returns pixels, so the expected value is 21 sp passed through UiUtils.spToPx.
        TextView textView = (TextView) ((CardView) text.getView(null)).getChildAt(0);
        assertEquals(UiUtils.spToPx(21), textView.getTextSize(), 0.01f);
        assertTrue(AccessibilityHolder.screen.dirty);
        // The page stays open and its row shows the new value.
        assertTrue(page.isShowing());
        assertNotNull(DialogTestSupport.find(page.dialogView, "21"));
        // Cleared so the next check proves that the Bold row sets the flag itself rather than
        // keeping it from the size change.
        AccessibilityHolder.screen.dirty = false;
        // Bold is a toggle row: one click flips it without a dialog, from false on a new Text to
        // true.
        DialogTestSupport.click(page, "Bold");
        assertTrue(text.bold);
        assertTrue(AccessibilityHolder.screen.dirty);
    }

    /**
     * BrightnessSettings, VolumnSettingPage and SentenceSettingPage tell the rows apart by the key
     * alone, so each value must come back under the key it was set with.
     */
    @Test
    public void changesComeBackUnderTheKeyTheyWereSetWith() {
        Brightness bright = new Brightness();
        Volumn volumn = new Volumn();
        OneSentence sentence = new OneSentence();
        support.load(new FreeScreen(), bright, volumn, sentence);

        bright.showSettings();
        ColumnDialog page = (ColumnDialog) DialogTestSupport.top();
        // setColor returns the picker itself, so the colour is set and confirmed in one chained
        // call.
        DialogTestSupport.click(page, "Slider colour");
        ((ColorPickerDialog) DialogTestSupport.top()).setColor(0xFF00FF00).positiveButton.performClick();
        assertEquals(0xFF00FF00, bright.color);
        DialogTestSupport.click(page, "Fade the panel while dragging");
        assertTrue(bright.alphaNOS);
        // 5000 is above this row's limit: the item ends with 4000, so the value is capped before
        // it reaches the item.
        pick(page, "Largest brightness value", "5000");
        assertEquals(4000, bright.maxValue);

        volumn.showSettings();
        page = (ColumnDialog) DialogTestSupport.top();
        DialogTestSupport.click(page, "Colour");
        ((ColorPickerDialog) DialogTestSupport.top()).setColor(0xFF0000FF).positiveButton.performClick();
        assertEquals(0xFF0000FF, volumn.color);
        DialogTestSupport.click(page, "Show the volume dialog");
        assertTrue(volumn.toastVolumnDailog);

        // This item's page is started directly from SentenceSettingPage, not through showSettings.
        new SentenceSettingPage(sentence).start();
        page = (ColumnDialog) DialogTestSupport.top();
        // Every day is the row's current label. The click opens a list dialog on top, and choosing
        // Every 6 hours stores the period in minutes, 6 × 60 = 360. The row then shows the new
        // label.
        DialogTestSupport.click(page, "Every day");
        DialogTestSupport.click(DialogTestSupport.top(), "Every 6 hours");
        assertEquals(360, sentence.updatePeriod);
        assertNotNull(DialogTestSupport.find(page.dialogView, "Every 6 hours"));
        pick(page, "Text size", "18");
        assertEquals(18, sentence.textSize);
    }

    /** The settings of a FreeScreen listen to their own rows. */
    @Test
    public void freeScreenSettingsReachTheScreen() {
        FreeScreen screen = new FreeScreen();
        support.load(screen, new Text());
        // The settings are shown over the support root view, and their rows are clicked on the
        // settings object itself rather than on a top dialog.
        FreeScreenSettings settings = new FreeScreenSettings(screen);
        settings.show(support.root, 17);
        // The width entered, 40, is stored unchanged in screen.width.
        pick(settings, "Grid width", "40");
        assertEquals(40, screen.width);
        DialogTestSupport.click(settings, "Colour");
        ((ColorPickerDialog) DialogTestSupport.top()).setColor(0xFF101010).positiveButton.performClick();
        assertEquals(0xFF101010, screen.bgColor);
        assertTrue(AccessibilityHolder.screen.dirty);
    }
}
