/* Stand-in for the image library (Fresco) RoundingParams: rounded corners or a circle for the shown image. */
package com.facebook.drawee.generic;

public class RoundingParams {
    private boolean roundAsCircle;
    private float cornersRadius;

    public RoundingParams() {
    }

    public RoundingParams setRoundAsCircle(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
        return this;
    }

    public boolean getRoundAsCircle() {
        return roundAsCircle;
    }

    public RoundingParams setCornersRadius(float radius) {
        this.cornersRadius = radius;
        return this;
    }

    public float getCornersRadius() {
        return cornersRadius;
    }
}
