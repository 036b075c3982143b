/*
 * Stand-in for CameraX (androidx.camera), which Maven Central does not serve. The host has no
 * camera device: no frames are produced; written from the scanner's calls.
 */
package androidx.camera.core;

import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

/** Data about a frame. */
public interface ImageInfo {
    TagBundle getTagBundle();

    long getTimestamp();

    int getRotationDegrees();

    void populateExifData(ExifData.Builder exifBuilder);
}
