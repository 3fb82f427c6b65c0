/*
 * Builds a dialog around a text field seeded from a Note's content, and the dialog is its own
 * button callback. It takes its Context from the note's view, so the note must return a view for a
 * null argument. A button press either writes the edited text back to the note, rebuilding its
 * layout and marking its host dirty, or sends the text through the system share chooser. Every
 * press ends by dismissing the dialog.
 */
package com.example.negativeonescreen.pro;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.xf.negativeonescreen.pro.nositem.Note;

public final class NoteEditDialog extends AlertDialogBuilder implements DialogCallback {
	private Note note;
	private EditText editText;

    public NoteEditDialog(Note note) {
        // The note's view supplies the Context that the builder holds as context, and the EditText
        // below is created with it.
        super(note.getView(null).getContext());
        this.note = note;
        editText = new EditText(context);
        // The wrap-content height is replaced just below by a fixed 230 dp.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both horizontal margins are 20 dp, converted to pixels by UiUtils.dpToPx.
        marginLayoutParams.leftMargin = marginLayoutParams.rightMargin = (int) UiUtils.dpToPx(20f);
        marginLayoutParams.height = (int) UiUtils.dpToPx(230f);
        editText.setLayoutParams(marginLayoutParams);
        editText.setTextColor(Color.BLACK);
        editText.setGravity(Gravity.START);
        editText.setBackground(null);
        editText.setText(note.content);
        setTitle(R.string.verify_note);
        setPositiveButton(R.string.share, this);
        setNegativeButton(R.string.cancel, this);
        setView(editText);
    }

    @Override
    public final void onDialogButtonClick(int id, AlertDialogBuilder dialogBuilder) {
    	String text = editText.getText().toString();
        // Button id 2 commits the edit; any other id takes the share path.
        if (id == 2) {
        	// When the text is unchanged the rebuild is skipped, so the host is not marked dirty.
        	if (!text.equals(note.content)) {
        		// The note is closed, changed, laid out again and shown, the same sequence the
        		// setting pages run when a field changes.
        		note.onClose();
        		note.content = text;
        		note.updateLayout(true);
        		note.onShow();
        		note.getHost().markDirty();
        	}
        } else if (TextUtils.isEmpty(text)) {
            ToastHelper.getInstance().showToast(R.string.emptycontent);
        } else {
        	String title = context.getString(R.string.share);
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            intent = Intent.createChooser(intent, title);
            // The chooser result is null-checked before it is wrapped in a PendingIntent.
            if (intent != null) {
                try {
                    // The overlay is hidden only when send
                    // succeeds. A failure shows the exception message instead.
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT).send();
                    note.getHost().getSettings().collapse();
                } catch (Exception e) {
                    ToastHelper.getInstance().showMessage(e.getMessage());
                }
            }
        }
        // Runs after every branch, including the empty-text toast and a failed send.
        dismiss();
    }
}
