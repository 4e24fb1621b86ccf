package com.torrarel.hyperreality.modules.figureclub;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Robolectric's ImageDecoder cannot open a file at sdk 35 (MediaStore's insertImage(path) then throws): this takes a
 * picture file that decodes, as the gallery would, and answers a content address. A bitmap is kept as a file whose
 * path the gallery's provider is given in its DATA column.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowGalleryInsert {
    @Implementation
    protected static String insertImage(ContentResolver cr, String imagePath, String name, String description)
            throws FileNotFoundException {
        if (BitmapFactory.decodeFile(imagePath) == null) {
            throw new FileNotFoundException(imagePath);
        }
        return "content://media/external/images/media/1";
    }

    @Implementation
    protected static String insertImage(ContentResolver cr, Bitmap source, String title, String description) {
        try {
            File file = File.createTempFile("IMG_", ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                source.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getPath());
            Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            return uri == null ? null : uri.toString();
        } catch (IOException e) {
            return null;
        }
    }
}
