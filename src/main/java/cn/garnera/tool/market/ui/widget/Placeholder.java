/*
 * Empty class with no fields, methods or behavior.
 */
package cn.garnera.tool.market.ui.widget;

final class Placeholder {
}
