/*
 * Per-package receiver data filled by ReceiverScanner: class name mapped to enabled setting,
 * matched actions, and whether every receiver is explicitly disabled.
 */
package cn.garnera.tool.market.cleaner;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ReceiverInfo {
    //组件的名字和组件的状态
    public Map<String, Integer> componentStates = new HashMap<String, Integer>();
    public boolean allDisabled = true;
    //action
    public Set<String> actions = new HashSet<String>();
}
