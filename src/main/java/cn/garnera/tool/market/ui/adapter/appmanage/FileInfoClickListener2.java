/*
 * Opens an info dialog for one AppItem of the SectionListAdapter, titled with the file name of its
 * path and listing its size and last-modified date. Unlike the package dialog, it shows a fixed
 * file icon and makes no image request. Its buttons go to CancelFileClickListener and
 * DeleteFileTask; DeleteFileTask works on the adapter's uninstallSection.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.app.AlertDialog;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.FileUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.selection.AppItem;

import java.text.SimpleDateFormat;
import java.util.Date;

final class FileInfoClickListener2 implements View.OnClickListener {
    final AppItem file;
    final SectionListAdapter adapter;

    private FileInfoClickListener2(final SectionListAdapter adapter, AppItem file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        View view = View.inflate(adapter.context, R.layout.dialog_info, null);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.show();

        ImageView icon = (ImageView) view.findViewById(R.id.imageView_icon);
        TextView title = (TextView) view.findViewById(R.id.textView_title);
        TextView textView = (TextView) view.findViewById(R.id.textView_info);

        // The title is only the name returned by FileUtils.getFileName, not the full path shown
        // elsewhere.
        title.setText(FileUtils.getFileName(file.path));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(file.lastModified);

        StringBuilder builder1 = new StringBuilder();
        builder1.append(adapter.context.getString(R.string.size)).append(" ")
                .append(Formatter.formatFileSize(adapter.context, file.size)).append("\n");

        // No newline follows the date, so the info text has exactly two lines: size and
        // last-modified date in year-month-day form.
        builder1.append(adapter.context.getString(R.string.last_modify)).append(" ")
                .append(sdf.format(date));

        textView.setText(builder1.toString());

        AppUtils.dipToPx(28);
        // A fixed file drawable is used, and no ImageLoader request is made for this dialog.
        icon.setImageResource(R.drawable.ic_file_app);

        view.findViewById(R.id.textView_cancel).setOnClickListener(new CancelFileClickListener(this, dialog));
        // The yes button deletes the file and removes it from uninstallSection through
        // DeleteFileTask.
        view.findViewById(R.id.textView_yes).setOnClickListener(new DeleteFileTask(this, dialog));
    }
}
