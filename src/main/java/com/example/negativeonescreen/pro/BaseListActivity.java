/*
 * Base screen for list activities: onCreate builds a white window with dark bar icons, a title, a
 * vertical RecyclerView, a progress bar, a close button and a round avatar, and attaches swipe
 * handling. Subclasses fill the list, call hideProgress when loading ends and implement
 * onItemSwiped, which SwipeCallback calls; avatar clicks go to the subclass's onClick.
 */
package com.example.negativeonescreen.pro;

import android.support.v7.widget.helper.ItemTouchHelper;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class BaseListActivity extends Activity implements View.OnClickListener {
    public RecyclerView recyclerView;
    private TextView titleView;
    private ProgressBar progressBar;
    private ImageView closeButton;
    private ImageView avatarImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
        // Light bar flags make status and navigation icons dark, so they stay visible on the white
        // background set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        getWindow().setStatusBarColor(Color.WHITE);
	setContentView(R.layout.activity_list);
	titleView = findViewById(R.id.titleView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
	// swiping an item away reports its position to onItemSwiped
	new ItemTouchHelper(new SwipeCallback(this)).attachToRecyclerView(recyclerView);
        progressBar = findViewById(R.id.progressBar);
        closeButton = findViewById(R.id.backButton);
	avatarImage = findViewById(R.id.avatarImage);
	avatarImage.setOnClickListener(this);
	avatarImage.setClipToOutline(true);
	// Clipping to this outline with a 25dp radius rounds the avatar.
	avatarImage.setOutlineProvider(new RoundOutlineProvider(UiUtils.dpToPx(25)));
    }

    @Override
    public void setTitle(CharSequence title) {
	super.setTitle(title);
	// titleView is null until onCreate finds it, so an earlier call only sets the activity title.
	if(titleView != null)
	    titleView.setText(title);
    }

    protected final void hideProgress() {
	progressBar.setVisibility(View.GONE);
    }

    protected abstract void onItemSwiped(int position);

    public final void setCloseButtonHidden(boolean hidden) {
	closeButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
