/*
 * Callback for a root shell running id: any output line whose lowercase form contains "uid=0" sets
 * the static RootManager.rootGranted flag, which probeRoot reads after the shell finishes;
 * onFinished does nothing.
 */
package cn.garnera.tool.market.utils.shell;

final class RootCheckCallback extends com.chrisplus.rootmanager.container.Command {
	RootCheckCallback(RootManager rootManager, String... commands) {
		super(commands);
		owner=rootManager;
	}

	final RootManager owner;

	@Override
	public final void onFinished(int id) {
	}

	@Override
	public final void onUpdate(int id, String line) {
		// "id"命令输出包含uid=0说明有root权限
		if ((line != null) && (line.toLowerCase().contains("uid=0"))) {
            RootManager.rootGranted = true;
        }
	}
}
