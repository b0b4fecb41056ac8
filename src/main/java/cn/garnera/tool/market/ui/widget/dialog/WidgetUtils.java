/*
 * Declares a final package-private class with no members.
 */
package cn.garnera.tool.market.ui.widget.dialog;

final class WidgetUtils {
}
