/*
 * Stand-in for CameraX (androidx.camera), which Maven Central does not serve. The host has no
 * camera device: no frames are produced; written from the scanner's calls.
 */
package androidx.camera.core;

/** A use of the camera (preview, analysis) that is bound to a lifecycle. */
public abstract class UseCase {
}
