package com.example.negativeonescreen.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import com.example.xf.negativeonescreen.pro.nositem.FreeScreen;
import com.example.xf.negativeonescreen.pro.nositem.Text;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The item menu a FreeScreen opens on an item, and the dialogs its entries open.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemMenuTest {
    @Test
    public void backgroundColourPickedReachesTheItem() {
        DialogTestSupport support = new DialogTestSupport();
        FreeScreen host = new FreeScreen();
        Text text = support.add(host, new Text());
        host.onItemClick(text.getView(null));
        AlertDialogBuilder menu = DialogTestSupport.top();
        DialogTestSupport.click(menu, "Background colour");
        ColorPickerDialog picker = (ColorPickerDialog) DialogTestSupport.top();
        picker.channels[1].setProgress(0x12);
        picker.channels[2].setProgress(0x34);
        picker.channels[3].setProgress(0x56);
        picker.positiveButton.performClick();
        assertEquals(0xFF123456, text.bgColor);
        assertEquals(0xFF123456, ((ColorDrawable) text.getView(null).getBackground()).getColor());
        assertTrue(AccessibilityHolder.screen.dirty);
        assertNull(DialogTestSupport.top());
    }
}
