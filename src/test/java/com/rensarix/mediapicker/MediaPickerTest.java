/*
 * Tests the media picker end to end inside Robolectric, with a fake media provider registered
 * under the "media" authority so the picker's gallery query finds one JPEG and no videos.
 * pickerWithTheImageTicked starts the picker through MediaPicker for a single image from a blank
 * caller activity, builds MediaPickActivity from the recorded Intent, waits for its loading view
 * to go away, lays out the grid and ticks the image. One test finishes straight from the picker
 * and reads its result Intent. The other goes through MediaPreviewActivity and hands the preview's
 * result back to the picker by hand with receiveResult.
 */
package com.rensarix.mediapicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.mediapicker.entity.MediaEntity;
import com.rensarix.mediapicker.metadata.MediaPicker;
import com.rensarix.mediapicker.ui.MediaPickActivity;
import com.rensarix.mediapicker.ui.MediaPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {

    /** MediaStore with one image, and no videos. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "_display_name", "_data", "mime_type", "date_added"});
            // This path is the value both tests expect back from MediaPicker.getResult.
            if (uri.toString().contains("images")) c.addRow(new Object[]{5, "shop.jpg", "/sdcard/DCIM/shop.jpg", "image/jpeg", 100});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The picker as a form opens it for one image, with the gallery's image ticked. */
    private static MediaPickActivity pickerWithTheImageTicked() throws Exception {
        // Registered before the picker is built, so its first load reads this provider.
        ShadowContentResolver.registerProviderInternal("media", new Gallery());
        // Storage permissions are granted up front, so the picker does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Started for result with request code 7, so the Intent is found with
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        MediaPicker.INSTANCE.setMaxCount(1).setMediaType(1).start(caller, 7);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;

        MediaPickActivity picker = Robolectric.buildActivity(MediaPickActivity.class, intent).setup().get();
        View loading = picker.findViewById(R.id.loadingView);
        // Polls at most 200 times at 10 ms, about two seconds, while the loading view shows; each
        // idle runs the posted work that fills the grid.
        for (int i = 0; i < 200 && loading.getVisibility() != View.GONE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        // A RecyclerView creates no view holders until it is measured and laid out; this pass
        // makes positions 0 and 1 exist, so the lookup below does not return null.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        // position 0 is the camera tile; tick the image's index badge
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_index).performClick();
        return picker;
    }

    @Test
    public void theTickedImageComesBackToTheCaller() throws Exception {
        MediaPickActivity picker = pickerWithTheImageTicked();
        picker.findViewById(R.id.buttonFinish).performClick();

        // One entry, because one image was ticked and the maximum count is 1.
        List<MediaEntity> result = MediaPicker.getResult(shadowOf(picker).getResultIntent());
        assertEquals(1, result.size());
        assertEquals("/sdcard/DCIM/shop.jpg", result.get(0).getPath());
    }

    @Test
    public void thePreviewOfTheTickedImageFinishesThePick() throws Exception {
        MediaPickActivity picker = pickerWithTheImageTicked();
        picker.findViewById(R.id.previewText).performClick();
        // The preview is opened for result; its Intent is kept and passed back below as the
        // request the result answers.
        Intent opened = shadowOf(picker).getNextStartedActivityForResult().intent;
        MediaPreviewActivity preview = Robolectric.buildActivity(MediaPreviewActivity.class, opened).setup().get();
        preview.findViewById(R.id.finishBtn).performClick();

        // Robolectric does not pass results between activities built by hand, so the preview's
        // code and Intent are delivered to the picker here; the picker then sets the result read
        // below.
        shadowOf(picker).receiveResult(opened, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        List<MediaEntity> result = MediaPicker.getResult(shadowOf(picker).getResultIntent());
        assertEquals("/sdcard/DCIM/shop.jpg", result.get(0).getPath());
    }
}
