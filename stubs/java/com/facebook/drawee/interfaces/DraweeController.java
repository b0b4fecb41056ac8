/* Stand-in for the image library (Fresco) DraweeController: what a SimpleDraweeView is told to load. */
package com.facebook.drawee.interfaces;

/**
 * Empty here; Fresco's interface declares hierarchy, attach and touch methods.
 */
public interface DraweeController {
}
