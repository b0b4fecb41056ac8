/*
 * Declares an empty package-private class with no fields or methods.
 */
package cn.garnera.tool.market.update;

final class PlaceholderHolder {
}
