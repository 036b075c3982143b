/*
 * Stand-in for CameraX (androidx.camera), which Maven Central does not serve. The host has no
 * camera device: no frames are produced; written from the scanner's calls.
 */
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/** Tags attached to a frame by key. */
public class TagBundle {
    private static final TagBundle EMPTY = new TagBundle(Collections.emptyMap());

    private final Map<String, Object> tags;

    protected TagBundle(Map<String, Object> tags) {
        this.tags = tags;
    }

    public static TagBundle emptyBundle() {
        return EMPTY;
    }

    public Object getTag(String key) {
        return tags.get(key);
    }

    public Set<String> listKeys() {
        return tags.keySet();
    }
}
