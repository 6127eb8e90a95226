/*
 * Empty marker event; receivers tell it apart from others only by type.
 */
package com.branetro.trgl.app.event;

public class WxShareFinishEvent {
    public WxShareFinishEvent() {
    }
}
