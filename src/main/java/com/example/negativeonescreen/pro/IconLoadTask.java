/*
 * Resolves an icon name to a Drawable on a background thread and then applies it to an ImageView
 * on the main thread, using one Runnable for both passes. The background pass stores its result in
 * the icon field and posts the same task through AppExecutors, and run then sees the main looper
 * and applies the drawable. A name is tried as an absolute image file, a .jpg in the workspace
 * image folder, an ic/ or id/ resource reference, an icon-pack mapping and an application icon,
 * with a placeholder as the last step.
 */
package com.example.negativeonescreen.pro;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

final class IconLoadTask implements Runnable{

    final IconLoader owner;
    final String iconName;
    final ImageView imageView;

    IconLoadTask(IconLoader owner, String iconName, ImageView imageView){
        this.owner = owner;
        this.iconName = iconName;
        this.imageView = imageView;
    }

    private Drawable icon;

    @Override
    public final void run() {
        // On the main thread the loaded icon is applied; otherwise it is loaded in the background
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // IconLoader tags the view with the requested name before queuing, so if the view has
            // since been given another name the stale result is dropped.
            if(iconName.equals(imageView.getTag()))
                imageView.setImageDrawable(icon);
            // Drops the drawable reference once it has been handed to the view.
            icon = null;
            return;
        }
        try {
            if(iconName.startsWith("/")) {
                String filePath = iconName;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode reads only the image dimensions, so the sample size can be
                // chosen before any pixels are allocated.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, options);
                int width = imageView.getWidth();
                int height = imageView.getHeight();
                // The sample size is the smaller of the width and height ratios: a 1000x800 file
                // for a 200x200 view gives min(5, 4) = 4. An unmeasured width falls back to the
                // screen width, and BitmapFactory treats values below 1 as 1.
                int ratio = width != 0?options.outWidth / width:options.outWidth / imageView.getContext().getResources().getDisplayMetrics().widthPixels;
                if (height != 0)
                    ratio = Math.min(ratio, options.outHeight / height);
                options.inSampleSize = ratio;
                options.inJustDecodeBounds = false;
                icon = new BitmapDrawable(imageView.getContext().getResources(), BitmapFactory.decodeFile(filePath, options));
                return;
            } else if (iconName.endsWith(".jpg")) {
                // Bare .jpg names are looked up in the workspace image folder and scaled the same
                // way as absolute paths.
                String filePath = UiUtils.getWorkspacePath()+ "/image/"  + iconName;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, options);
                int width = imageView.getWidth();
                int height = imageView.getHeight();
                int ratio = width != 0?options.outWidth / width:options.outWidth / imageView.getContext().getResources().getDisplayMetrics().widthPixels;
                if (height != 0)
                    ratio = Math.min(ratio, options.outHeight / height);
                options.inSampleSize = ratio;
                options.inJustDecodeBounds = false;
                icon = new BitmapDrawable(imageView.getContext().getResources(), BitmapFactory.decodeFile(filePath, options));
                return;
            }

            String packageName = iconName;
            // Names of the form ic/<package>/<drawable name> or id/<package>/<number> point into
            // another app's resources; id parses the third part as the resource number, while ic
            // looks it up by name.
            if(iconName.startsWith("ic/") || iconName.startsWith("id/")){
                String[] split = iconName.split("/");
                Resources res = imageView.getContext().getPackageManager().getResourcesForApplication(split[1]);
                try {
                    icon = res.getDrawable("id".equals(split[0])?Integer.valueOf(split[2]):res.getIdentifier(split[2], "drawable", split[1]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If that lookup fails, later fallbacks search by the referenced package instead
                // of by the whole name.
                if (icon == null) {
                    packageName = split[1];
                }
            }

            // An icon pack maps packages to its own drawables through its appfilter XML; the first
            // matching item is used.
            if(icon == null && owner.iconPack != null) {
                Resources res = imageView.getContext().getPackageManager().getResourcesForApplication(owner.iconPack);
                XmlResourceParser xrp = res.getXml(res.getIdentifier("appfilter", "xml", owner.iconPack));
                try {
                    int eventType = xrp.getEventType();
                    while (eventType != XmlResourceParser.END_DOCUMENT) {
                        if (eventType == XmlResourceParser.START_TAG && "item".equals(xrp.getName())) {
                            // Matches items whose first attribute holds the package name and "/"
                            // right after "{"; the second attribute names the drawable.
                            String packageValue = xrp.getAttributeValue(0);
                            int startIndex = packageValue.indexOf("{") + 1;
                            // For a value such as X{com.foo/Bar}, the text after the brace must
                            // begin with the package name followed by a slash.
                            if(startIndex != -1 && packageValue.startsWith(packageName + "/", startIndex)) {
                                String drawableValue = xrp.getAttributeValue(1);
                                xrp.close();
                                icon = res.getDrawable(res.getIdentifier(drawableValue, "drawable", owner.iconPack));
                                break;
                            }
                        }
                        eventType = xrp.next();
                    }
                } finally {
                    xrp.close();
                }
            }

            if(icon == null) {
                // An unknown package throws here, and the exception leads on to the placeholder.
                icon = imageView.getContext().getPackageManager().getApplicationIcon(packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (icon == null) {
                icon = imageView.getContext().getDrawable(R.drawable.ic_crop_square);
            }
            // Posting from finally makes sure the main-thread pass runs even after an exception.
            AppExecutors.getInstance().postToMainThread(this);
        }
    }
}
