// Stand-in for the image selector's ISNav (com.yuyh.library.imgsel), which no registry serves: opens the system picker or camera through ui.ISActivity, which returns the paths under "result".
package com.yuyh.library.imgsel;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISActivity;

public class ISNav {
    private static ISNav instance;
    private ImageLoader imageLoader;

    public static synchronized ISNav getInstance() {
        if (instance == null) instance = new ISNav();
        return instance;
    }

    /**
     * The loader is only stored and nothing here calls it, while the library uses it to draw the
     * thumbnails in its own album grid.
     */
    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    public void toCameraActivity(Fragment fragment, ISCameraConfig config, int requestCode) {
        fragment.startActivityForResult(intent(fragment, true, config.needCrop, 1, config.aspectX, config.aspectY,
                config.outputX, config.outputY), requestCode);
    }

    public void toListActivity(Fragment fragment, ISListConfig config, int requestCode) {
        fragment.startActivityForResult(intent(fragment, false, config.needCrop, config.multiSelect ? config.maxNum : 1,
                config.aspectX, config.aspectY, config.outputX, config.outputY), requestCode);
    }

    private static Intent intent(Fragment f, boolean camera, boolean crop, int maxNum, int ax, int ay, int ox, int oy) {
        return new Intent(f.getActivity(), ISActivity.class).putExtra(ISActivity.CAMERA, camera)
                .putExtra(ISActivity.CROP, crop).putExtra(ISActivity.MAX_NUM, maxNum)
                .putExtra(ISActivity.CROP_SIZE, new int[]{ax, ay, ox, oy});
    }
}
