package cn.garnera.lib.image;

/**
 * Placeholder of an ImageRequest; no request sets one yet.
 */
public interface ImagePlaceholder {
}
