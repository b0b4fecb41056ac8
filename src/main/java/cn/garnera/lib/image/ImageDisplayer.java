package cn.garnera.lib.image;

/**
 * Displayer of an ImageRequest; no request sets one yet.
 */
public interface ImageDisplayer {
}
