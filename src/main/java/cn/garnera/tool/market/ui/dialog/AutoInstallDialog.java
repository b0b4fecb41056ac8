/*
 * Displays a status message in a window that neither takes focus nor receives touches, so input
 * passes to whatever lies beneath while it is shown. The message may be set before or after the
 * dialog is created. setMessage stores it, and once onCreate has found the text view it also
 * writes it straight through.
 */
package cn.garnera.tool.market.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.widget.AutoInstallWaveView;

public final class AutoInstallDialog extends Dialog
{
  private TextView messageView;
  private String message;
  private AutoInstallWaveView waveView;
  
  public AutoInstallDialog(Context context)
  {
    super(context, R.style.AutoInstallDialogStyle);
  }
  
  public final void setMessage(String message)
  {
    this.message = message;
    if (this.messageView != null) {
      this.messageView.setText(message);
    }
  }
  
  @Override
  protected final void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    
    Window window = getWindow();
    window.setType(2005);
    // Not-focusable plus not-touchable sends key and touch events to the windows behind this one.
    window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    setContentView(R.layout.auto_install_dialog);
    messageView = ((TextView)findViewById(R.id.tv_auto_install_msg));
    messageView.setText(message);
  }
}
