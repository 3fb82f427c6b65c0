/*
 * Drives two dialog flows through DialogTestSupport, which loads a FreeScreen with one item and
 * exposes the topmost dialog: choosing a folder's column count from its grid settings, and opening
 * a battery card's details after a battery broadcast.
 */
package com.example.negativeonescreen.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.example.xf.negativeonescreen.pro.nositem.Battery;
import com.example.xf.negativeonescreen.pro.nositem.Folder;
import com.example.xf.negativeonescreen.pro.nositem.FreeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The folder grid's column picker and the battery's details list.
 */
@RunWith(RobolectricTestRunner.class)
public class ListDialogTest {
    /**
     * JUnit builds a new test instance for each method, so every test gets its own support object.
     */
    private final DialogTestSupport support = new DialogTestSupport();

    @Test
    public void folderColumnPickerSetsTheColumnCount() {
        Folder folder = new Folder();
        support.load(new FreeScreen(), folder);
        folder.showSettings();
        FolderGridView grid = (FolderGridView) DialogTestSupport.top();
        // Button 1 opens the column picker.
        grid.positiveButton.performClick();
        // Each step puts a new dialog on top, so top() is read again after every click instead of
        // being kept.
        ColumnDialog columns = (ColumnDialog) DialogTestSupport.top();
        DialogTestSupport.click(columns, "4");
        PickerDialog picker = (PickerDialog) DialogTestSupport.top();
        // The value typed into the picker decides the result, not the "4" entry clicked above: 3
        // ends up in columnCount.
        picker.valueView.setText("3");
        picker.positiveButton.performClick();
        assertEquals(3, folder.columnCount);
        // The screen is flagged dirty, and the grid dialog stays open beneath the closed picker.
        assertTrue(AccessibilityHolder.screen.dirty);
        assertTrue(grid.isShowing());
    }

    @Test
    public void batteryLongPressListsTheDetails() {
        Battery battery = new Battery();
        support.load(new FreeScreen(), battery);
        // The sticky broadcast carries level 64, which the details dialog must show as a
        // percentage.
        support.activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 64));
        ((CardView) battery.getView(null)).getChildAt(0).performLongClick();
        // The main looper is drained before top() is read, so anything the long press posted has
        // run.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ActionDialogBuilder details = (ActionDialogBuilder) DialogTestSupport.top();
        assertNotNull(DialogTestSupport.find(details.dialogView, "电量：64%"));
    }
}
