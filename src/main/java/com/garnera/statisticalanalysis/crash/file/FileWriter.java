/*
 * Writes a string to a new file inside a directory, creating the directory path first, and reports
 * success as a boolean.
 */
package com.garnera.statisticalanalysis.crash.file;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Save crash log to file.
 *
 */
public final class FileWriter {

	/**
	 * Write log to file.
	 *
	 * @param dir directory path
	 * @param name log file name
	 * @param log log content
	 * @return whether success or not
	 */
	public static boolean writeFile(String dir, String name, String log) {
		FileOutputStream out = null;
		boolean success = false;
		// The separator test demands a separator after index 0: "/sdcard/crash" passes, while
		// "/crash" (index 0) and "crash" (-1) are rejected and false is returned.
		if (!TextUtils.isEmpty(dir) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(log) && dir.lastIndexOf(File.separator) > 0) {
			String str = dir.toString();
			new File(str).mkdirs();
			str += File.separator + name;
			File file = new File(str);
			boolean create = false;
			if (!file.exists()) {
				try {
					create = file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					return success;
				}
			}
			
			// When the file already existed, create stays false, so the content is not written,
			// yet the method still reports true.
			if (create) {
				// Bytes use the platform default charset.
				byte[] bytes = log.getBytes();
				
				BufferedOutputStream outputStream = null;
				try {
					out = new FileOutputStream(file);
					
					outputStream = new BufferedOutputStream(out);

					outputStream.write(bytes);
				} catch (Exception e) {
					e.printStackTrace();
					return success;
				} finally {
					if(outputStream != null){
						try {
							outputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

				}
			}
			success = true;
		}

		return success;
	}

}
