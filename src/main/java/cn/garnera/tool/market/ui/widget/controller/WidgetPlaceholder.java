/*
 * Empty package-private class with no members or behaviour.
 */
package cn.garnera.tool.market.ui.widget.controller;

final class WidgetPlaceholder {
}
