package com.example.negativeonescreen.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.example.xf.negativeonescreen.pro.nositem.Brightness;
import com.example.xf.negativeonescreen.pro.nositem.FreeScreen;
import com.example.xf.negativeonescreen.pro.nositem.OneSentence;
import com.example.xf.negativeonescreen.pro.nositem.Text;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Setting rows of the item settings pages: each change reaches the item under the key its value
 * was set with.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingRowsTest {
    private final DialogTestSupport support = new DialogTestSupport();

    private static void pick(String row, String value) {
        DialogTestSupport.click(DialogTestSupport.top(), row);
        PickerDialog picker = (PickerDialog) DialogTestSupport.top();
        picker.valueView.setText(value);
        picker.positiveButton.performClick();
    }

    @Test
    public void newTextSizeReLaysTheTextItem() {
        Text text = new Text();
        text.content = "hello";
        support.add(new FreeScreen(), text);
        text.showTooltip();
        ColumnDialog page = (ColumnDialog) DialogTestSupport.top();
        pick("Text size", "21");
        assertEquals(21, text.textSize);
        TextView textView = (TextView) ((CardView) text.getView(null)).getChildAt(0);
        assertEquals(UiUtils.spToPx(21), textView.getTextSize(), 0.01f);
        assertTrue(AccessibilityHolder.screen.dirty);
        // The page stays open and its row shows the new value.
        assertTrue(page.isShowing());
        assertNotNull(DialogTestSupport.find(page.dialogView, "21"));
        AccessibilityHolder.screen.dirty = false;
        DialogTestSupport.click(page, "Bold");
        assertTrue(text.bold);
        assertTrue(AccessibilityHolder.screen.dirty);
    }
}
