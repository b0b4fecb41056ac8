package cn.garnera.tool.market.cleaner;

/**
 * 应用CPU使用信息
 */
public final class AppCpuInfo {
	// 进程/程序的标签(应用名称)
	public String label;
	// 进程/程序的包名
	public String packageName;
	// 占用CPU总时间片
	public double cpuTime;
	// 占用CPU百分比
	public double cpuPercent;
}
