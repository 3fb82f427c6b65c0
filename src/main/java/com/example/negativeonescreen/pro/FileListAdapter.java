/*
 * Lists a File array as rows with a folder or document icon, the name, a detail line and a select
 * button. For a folder the detail line holds its child count; for a file it holds the size rounded
 * to one decimal with a B, K, M or G unit. The last-modified time follows in both cases.
 * selectFiles decides which rows show the select button. The row and the button share one click
 * listener, and each carries the position as its tag.
 */
package com.example.negativeonescreen.pro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class FileListAdapter extends BaseItemAdapter<ItemViewHolder> {

    private View.OnClickListener clickListener;
    private DateFormat dateFormat;
    private boolean selectFiles;

    /**
     * Public and assigned directly; this class does not refresh its rows when the array changes.
     */
    public File[] files;


    public FileListAdapter(boolean selectFiles, View.OnClickListener clickListener) {
        this.selectFiles = selectFiles;
        this.clickListener = clickListener;
        // The pattern is formatted in the default locale.
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        FileItemHolder fileHolder = (FileItemHolder) holder;
        fileHolder.itemView.setTag(Integer.valueOf(position));
        fileHolder.selectView.setTag(Integer.valueOf(position));
        File file = this.files[position];
        fileHolder.ivIcon.setImageResource(file.isDirectory() ? R.drawable.ic_folder_open : R.drawable.ic_document);
        fileHolder.titleView.setText(file.getName());
        if (file.isDirectory()) {
            // listFiles returns null when the folder cannot be listed, and that case is shown as
            // 0.
            File[] files = file.listFiles();
            TextView textView = fileHolder.sizeView;
            int length = files == null ? 0 : files.length;
            textView.setText(String.valueOf(length));
        } else {
            long fileSize = file.length();
            StringBuilder detailBuilder = new StringBuilder();
            // Each branch divides by its unit and rounds to one decimal: 1536 bytes is below
            // 1048576, so 1536 / 1024 = 1.5, times 10 gives 15, Math.round gives 15, and 15 / 10.0
            // gives 1.5, shown as "1.5K".
            if (fileSize < 1024) {
                // Dividing the rounded int by the double 10.0 yields a double, so 512 bytes shows
                // as "512.0B".
                detailBuilder.append(Math.round(((float) fileSize) * 10.0f) / 10.0);
                detailBuilder.append("B");
            } else if (fileSize < 1048576) {
                detailBuilder.append(Math.round((((float) fileSize) / 1024.0f) * 10.0f) / 10.0);
                detailBuilder.append("K");
            } else if (fileSize < 1073741824) {
                detailBuilder.append(Math.round((((float) fileSize) / 1048576.0f) * 10.0f) / 10.0);
                detailBuilder.append("M");
            } else {
                // 1.07374176E9f is 1024 × 1024 × 1024 written as a float.
                detailBuilder.append(Math.round((((float) fileSize) / 1.07374176E9f) * 10.0f) / 10.0);
                detailBuilder.append("G");
            }
            fileHolder.sizeView.setText(detailBuilder.toString());
        }
        // append adds to the text set just above, so this must come after the size or count is
        // written.
        fileHolder.sizeView.append("  |  " + this.dateFormat.format(Long.valueOf(file.lastModified())));
        // The select button is shown for files in file mode and for folders in folder mode
        int i = (this.selectFiles || !file.isDirectory()) && (!this.selectFiles || !file.isFile()) ? View.INVISIBLE : View.VISIBLE;
        fileHolder.selectView.setVisibility(i);
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FileItemHolder holder = new FileItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_file_item, parent, false));
        holder.itemView.setOnClickListener(this.clickListener);
        // The select button uses the same listener as the row, and both carry the same position
        // tag.
        holder.selectView.setOnClickListener(this.clickListener);
        return holder;
    }

    @Override
    public final int getItemCount() {
        if (this.files == null) {
            return 0;
        }
        return this.files.length;
    }
}
