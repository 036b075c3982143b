package com.rensarix.mediapicker;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.mediapicker.entity.MediaEntity;
import com.rensarix.mediapicker.metadata.MediaPicker;
import com.rensarix.mediapicker.ui.IMGClipActivity;
import com.rensarix.mediapicker.ui.MediaPickActivity;
import com.rensarix.mediapicker.ui.MediaPreviewActivity;
import com.rensarix.mediapicker.ui.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {

    private static final String PHOTO = new File(System.getProperty("java.io.tmpdir"), "shop.jpg").getPath();

    /** MediaStore with one image, and no videos. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "_display_name", "_data", "mime_type", "date_added"});
            if (uri.toString().contains("images")) c.addRow(new Object[]{5, "shop.jpg", PHOTO, "image/jpeg", 100});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The picker as a form opens it for one image (clipped to a ratio, or not: 0), showing the gallery. */
    private static MediaPickActivity pickerFor(float aspectRatio) throws Exception {
        ShadowContentResolver.registerProviderInternal("media", new Gallery());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MediaPicker.INSTANCE.setMaxCount(1).setAspectRatio(aspectRatio).setMediaType(1).start(caller, 7);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;

        MediaPickActivity picker = Robolectric.buildActivity(MediaPickActivity.class, intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1); // the camera tile and the image
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        return picker;
    }

    /** The picker as a form opens it for one image, with the gallery's image ticked. */
    private static MediaPickActivity pickerWithTheImageTicked() throws Exception {
        MediaPickActivity picker = pickerFor(0f);
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        // position 0 is the camera tile; tick the image's index badge
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_index).performClick();
        return picker;
    }

    @Test
    public void theTickedImageComesBackToTheCaller() throws Exception {
        MediaPickActivity picker = pickerWithTheImageTicked();
        picker.findViewById(R.id.buttonFinish).performClick();

        List<MediaEntity> result = MediaPicker.getResult(shadowOf(picker).getResultIntent());
        assertEquals(1, result.size());
        assertEquals(PHOTO, result.get(0).getPath());
    }

    @Test
    public void thePreviewOfTheTickedImageFinishesThePick() throws Exception {
        MediaPickActivity picker = pickerWithTheImageTicked();
        picker.findViewById(R.id.previewText).performClick();
        Intent opened = shadowOf(picker).getNextStartedActivityForResult().intent;
        MediaPreviewActivity preview = Robolectric.buildActivity(MediaPreviewActivity.class, opened).setup().get();
        preview.findViewById(R.id.finishBtn).performClick();

        shadowOf(picker).receiveResult(opened, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        List<MediaEntity> result = MediaPicker.getResult(shadowOf(picker).getResultIntent());
        assertEquals(PHOTO, result.get(0).getPath());
    }

    /** A dish photo is picked as the dish form picks it (one image at 3:4): the tapped image is clipped, and the saved clip comes back. */
    @Test
    public void anImagePickedForClippingComesBackAsTheSavedClip() throws Exception {
        try (FileOutputStream out = new FileOutputStream(PHOTO)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MediaPickActivity picker = pickerFor(0.75f);
        ((RecyclerView) picker.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toClip = shadowOf(picker).getNextStartedActivityForResult().intent;
        IMGClipActivity clip = Robolectric.buildActivity(IMGClipActivity.class, toClip).setup().get();
        ImageView image = clip.findViewById(R.id.imageView);
        waitUntil(() -> image.getDrawable() != null); // the image is decoded off the main thread
        clip.findViewById(R.id.finishBtn).performClick();
        MediaPicker.INSTANCE.setAspectRatio(0f);

        shadowOf(picker).receiveResult(toClip, shadowOf(clip).getResultCode(), null);
        File saved = new File(MediaPicker.getResult(shadowOf(picker).getResultIntent()).get(0).getPath());
        assertEquals(toClip.getStringExtra("IMAGE_SAVE_PATH"), saved.getPath());
        assertTrue(saved.length() > 0);
    }

    /** A video the preview opens plays from its path without a tap; the play button is hidden once it is prepared, and back when it ends. */
    @Test
    public void aPreviewedVideoPlaysFromItsPath() {
        String video = new File(System.getProperty("java.io.tmpdir"), "shop.mp4").getPath();
        Activity preview = Robolectric.buildActivity(Activity.class).setup().get();
        VideoActivity.Companion.start(preview, video);
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        VideoView view = player.findViewById(R.id.videoView);
        ShadowVideoView shadow = shadowOf(view);
        assertEquals(video, shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(View.GONE, player.findViewById(R.id.playImg).getVisibility());
        shadow.getOnCompletionListener().onCompletion(new MediaPlayer());
        assertEquals(View.VISIBLE, player.findViewById(R.id.playImg).getVisibility());
    }
}
