/*
 * Marker event with no fields; subscribers react to its type alone.
 */
package com.branetro.trgl.app.event;

public class WxShareEvent {
    public WxShareEvent() {
    }
}
