/*
 * Handles the course button of Navigator.showUpdateDialog by dismissing the dialog first and then
 * opening the safety course through Navigator.openCourse with the stored context.
 */
package cn.garnera.tool.market.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

final class CourseDialogClickListener implements View.OnClickListener {
    final Dialog dialog;
    final Context ctx;

    CourseDialogClickListener(Dialog dialog, Context ctx) {
        this.dialog = dialog;
        this.ctx = ctx;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        Navigator.openCourse(ctx);
    }
}
