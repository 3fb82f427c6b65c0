package com.example.xf.negativeonescreen.pro.nositem;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.example.negativeonescreen.pro.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Where the page and a folder put their items.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderTest extends ItemTestBase {
    @Test
    public void freeScreenPlacesCardsByGridUnits() throws Exception {
        // The display's shorter side, 320 px, in 32 columns: 10 px a column, and rows as high.
        Website item = new Website();
        item.x = 2;
        item.width = 8;
        item.height = 5;
        item.leftMargin = 3;
        item.leftInset = 4;
        item.showTitle = true;
        item.name = "Web";
        Note wide = new Note();
        wide.x = 30;
        page.list = new ArrayList<>(Arrays.asList(item, wide));
        show();
        idle();
        CardView card = (CardView) item.getView(null);
        assertEquals(20, card.getLeft());
        assertEquals(300, card.getTop());
        assertEquals(80, card.getWidth());
        assertEquals(50, card.getHeight());
        assertEquals("Web", card.title);
        assertEquals(7, content(item).getLeft());
        assertEquals(card.titleBounds.height() + 2 * 6, content(item).getTop());
        // A width of 0 reaches the right edge.
        assertEquals(20, wide.getView(null).getWidth());
    }

    @Test
    public void folderGridHasColumnCountColumns() throws Exception {
        Folder folder = new Folder();
        folder.list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            folder.list.add(new Website());
        }
        folder.columnCount = 2;
        add(folder);
        idle();
        View third = ((Website) folder.list.get(2)).getView(null);
        View second = ((Website) folder.list.get(1)).getView(null);
        assertEquals(2, folder.gridLayout.columnCount);
        assertEquals(second.getWidth(), second.getLeft());
        assertEquals(0, third.getLeft());
        assertEquals(second.getHeight(), third.getTop());
    }
}
