package cn.garnera.tool.market.cleaner;

import cn.garnera.tool.market.selection.TaskRecord;

import java.util.ArrayList;

/**
 * 开机加速自启动扫描结果
 * 
 */
public final class ReceiverScanResult {
    //启用列表
    public ArrayList<TaskRecord> enabledApps = new ArrayList<TaskRecord>();
    //禁用列表
    public ArrayList<TaskRecord> disabledApps = new ArrayList<TaskRecord>();

}
