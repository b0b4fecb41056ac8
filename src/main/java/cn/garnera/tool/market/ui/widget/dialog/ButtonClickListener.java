/*
 * Callback for a BaseDialog button. It receives the dialog whose button was clicked.
 */
package cn.garnera.tool.market.ui.widget.dialog;

public interface ButtonClickListener {
    void onClick(BaseDialog dialog);
}
