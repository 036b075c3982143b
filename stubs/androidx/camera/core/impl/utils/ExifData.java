/*
 * Stand-in for CameraX (androidx.camera), which Maven Central does not serve. The host has no
 * camera device: no frames are produced; written from the scanner's calls.
 */
package androidx.camera.core.impl.utils;

import java.util.HashMap;
import java.util.Map;

/** Exif attributes of a frame. */
public final class ExifData {
    private final Map<String, String> attributes;

    private ExifData(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public String getAttribute(String tag) {
        return attributes.get(tag);
    }

    public static final class Builder {
        private final Map<String, String> attributes = new HashMap<>();

        public Builder setAttribute(String tag, String value) {
            attributes.put(tag, value);
            return this;
        }

        public ExifData build() {
            return new ExifData(new HashMap<>(attributes));
        }
    }
}
