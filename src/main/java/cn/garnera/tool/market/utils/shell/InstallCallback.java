/*
 * Collects the root shell's output for one pm install command. When the command finishes, it turns
 * that text into the install state of a Result.ResultBuilder shared with
 * RootManager.installPackage, which builds the result after the shell finishes.
 */
package cn.garnera.tool.market.utils.shell;

import android.text.TextUtils;

import com.chrisplus.rootmanager.container.Command;
import com.chrisplus.rootmanager.container.Result;

final class InstallCallback extends Command {
	
	final RootManager owner;
	final StringBuilder output;
	final Result.ResultBuilder session;
    InstallCallback(RootManager rootManager, String[] commands, StringBuilder sb, Result.ResultBuilder builder) {
		super(commands);
		owner=rootManager;
		output=sb;
		session=builder;
	}

	@Override
	public final void onFinished(int id) {
		// 安装命令执行结束后，分析输出的字符串，如果包含success字段
      // 说明输出执行成功;否则说明命令出错。
        String string = output.toString();
        // Empty output, unrecognised text and unlisted FAILED codes all end in the same setInstallFailed() state.
        if(TextUtils.isEmpty(string)) {
            session.setInstallFailed();
        }else if(string.contains("success")||string.contains("Success")) {
            session.setInstallSuccess();
        }else if(string.contains("failed")||string.contains("FAILED")) {
            // Specific codes are only examined once "failed" or "FAILED" was found, e.g. text with
            // FAILED_INSUFFICIENT_STORAGE passes the outer test and maps to the no-space state.
            if (string.contains("FAILED_INSUFFICIENT_STORAGE")) {
                session.setInstallFailedNoSpace();
            } else if (string.contains("FAILED_INCONSISTENT_CERTIFICATES")) {
                session.setInstallFailedWrongCer();
            } else if (string.contains("FAILED_CONTAINER_ERROR")) {
                session.setInstallFailedWrongCer();
            }else {
                session.setInstallFailed();
            }
        }else {
            session.setInstallFailed();
        }
  
	}
	
	@Override
	public final void onUpdate(int id, final String line) {
		// Each line is stored with its own newline, so the finished text keeps the shell's line
		// breaks.
		output.append(line + "\n");
	}
}
