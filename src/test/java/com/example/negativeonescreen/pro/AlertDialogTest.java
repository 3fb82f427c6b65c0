/*
 * Robolectric tests of how dialogs close and what their buttons leave behind. The tests cover the
 * note editor's share button, the mask and the guide on the settings screen, and the countdown
 * guide. Each test opens a dialog against DialogTestSupport's window or a real SettingsActivity
 * and clicks views directly. It then checks the dialog's state and the side effects in the item,
 * the preferences and the started intents.
 */
package com.example.negativeonescreen.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.example.xf.negativeonescreen.pro.nositem.FreeScreen;
import com.example.xf.negativeonescreen.pro.nositem.Note;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Dialogs with buttons: 1 is the positive button, 2 the negative one, and a button without a
 * callback just closes its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogTest {
    /**
     * A new instance per test, so each test gets its own activity and a freshly started service.
     */
    private final DialogTestSupport support = new DialogTestSupport();

    @Test
    public void noteEditorSharesOnOneWithoutSaving() {
        Note note = new Note();
        note.content = "milk";
        // load clears the dirty flag, so the assertion below sees only what the dialog did.
        support.load(new FreeScreen(), note);
        NoteEditDialog dialog = new NoteEditDialog(note);
        dialog.show(note.getView(null), Gravity.CENTER);
        ((EditText) DialogTestSupport.find(dialog.dialogView, "milk")).setText("old");
        dialog.positiveButton.performClick();
        assertEquals("milk", note.content);
        assertFalse(AccessibilityHolder.screen.dirty);
        assertFalse(dialog.isShowing());
        // The share leaves a chooser intent on the application's queue of started activities.
        Intent chooser = Shadows.shadowOf(support.activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    @Test
    public void maskClosesAHelpAndTheGuidesSecondButtonSilencesIt() {
        // The switch starts off while no service runs.
        BaseAccessibilityService.instance = null;
        // The activity is built after the service instance is cleared, so its switch starts off.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.helpStorage).performClick();
        // A touch on the mask closes a cancelable dialog.
        DialogTestSupport.latestPopup().getContentView().performClick();
        assertNull(DialogTestSupport.top());

        // With first_open set to true, clicking the switch opens the guide instead of acting at
        // once.
        PreferenceHelper.edit().putBoolean("first_open", true).commit();
        activity.findViewById(R.id.switchHeader).performClick();
        AlertDialogBuilder guide = DialogTestSupport.top();
        guide.negativeButton.performClick();
        assertNull(DialogTestSupport.top());
        // The default is true, so a false here shows the second button wrote the preference.
        assertFalse(PreferenceHelper.getPreferences().getBoolean("first_open", true));
        // The negative button also starts a view intent from the activity.
        assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void guideClosesOnlyThroughItsButtonAfterTheCountdown() {
        GuideCountdownDialog guide = new GuideCountdownDialog(support.activity);
        guide.show(support.root, Gravity.CENTER);
        View countdown = guide.findViewById(R.id.countdown);
        // Both this mask touch and the countdown click below come before the countdown ends and
        // must leave the guide open.
        DialogTestSupport.latestPopup().getContentView().performClick();
        countdown.performClick();
        assertTrue(guide.isShowing());
        // Moving the main looper's clock on by 11 seconds runs out the countdown, after which the
        // button reads "Got it".
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNotNull(DialogTestSupport.find(guide.dialogView, "Got it"));
        countdown.performClick();
        assertFalse(guide.isShowing());
        // Closing through the button also turns the guide preference off.
        assertFalse(PreferenceHelper.getPreferences().getBoolean("guide", true));
    }
}
