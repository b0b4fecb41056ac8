/*
 * Message dialog built on BaseDialog. On first use, setMessage creates a text view and measures
 * the message with that view's paint to see whether it fits in about a third of the screen height.
 * It then either adds the view directly to the panel or wraps it in a ScrollView of that height.
 * countPages does the measuring with a StaticLayout built at the text's usable width.
 */
package cn.garnera.tool.market.ui.widget.dialog;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.ui.widget.JustifyTextView;
import cn.garnera.tool.market.R;

public final class MessageDialog extends BaseDialog {

    public MessageDialog(Context context) {
        super(context);
    }

    /**
     * 根据屏幕大小计算出总页数
     *
     * @param textView   用于测量的文字控件
     * @param text       显示文字
     * @param screenW    可用屏幕宽度
     * @param textHeight 文字可用高度
     * @return 页数
     */
    private static int countPages(TextView textView, String text, int screenW,
                                  int textHeight) {
        int pageCount = 1;
        // Uses the view's own paint, already set to 16 dp text, so the measured lines follow the
        // size the view will draw. Line spacing adds 6 dp per line.
        StaticLayout layout = new StaticLayout(text,
                textView.getPaint(), screenW, Layout.Alignment.ALIGN_NORMAL,
                1, AppUtils.dipToPx(6), true);

        int nLines = layout.getLineCount() - 1;
        int nLastShowLine = layout.getLineForVertical(textHeight);
        int absHeight = layout.getLineBottom(nLastShowLine);
        // Text that ends at or above the limit counts as one page, and so does text of a single
        // line.
        if (nLines > 0 && nLastShowLine > 0 && absHeight > textHeight) {
            pageCount = (int) Math.ceil(nLines / (double) nLastShowLine);
        } else {
            int[] arrayOfInt = new int[1];
            arrayOfInt[0] = 0;
        }
        return pageCount;
    }

    public final void setMessageRes(int messageRes) {
        setMessage(AppUtils.getStringById(messageRes));
    }

    public final void setMessage(final String message) {
        // The layout choice is made only on the first call. Later messages reuse the same view and
        // container whatever their length.
        if (this.messageView == null) {
            this.messageView = new JustifyTextView(this.context);
            this.messageView.setGravity(131);
            this.messageView.setTextSize(1, 16.0F);
            this.messageView.setTextColor(AppUtils.getColor2(R.color.normal_text_color));

            this.messageView.setPadding(AppUtils.dipToPx(16),
                    AppUtils.dipToPx(16), AppUtils.dipToPx(16),
                    AppUtils.dipToPx(20));
            // The width subtracts the 16 dp left and right padding. The height is a third of the
            // screen minus the 16 dp top and 20 dp bottom padding.
            int pageCount = countPages(
                    this.messageView,
                    message,
                    AppUtils.getScreenWidth() - AppUtils.dipToPx(32),
                    AppUtils.getScreenHeight() / 3 - AppUtils.dipToPx(36));

            // Only whether the count is above one matters here: longer text gets a ScrollView
            // fixed at a third of the screen height.
            if (pageCount > 1) {
                ScrollView scrollView = new ScrollView(this.context);
                scrollView.addView(this.messageView);
                ((LinearLayout) this.contentView)
                        .addView(
                                scrollView,
                                new RelativeLayout.LayoutParams(-1, AppUtils
                                        .getScreenHeight() / 3));
            } else {
                ((LinearLayout) this.contentView).addView(this.messageView);
            }
        }
        this.messageView.setText(message);
    }

    private TextView messageView;
    private LinearLayout contentLayout;
}
