/*
 * Holds the int codes for the download ring's three styles; it cannot be instantiated.
 */
package cn.garnera.tool.market.ui.widget.controller;

/**
 * Styles of the download circle's ring: idle, pulsing for a new task, and settled after the pulse.
 */
final class RingStyle {
    static final int IDLE = 0;
    static final int ACTIVE = 1;
    static final int FINISHED = 2;

    private RingStyle() {
    }
}
