/*
 * Holds three int fields, count, size and total, with no behaviour.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

final class SizeSummary {
    int count;
    int size;
    int total;
}
