/*
 * Orders AppCpuInfo entries by raw cpuTime, largest first; equal times compare as 0, so a stable
 * sort keeps their relative order.
 */
package cn.garnera.tool.market.cleaner;

import java.util.Comparator;

final class CpuUsageComparator implements Comparator {
	private static int compareUsage(AppCpuInfo proc1, AppCpuInfo proc2) {
		double diff = proc1.cpuTime - proc2.cpuTime;
		return (diff < 0) ? 1 : ((diff > 0) ? -1 : 0);
	}

	@Override
	public final int compare(Object proc1, Object proc2) {
		return compareUsage((AppCpuInfo) proc1, (AppCpuInfo) proc2);
	}
}
