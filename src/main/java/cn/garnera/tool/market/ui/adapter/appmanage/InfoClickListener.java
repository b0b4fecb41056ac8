/*
 * Opens a dialog about one MediaItem when its row is clicked. The dialog shows the file name as
 * its title, then a line with the file size and a line with the last-modified date. The close
 * button only dismisses the dialog through DismissClickListener2. The confirm button hands the
 * same item and dialog to DeleteClickListener, which removes the file and updates the adapter.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.app.AlertDialog;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.FileUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.selection.MediaItem;

final class InfoClickListener implements View.OnClickListener {
    final SectionListAdapter adapter;
    MediaItem item;

    private InfoClickListener(SectionListAdapter adapter, MediaItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        View inflate = View.inflate(this.adapter.context, R.layout.dialog_media_info, null);
        builder.setView(inflate);
        AlertDialog create = builder.create();
        // The dialog is shown before its views are filled; the inflated layout is kept in inflate,
        // so the lookups below still reach the views on screen.
        create.show();
        ImageView imageView = (ImageView) inflate.findViewById(R.id.item_icon);
        TextView textView = (TextView) inflate.findViewById(R.id.text_title);
        TextView textView2 = (TextView) inflate.findViewById(R.id.item_title);
        textView.setText(FileUtils.getFileName(this.item.path));
        // lastModified is read as epoch milliseconds and formatted as year-month-day in the
        // default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(this.item.lastModified);
        StringBuilder append = new StringBuilder()
                .append(this.adapter.context.getString(R.string.title_info_path)).append(" ");
        textView2.setText(append.append(Formatter
                        .formatFileSize(this.adapter.context, this.item.size)).append("\n")
                        .append(this.adapter.context.getString(R.string.title_info_date)).append(" ")
                        .append(simpleDateFormat.format(date)).toString());
        AppUtils.dipToPx(28);
        imageView.setImageResource(R.drawable.default_media_icon);
        // Both buttons receive the same dialog, so either one can dismiss it.
        inflate.findViewById(R.id.dialog_close).setOnClickListener(new DismissClickListener2(this, create));
        inflate.findViewById(R.id.dialog_confirm).setOnClickListener(
                new DeleteClickListener(this, create));
    }
}
