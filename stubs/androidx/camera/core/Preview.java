/*
 * Stand-in for CameraX (androidx.camera), which Maven Central does not serve. The host has no
 * camera device: no frames are produced; written from the scanner's calls.
 */
package androidx.camera.core;

/** The preview use case: frames go to the surface provider. */
public final class Preview extends UseCase {
    /** Gives the surface the preview is drawn on. */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
