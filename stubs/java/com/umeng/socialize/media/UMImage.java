// Replacement of the UMeng share SDK's UMImage: an image given as a Bitmap, a File or a url.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UMImage {

    static final String CACHE_FILE_NAME = "umeng_share_image.png";

    private Bitmap bitmap;
    private File file;
    private String url;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, File file) {
        this.file = file;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }

    /**
     * The Uri another app can read the image from, or null when there is no image.
     * A Bitmap is written as a PNG file to the context's cache folder first.
     */
    public Uri toUri(Context context) throws IOException {
        if (file != null) {
            return Uri.fromFile(file);
        }
        if (url != null) {
            return Uri.parse(url);
        }
        if (bitmap == null) {
            return null;
        }
        File out = new File(context.getCacheDir(), CACHE_FILE_NAME);
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                throw new IOException("could not write " + out);
            }
        }
        return Uri.fromFile(out);
    }
}
