/*
 * Shows a fixed message in a dialog that touching outside does not cancel. The text is applied
 * only in onCreate, so setMessage has to be called before the dialog is first shown. A null
 * message leaves the layout's own text in place.
 */
package cn.garnera.tool.market.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.garnera.tool.market.R;

public class MessageDialog extends Dialog
{
  private String message;
  
  private MessageDialog(Context context)
  {
    super(context, R.style.loading_dialog_style);
    setCanceledOnTouchOutside(false);
  }

  public MessageDialog(Context context, byte ignored)
  {
    super(context, R.style.loading_dialog_style);
    setCanceledOnTouchOutside(false);
  }
  
  public final void setMessage(String message)
  {
    this.message = message;
  }
  
  @Override
  protected final void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.msg_dialog);
    if (message != null) {
      ((TextView)findViewById(R.id.tv_msg)).setText(message);
    }
  }
}
