/*
 * Robolectric tests that drive a FreeScreen's item menu from start to end. Each test opens the
 * menu on an item, clicks an entry, fills in the dialog it opens and presses the positive button.
 * It then checks the item's fields, its view and the screen's dirty flag. openEntry clears dirty
 * once the menu has closed, so a dirty flag seen later was set by the entry's dialog.
 */
package com.example.negativeonescreen.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.example.xf.negativeonescreen.pro.nositem.FreeScreen;
import com.example.xf.negativeonescreen.pro.nositem.Text;
import com.example.xf.negativeonescreen.pro.nositem.shortcut.SplitScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The item menu a FreeScreen opens on an item, and the dialogs its entries open.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemMenuTest {
    private final DialogTestSupport support = new DialogTestSupport();
    private final FreeScreen host = new FreeScreen();

    private AlertDialogBuilder openEntry(PopupItem item, String entry) {
        // Clicking the item's view through the host opens the item menu as the top dialog.
        host.onItemClick(item.getView(null));
        AlertDialogBuilder menu = DialogTestSupport.top();
        DialogTestSupport.click(menu, entry);
        // A click closes the menu before its dialog opens.
        assertFalse(menu.isShowing());
        AccessibilityHolder.screen.dirty = false;
        return DialogTestSupport.top();
    }

    @Test
    public void backgroundColourPickedReachesTheItem() {
        Text text = new Text();
        support.load(host, text);
        ColorPickerDialog picker = (ColorPickerDialog) openEntry(text, "Background colour");
        // Channels 1 to 3 become the low three bytes, 0x12, 0x34 and 0x56. Channel 0 is left
        // alone, and the expected top byte is 0xFF.
        picker.channels[1].setProgress(0x12);
        picker.channels[2].setProgress(0x34);
        picker.channels[3].setProgress(0x56);
        picker.positiveButton.performClick();
        assertEquals(0xFF123456, text.bgColor);
        assertEquals(0xFF123456, ((ColorDrawable) text.getView(null).getBackground()).getColor());
        assertTrue(AccessibilityHolder.screen.dirty);
        assertNull(DialogTestSupport.top());
    }

    @Test
    public void marginsInsetsNameAndPositionReachTheItem() {
        Text text = new Text();
        support.load(host, text);
        SpacingDialog margins = (SpacingDialog) openEntry(text, "Margins");
        for (int i = 0; i < 4; i++) {
            // The fields get 1 to 4, and a bottom margin of 4 with a left margin of 1 shows that
            // field 0 is the left side and field 3 the bottom.
            margins.fields[i].setText(String.valueOf(i + 1));
        }
        margins.positiveButton.performClick();
        CardView card = (CardView) text.getView(null);
        assertEquals(4, text.bottomMargin);
        assertEquals(1, card.leftMargin);
        assertTrue(AccessibilityHolder.screen.dirty);

        SpacingDialog insets = (SpacingDialog) openEntry(text, "Insets");
        // The empty field gives 0, as the right inset shows, and field 1 sets the top. Insets
        // leave the margins as they were.
        insets.fields[2].setText("");
        insets.fields[1].setText("7");
        insets.positiveButton.performClick();
        assertEquals(7, card.topInset);
        assertEquals(0, text.rightInset);
        assertEquals(1, text.leftMargin);

        InputDialog rename = (InputDialog) openEntry(text, "Rename");
        rename.inputView.setText("Shopping");
        rename.positiveButton.performClick();
        assertEquals("Shopping", text.name);
        assertTrue(AccessibilityHolder.screen.dirty);

        // The picker keeps a value inside its range: the radius goes up to 50.
        PickerDialog radius = (PickerDialog) openEntry(text, "Corner radius");
        // 80 is above the radius limit and is kept at 50.
        radius.valueView.setText("80");
        radius.positiveButton.performClick();
        assertEquals(50, text.radius);
        PickerDialog x = (PickerDialog) openEntry(text, "X");
        // X accepts a negative value and updates both the item and the card's layout params.
        x.valueView.setText("-12");
        x.positiveButton.performClick();
        assertEquals(-12, text.x);
        assertEquals(-12, ((ScreenLayoutParams) card.getLayoutParams()).x);
        assertTrue(AccessibilityHolder.screen.dirty);
    }

    @Test
    public void heightPickedResizesTheCardAtOnce() {
        // With 20 dp per unit, a height of 6 units is 120 dp.
        host.yUnit = 20;
        Text text = new Text();
        support.load(host, text);
        PickerDialog height = (PickerDialog) openEntry(text, "Height");
        height.valueView.setText("6");
        height.positiveButton.performClick();
        // Idling runs the layout pass, so the view's height reflects the new value.
        ShadowLooper.idleMainLooper();
        assertEquals((int) UiUtils.dpToPx(120), text.getView(null).getHeight());
    }

    @Test
    public void iconSettingsAndTextEditorReachTheItem() {
        SplitScreen icon = new SplitScreen();
        Text text = new Text();
        support.load(host, icon, text);
        ColumnDialog settings = (ColumnDialog) openEntry(icon, "Settings");
        // The settings entry opens a column dialog, and its "Icon size" row opens a picker over
        // it.
        DialogTestSupport.click(settings, "Icon size");
        PickerDialog picker = (PickerDialog) DialogTestSupport.top();
        picker.valueView.setText("60");
        picker.positiveButton.performClick();
        assertEquals(60, icon.iconSize);
        // The new size is applied to the icon view in pixels right away.
        assertEquals((int) UiUtils.dpToPx(60), icon.ivIcon.getLayoutParams().width);
        assertTrue(AccessibilityHolder.screen.dirty);

        text.content = "old";
        // A plain click on the Text view, outside the menu, opens the text editor filled with the
        // current content.
        text.getView(null).performClick();
        InputDialog editor = (InputDialog) DialogTestSupport.top();
        assertEquals("old", editor.inputView.getText().toString());
        editor.inputView.setText("new");
        editor.positiveButton.performClick();
        // The card's first child is the text view, which shows the new content.
        assertEquals("new", ((TextView) ((CardView) text.getView(null)).getChildAt(0)).getText().toString());
        assertTrue(AccessibilityHolder.screen.dirty);
        assertNull(DialogTestSupport.top());
    }
}
