/*
 * Finds a launcher favorites content provider that answers queries and checks whether a desktop
 * shortcut exists whose stored intent text contains a given class name. queryShortcut is the only
 * public method. It calls findLauncherUri, which probes the fixed list of provider URIs in array
 * order and returns the first one whose query gives a cursor. It then runs a LIKE query on the
 * intent column of that provider. Nothing is cached, so every queryShortcut call probes the
 * providers again. readShortcut and scanShortcuts copy favorites columns into ShortcutInfo fields,
 * leaving a field unset when the provider lacks that column.
 */
package cn.garnera.tool.market.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 查询桌面快捷方式
 */
public final class LauncherHelper {

	// TODO 因为涉及到对Launcher数据库的直接操作,当出现新的Launcher时需要及时添加
	private static final String[] launcherUris = { "",
			"content://com.android.launcher.settings/favorites?notify=true", // 原生Launcher
			"content://com.android.launcher2.settings/favorites?notify=true",
			"content://com.android.launcher3.settings/favorites?notify=true",
			"content://com.sec.android.app.twlauncher.settings/favorites?notify=true", // samsung
			"content://com.sec.android.app.launcher.settings/favorites?notify=true", // samsung
			"content://com.htc.launcher.settings/favorites?notify=true", // HTC
			"content://com.miui.home.launcher.settings/favorites?notify=true",
			"content://com.miui.home2.settings/favorites?notify=true",
			"content://com.yulong.android.launcher3.settings/favorites?notify=true",
			"content://com.sony.smallapp.launcher.appinfoprovider/favorites?notify=true", }; // Sony

	/**
	 * 查询intent中包含指定类名的快捷方式是否存在
	 * 
	 * @return 存在返回0, 不存在返回-2, 没有可用的Launcher Uri时返回-1
	 * **/
	public static int queryShortcut(Context ctx, String className) {
		// Returns -1 both when no provider answers and, below, when the chosen provider's query
		// returns a null cursor.
		String launcherUri = findLauncherUri(ctx);
		if (launcherUri != null) {
			Uri favoritesUri = Uri.parse(launcherUri);
			String[] proj = new String[] { "title", "intent", "icon" };
			String sel = "intent like ?";
			// Wrapping the name in % makes LIKE a substring match on the intent text, e.g.
			// className "Foo" matches any stored intent containing Foo; a % or _ inside className
			// also acts as a LIKE wildcard.
			String[] selArgs = new String[] { "%" + className + "%" };
			Cursor myCursor = ctx.getContentResolver().query(favoritesUri, proj, sel, selArgs, null);
			if (myCursor != null) {
				int count = myCursor.getCount();
				// Only the row count is used; the projected columns are never read, and the cursor
				// is closed before returning.
				int rs = count > 0 ? 0 : -2; // 存在返回 0
				myCursor.close();
				return rs;
			}
		}
		return -1;
	}

	/**
	 * 读取桌面快捷方式表中当前行
	 * */
	private static ShortcutInfo readShortcut(Cursor c) {
		ShortcutInfo shortcut = new ShortcutInfo();

		// getColumnIndex returns -1 for a column the provider does not have, so each field is
		// copied only when present and otherwise keeps its default.
		int stringFcol = c.getColumnIndex("_id");
		if (stringFcol >= 0)
			shortcut.id = c.getString(stringFcol);

		stringFcol = c.getColumnIndex("title");
		if (stringFcol >= 0)
			shortcut.title = c.getString(stringFcol);

		stringFcol = c.getColumnIndex("intent");
		if (stringFcol >= 0)
			shortcut.intent = c.getString(stringFcol);

		stringFcol = c.getColumnIndex("container");
		if (stringFcol >= 0)
			shortcut.container = c.getString(stringFcol);

		stringFcol = c.getColumnIndex("screen");
		if (stringFcol >= 0)
			shortcut.screen = c.getInt(stringFcol);

		stringFcol = c.getColumnIndex("cellX");
		if (stringFcol >= 0)
			shortcut.cellX = c.getInt(stringFcol);

		stringFcol = c.getColumnIndex("cellY");
		if (stringFcol >= 0)
			shortcut.cellY = c.getInt(stringFcol);

		stringFcol = c.getColumnIndex("itemType");
		if (stringFcol >= 0)
			shortcut.itemType = c.getString(stringFcol);

		stringFcol = c.getColumnIndex("icon");
		// ICON
		if (stringFcol >= 0)
			shortcut.icon = c.getBlob(stringFcol);

		// IconPackage
		stringFcol = c.getColumnIndex("iconPackage");
		if (stringFcol >= 0)
			shortcut.iconPackage = c.getString(stringFcol);

		stringFcol = c.getColumnIndex("iconResource");
		if (stringFcol >= 0)
			shortcut.iconResource = c.getString(stringFcol);

		return shortcut;
	}

