/*
 * Declares an empty public class with no fields or methods.
 */
package com.branetro.trgl.mvp.ui.view;

public class TRTCVideoViewLayout {
}
