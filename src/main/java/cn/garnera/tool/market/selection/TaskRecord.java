/*
 * Record pairing a name and a path with an initially empty count map keyed by string, plus a
 * ReceiverInfo.
 */
package cn.garnera.tool.market.selection;

import cn.garnera.tool.market.cleaner.ReceiverInfo;

import java.util.HashMap;

public final class TaskRecord {
    public String name;
    public String path;
    public HashMap<String, Integer> counts = new HashMap<String, Integer>();
    public ReceiverInfo task;
}