	/**
	 * 查找launcherUris 利用ContentResolver测试
	 * 
	 * @param ctx
	 * @return 可用的Uri, 找不到时返回null
	 */
	private static String findLauncherUri(Context ctx) {
		String suitableUri;
		Uri favoritesUri;
		// One try covers the whole loop, so an exception thrown while probing any URI ends probing
		// and yields null even if later entries would answer.
		try {

			for (int i = 0; i < launcherUris.length; i++) {
				// 注意!!!!!!
				// 利用ContentResolver对launcher数据库直接操作时需要Uri来打开,所以有了launcherUris
				favoritesUri = Uri.parse(launcherUris[i]);

				// 先测试能否查询, 再决定使用该Uri
				Cursor tmp = ctx.getContentResolver().query(favoritesUri, null, null, null, null);
				if (tmp != null) {
					// The probe cursor is closed before returning because only the URI string goes
					// back to the caller, which opens its own cursor.
					tmp.close();
					suitableUri = launcherUris[i];
					return suitableUri;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	


	/**
	 * 扫描桌面快捷方式
	 * 
	 * 1. 查找系统快捷方式
	 * 
	 * @param ctx
	 * @param launcherUri
	 */
	private static void scanShortcuts(Context ctx, String launcherUri) {

		Uri favoritesUri = Uri.parse(launcherUri);
		String[] proj = new String[] { "title", "intent", "icon" };
		String sel = "intent like ? ";
		String[] selArgs = new String[] { "cn.garnera.tool.optimize.ui.activity.OneKeyCleanActivity" };

		Cursor myCursor = ctx.getContentResolver().query(favoritesUri, proj, sel, selArgs, null);
		if (myCursor != null) {
			// Each row is read into a new ShortcutInfo with the same per-column presence checks as
			// readShortcut.
			while (myCursor.moveToNext()) {
				ShortcutInfo shortcut = new ShortcutInfo();

				int stringFcol = myCursor.getColumnIndex("_id");
				if (stringFcol >= 0)
					shortcut.id = myCursor.getString(stringFcol);

				stringFcol = myCursor.getColumnIndex("title");
				if (stringFcol >= 0)
					shortcut.title = myCursor.getString(stringFcol);

				stringFcol = myCursor.getColumnIndex("intent");
				if (stringFcol >= 0)
					shortcut.intent = myCursor.getString(stringFcol);

				stringFcol = myCursor.getColumnIndex("container");
				if (stringFcol >= 0)
					shortcut.container = myCursor.getString(stringFcol);

				stringFcol = myCursor.getColumnIndex("screen");
				if (stringFcol >= 0)
					shortcut.screen = myCursor.getInt(stringFcol);

				stringFcol = myCursor.getColumnIndex("cellX");
				if (stringFcol >= 0)
					shortcut.cellX = myCursor.getInt(stringFcol);

				stringFcol = myCursor.getColumnIndex("cellY");
				if (stringFcol >= 0)
					shortcut.cellY = myCursor.getInt(stringFcol);

				stringFcol = myCursor.getColumnIndex("itemType");
				if (stringFcol >= 0)
					shortcut.itemType = myCursor.getString(stringFcol);

				stringFcol = myCursor.getColumnIndex("icon");
				// ICON
				if (stringFcol >= 0)
					shortcut.icon = myCursor.getBlob(stringFcol);

				// IconPackage
				stringFcol = myCursor.getColumnIndex("iconPackage");
				if (stringFcol >= 0)
					shortcut.iconPackage = myCursor.getString(stringFcol);

				stringFcol = myCursor.getColumnIndex("iconResource");
				if (stringFcol >= 0)
					shortcut.iconResource = myCursor.getString(stringFcol);

				// TODO 添加到数据库,可能需要移除图标
			}
			myCursor.close();
		}
	}
}
