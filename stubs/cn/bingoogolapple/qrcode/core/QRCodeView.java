// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode): QRCodeView, only the members this app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Scanner view: a camera area with the ScanBoxView on top. The camera is a device; this stand-in
 * has none, so frames come in through decodeQRCode(Bitmap), as a camera preview would deliver them.
 * A frame is decoded only while the camera is on and spotting, and a found code goes to the
 * delegate's onScanQRCodeSuccess; a change between dark and lit frames goes to
 * onCameraAmbientBrightnessChanged.
 */
public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    private boolean cameraOpen;
    private boolean spotAble;
    private boolean dark;

    // Mean luma below this counts as a dark scene.
    private static final int DARK_THRESHOLD = 60;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.mDelegate = delegate;
    }

    /**
     * Opens the camera; without one (no camera permission or device) the delegate is told.
     */
    public void startCamera() {
        if (cameraOpen) {
            return;
        }
        if (getContext().checkCallingOrSelfPermission(android.Manifest.permission.CAMERA)
                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        cameraOpen = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraOpen = false;
    }

    public void startSpot() {
        spotAble = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void stopSpot() {
        spotAble = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * Feeds one camera frame. Returns the text found, or null when nothing was read (camera off,
     * not spotting, or no code in the frame).
     */
    public String decodeQRCode(Bitmap frame) {
        if (!cameraOpen || !spotAble) {
            return null;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        long luma = 0;
        for (int pixel : pixels) {
            luma += (299 * Color.red(pixel) + 587 * Color.green(pixel) + 114 * Color.blue(pixel)) / 1000;
        }
        boolean isDark = pixels.length > 0 && luma / pixels.length < DARK_THRESHOLD;
        if (isDark != dark) {
            dark = isDark;
            if (mDelegate != null) {
                mDelegate.onCameraAmbientBrightnessChanged(isDark);
            }
        }
        String result = processData(width, height, pixels);
        if (result != null && mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
        return result;
    }

    /**
     * Reads a code from ARGB pixels, or returns null when there is none.
     */
    protected abstract String processData(int width, int height, int[] pixels);
}
