/*
 * Declares an empty package-private class with no fields or methods.
 */
package cn.garnera.lib.net;

final class Placeholder {
}
