package com.torrarel.hyperreality.modules.figureclub;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileNotFoundException;

/**
 * Robolectric's ImageDecoder cannot open a file at sdk 35 (MediaStore's insertImage(path) then throws): this takes a
 * picture file that decodes, as the gallery would, and answers a content address.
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
}
