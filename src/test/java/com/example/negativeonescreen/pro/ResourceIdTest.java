package com.example.negativeonescreen.pro;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each id the code writes as a number reads back the resource the code means by it.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdTest {
    @Test
    public void numericIdsNameTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        assertEquals(R.string.ERROR_ACTIVITY_NOT_FOUND, 2131361837);
        assertEquals(res.getString(R.string.ERROR_ACTIVITY_NOT_FOUND), context.getString(2131361837));
        int[][] pinned = {
                {R.string.folder_add_item, 2131361798}, {R.string.brightness_fade_while_dragging, 2131361803},
                {R.string.brightness_color, 2131361847}, {R.string.folder_column_count, 2131361848},
                {R.string.folder_remove_item, 2131361861}, {R.string.folder_edit_item, 2131361869},
                {R.string.item_height, 2131361890}, {R.string.brightness_max_value, 2131361919},
                {R.string.folder_set_columns, 2131361920}, {R.string.screen_grid_width, 2131362010},
                {R.string.item_width, 2131362011}, {R.string.screen_grid_y_unit, 2131362015},
                {R.array.activity_pick_options, 2130771968}, {R.array.free_screen_item_extra_edit_options, 2130771976},
                {R.drawable.theme, 2131034207}, {R.drawable.title, 2131034208}, {R.drawable.x, 2131034221},
                {R.drawable.y, 2131034222}, {R.drawable.w, 2131034217}, {R.drawable.h, 2131034150},
                {R.drawable.corner, 2131034133}, {R.drawable.rotate, 2131034193},
                {R.id.seekbar, 2131099728}, {R.id.color, 2131099666}, {R.layout.actionbar_layout, 2131230721}};
        for (int[] pair : pinned) {
            assertEquals(res.getResourceName(pair[0]), res.getResourceName(pair[1]));
        }
        assertEquals(6, res.getStringArray(2130771976).length);
        assertEquals(9, res.getStringArray(R.array.item_menu).length);
    }
}
