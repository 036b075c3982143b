/*
 * Stand-in for CameraX (androidx.camera), which Maven Central does not serve. The host has no
 * camera device: no frames are produced; written from the scanner's calls.
 */
package androidx.camera.core;

/** A camera bound to a lifecycle. */
public interface Camera {
    CameraControl getCameraControl();
}
