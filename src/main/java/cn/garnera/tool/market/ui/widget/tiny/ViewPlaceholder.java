/*
 * Declares an empty final class, visible only inside this package.
 */
package cn.garnera.tool.market.ui.widget.tiny;

final class ViewPlaceholder {
}
