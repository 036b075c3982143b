/*
 * Callback that receives download progress as a whole-number percentage.
 */
package com.quaravel.libs.common.imageloader;

public interface ProgressListener {
     void onProgress(int progress);
}
