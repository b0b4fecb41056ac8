package cn.garnera.tool.market.ui.dialog;

import android.content.Context;

/**
 * The blocking message dialog under the name the account screens use for their waits.
 */
public class LoadingDialog extends MessageDialog
{
  public LoadingDialog(Context context, byte ignored)
  {
    super(context, ignored);
  }
}
