/*
 * Pool factory for ImageRequest: create() builds a fresh request, and reset() clears a returned
 * one through ImageRequest.reset().
 */
package cn.garnera.lib.image;

import cn.garnera.lib.util.ObjectPool;

final class ImageRequestFactory extends ObjectPool {
    private static void resetRequest(ImageRequest request) {
        request.reset();
    }


    private static ImageRequest createRequest() {
        return new ImageRequest();
    }

    @Override
    public final Object create() {
        return new ImageRequest();
    }

    @Override
    public final void reset(Object request) {
        ((ImageRequest)request).reset();
    }
}
