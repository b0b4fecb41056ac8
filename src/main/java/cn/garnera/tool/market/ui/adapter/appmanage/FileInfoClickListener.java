/*
 * Opens an info dialog for one PackageItem of the SectionListAdapter, listing its size, path,
 * last-modified date and package name, and wires the dialog's buttons. Cancel gets
 * CancelClickListener and yes gets DeleteFileClickListener. For some states a share view also gets
 * ShareClickListener. Each of these receives this listener and the dialog, so it can read entry
 * and adapter from here. The delete path works on the adapter's upgradeSection.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.app.AlertDialog;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.image.ImageLoader;
import cn.garnera.lib.image.ImageRequest;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.selection.ApkState;
import cn.garnera.tool.market.selection.PackageItem;

import java.text.SimpleDateFormat;
import java.util.Date;

final class FileInfoClickListener implements View.OnClickListener {
    final PackageItem entry;
    final SectionListAdapter adapter;

    FileInfoClickListener(final SectionListAdapter adapter, PackageItem entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        View view = View.inflate(adapter.context, R.layout.dialog_info, null);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        // Showing the dialog before filling it is fine, because view is the inflated layout kept
        // in this method.
        dialog.show();

        ImageView iconView = (ImageView) view.findViewById(R.id.imageView_icon);
        TextView titleView = (TextView) view.findViewById(R.id.textView_title);
        TextView infoView = (TextView) view.findViewById(R.id.textView_info);
        TextView shareView = (TextView) view.findViewById(R.id.textView_share);

        // A new SimpleDateFormat is made on each click. lastModified is read as milliseconds since
        // the epoch and printed as year-month-day in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(entry.lastModified);

        titleView.setText(entry.label);

        StringBuilder builder1 = new StringBuilder();
        builder1.append(adapter.context.getString(R.string.size)).append(" ")
                .append(Formatter.formatFileSize(adapter.context, entry.size)).append("\n");

        // Each line is a localized label, a space and the value, with newline separators, so the
        // info view shows four lines: size, path, last-modified date and package name.
        builder1.append(adapter.context.getString(R.string.path)).append(" ").append(entry.path).append("\n");
        builder1.append(adapter.context.getString(R.string.last_modify)).append(" ")
                .append(sdf.format(date)).append("\n");
        builder1.append(adapter.context.getString(R.string.package_name)).append(" ").append(entry.packageName);

        infoView.setText(builder1.toString());

        // state is compared with ApkState values here. The share action appears only for the
        // NEWER_VERSION and INSTALLED states.
        if (entry.state == ApkState.NEWER_VERSION || entry.state == ApkState.INSTALLED) {
            shareView.setVisibility(View.VISIBLE);
            // The share view is only made visible here, so for other states it keeps whatever
            // visibility the dialog_info layout gives it.
            shareView.setOnClickListener(new ShareClickListener(this, dialog));
        }

        // Icons are read from the APK file, with type 3, only when the state is not
        // NOT_INSTALLED. Otherwise the layout's default image stays.
        if (entry.state != ApkState.NOT_INSTALLED) {
            int size = AppUtils.dipToPx(28);
            iconView.setImageResource(R.drawable.ic_app);

            ImageLoader.display(ImageRequest.obtain(entry.path, 3, size, size), iconView);
        }

        view.findViewById(R.id.textView_cancel).setOnClickListener(new CancelClickListener(this, dialog));
        // Confirming deletes the file at entry.path and removes the entry from upgradeSection
        // through DeleteFileClickListener.
        view.findViewById(R.id.textView_yes).setOnClickListener(new DeleteFileClickListener(this, dialog));
    }
}
