/*
 * Single-method callback; implementers put the action to run in execute.
 */
package com.garnera.statisticalanalysis.core.callback;

public interface Callback {
 
    /**
     * 执行回调
     */
    public void execute();
}
