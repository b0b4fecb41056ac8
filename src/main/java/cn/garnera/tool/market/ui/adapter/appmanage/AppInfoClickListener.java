/*
 * Shows an info dialog for one FileItem of the SectionListAdapter when clicked, with the item's
 * label, formatted size and package icon. The cancel button gets a DismissClickListener and the
 * yes button an UninstallClickListener. Both receive this listener and the dialog, so they reach
 * the adapter and the entry through its fields.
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
import cn.garnera.tool.market.selection.FileItem;

final class AppInfoClickListener implements View.OnClickListener {
    final FileItem entry;
    final SectionListAdapter adapter;

    AppInfoClickListener(final SectionListAdapter adapter, FileItem entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        View view = View.inflate(adapter.context, R.layout.dialog_info, null);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        // The dialog is shown before its views are filled in, which works because view is the
        // inflated layout held here and is not looked up through the dialog.
        dialog.show();

        ImageView icon = (ImageView) view.findViewById(R.id.imageView_icon);
        TextView title = (TextView) view.findViewById(R.id.textView_title);
        TextView info = (TextView) view.findViewById(R.id.textView_info);

        title.setText(entry.label);

        StringBuilder builder1 = new StringBuilder();
        // The info text is the localized size label, a space, and entry.size in bytes formatted by
        // Android's Formatter for the context's locale.
        builder1.append(adapter.context.getString(R.string.size)).append(" ")
                .append(Formatter.formatFileSize(adapter.context, entry.size));
        info.setText(builder1.toString());

        int size = AppUtils.dipToPx(28);
        // The default app drawable stays until ImageLoader sets the package icon. The icon is
        // requested with type 2, as a square of 28 dp converted to pixels.
        icon.setImageResource(R.drawable.ic_app);
        ImageLoader.display(ImageRequest.obtain(entry.packageName, 2, size, size), icon);

        view.findViewById(R.id.textView_cancel).setOnClickListener(new DismissClickListener(this, dialog));
        view.findViewById(R.id.textView_yes).setOnClickListener(new UninstallClickListener(this, dialog));
    }
}
