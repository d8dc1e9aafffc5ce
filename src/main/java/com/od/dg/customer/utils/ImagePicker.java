package com.od.dg.customer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Picks images from the gallery, encodes them for upload and shows them resized.
 */
public class ImagePicker {

    /**
     * Longest side, in pixels, of an image sent to the server.
     */
    private static final int MAX_UPLOAD_SIZE = 1024;

    public interface ImageResponse {
        void onResponse(String encodedBitmap, int resId);
    }

    public static Intent getPickImageIntent(Context context, String chooserTitle) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return Intent.createChooser(pickIntent, chooserTitle);
    }

    /**
     * The file path of the picked image, or null when there is none.
     */
    public static String getImagePathFromResult(Context context, int resultCode, Intent data) {
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (uri == null) {
            return null;
        }
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * Encodes the image at path as Base64 JPEG (its longest side at most MAX_UPLOAD_SIZE) off the
     * main thread, then calls back on the main thread. A missing path or unreadable image gives null.
     */
    public static void fetchDiskImage(String path, Activity activity, int resId, ImageResponse response) {
        new Thread(() -> {
            String encoded = path == null ? null : encode(path);
            activity.runOnUiThread(() -> response.onResponse(encoded, resId));
        }).start();
    }

    private static String encode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_UPLOAD_SIZE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) MAX_UPLOAD_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Shows the image at url (a web address, a uri or a file path) decoded at about width x height.
     */
    public static void loadResizedImage(String url, SimpleDraweeView view, int width, int height) {
        if (url == null) {
            return;
        }
        Uri uri = url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(url);
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(width, height)).build())
                .build());
    }
}
