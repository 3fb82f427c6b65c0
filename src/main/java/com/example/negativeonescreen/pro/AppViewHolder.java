/*
 * Holds the icon and three text views of an inflated app row, found once in the constructor so
 * binding doesn't search the view tree.
 */
package com.example.negativeonescreen.pro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class AppViewHolder extends ItemViewHolder {
    public ImageView ivIcon;
    public TextView labelText;
    public TextView activityText;
    public TextView statusText;

    public AppViewHolder(View itemView) {
	super(itemView);
	ivIcon = itemView.findViewById(R.id.app_icon);
	labelText = itemView.findViewById(R.id.app_text);
	activityText = itemView.findViewById(R.id.activity_text);
	statusText = itemView.findViewById(R.id.status_text);
    }
}
