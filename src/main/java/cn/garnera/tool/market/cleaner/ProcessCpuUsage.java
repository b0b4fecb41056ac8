/*
 * Estimates each running app's share of CPU time from /proc/<pid>/stat. Each process's tick count
 * is added to a grand total and also credited to each package the process hosts. Every entry then
 * gets a percentage of that total, near-zero entries are dropped, and the rest are sorted by
 * ticks, largest first.
 */
package cn.garnera.tool.market.cleaner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.garnera.lib.util.IoUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProcessCpuUsage {
	
	/**
	 * 获取进程的CPU占用时间(Jiffy)
	 * 
	 * @param pid 进程ID 
	 */
	private static long processCpuTime(int pid) {
		// Stays 0 when the stat file is missing or has fewer than 17 space-separated fields.
		long totaltime = 0;

		String statInfo = null;
		try {
			statInfo = IoUtils.readString(new FileInputStream("/proc/" + pid
					+ "/stat"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		if (statInfo != null) {
			String[] procStatArray = statInfo.split(" ");
			if (procStatArray != null && procStatArray.length >= 17) {
				// Fields 13 to 16 are utime, stime, cutime and cstime in clock ticks, as laid out
				// by proc(5); a field that does not parse counts as 0.
				totaltime  = (parseCpuTicks(procStatArray[13]) + //
				              parseCpuTicks(procStatArray[14]) + //
				              parseCpuTicks(procStatArray[15]) + //
				              parseCpuTicks(procStatArray[16]));
			}
		} 

		return totaltime;
	}
	
	private static long parseCpuTicks(String value) {
		long result = 0;
		try {
			result = Long.parseLong(value);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;
	}

	private static List<AppCpuInfo> getProcessCpuUsage(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = activityManager
				.getRunningAppProcesses();

		PackageManager packagemanager = context.getPackageManager();

		// 总 cpu 时间片
		long cpuTime = 0;

		Map<String, AppCpuInfo> runningCpuInfos = new HashMap<String, AppCpuInfo>();
		for (ActivityManager.RunningAppProcessInfo runningAppProcess : list) {
			long processCpuTime = processCpuTime(runningAppProcess.pid);
			// Each process adds to the total once, but below its ticks are credited in full to
			// every package in its pkgList; a 40-tick process hosting two packages, out of a
			// 100-tick total, gives both packages 40%.
			cpuTime += processCpuTime;

			String[] packageNames = runningAppProcess.pkgList;
			if (packageNames == null) {
				// Without a package list the entry is keyed by process name and gets no label or
				// packageName.
				String processName = runningAppProcess.processName;
				if (runningCpuInfos.containsKey(processName)) {
					AppCpuInfo cpuInfo = runningCpuInfos.get(processName);
					cpuInfo.cpuTime += processCpuTime;

				} else {
					AppCpuInfo cpuInfo = new AppCpuInfo();
					cpuInfo.cpuTime = processCpuTime;
					runningCpuInfos.put(processName, cpuInfo);
				}

				continue;
			}

			for (String packageName : packageNames) {
				if (runningCpuInfos.containsKey(packageName)) {
					AppCpuInfo cpuInfo = runningCpuInfos.get(packageName);
					cpuInfo.cpuTime += processCpuTime;

				} else {
					AppCpuInfo cpuInfo = new AppCpuInfo();
					try {
						ApplicationInfo appInfo = packagemanager
								.getApplicationInfo(packageName, 0);
						String appName = appInfo.loadLabel(packagemanager)
								.toString();
						cpuInfo.label = appName;
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
						cpuInfo.label = packageName;
					}

					cpuInfo.packageName = packageName;

					cpuInfo.cpuTime = processCpuTime;
					runningCpuInfos.put(packageName, cpuInfo);
				}
			}
		}

		List<AppCpuInfo> cpuInfoList = new ArrayList<AppCpuInfo>();
		cpuInfoList.addAll(runningCpuInfos.values());
		
		// Walks backwards so remove(i) never shifts an index not yet visited. If the total is 0,
		// 0.0/0.0 is NaN, which fails the < test, so entries are kept with cpuPercent NaN.
		for (int i = cpuInfoList.size() - 1; i >= 0; i--) {
			AppCpuInfo cpuInfo = cpuInfoList.get(i);
			double cpuUage = (cpuInfo.cpuTime * 100) / (double) cpuTime;
			
			// 忽略使用率小于 0.0001%的项目
			if (cpuUage < 0.0001) {
				cpuInfoList.remove(i);
				
			} else {
				cpuInfo.cpuPercent = cpuUage;
			}
		}
		Collections.sort(cpuInfoList, new CpuUsageComparator());

		return cpuInfoList;
	}
}
