/*
 * Extends SimpleImageLoadingListener and overrides only completion and failure, so start and
 * cancel keep the base class's empty handling. Both write to the activity's avatarImage field
 * rather than to the view passed in, so the result always lands in that image whatever view the
 * load was started for.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.galdetor.mine.InfoActivity;
import com.galdetor.xiyi.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Puts the loaded portrait into the info screen's round image; a failed load shows the default
 * portrait.
 */
public class ImageLoadCallback extends SimpleImageLoadingListener {
        final InfoActivity activity;

        public ImageLoadCallback(InfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            activity.avatarImage.setImageBitmap(loadedImage);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            activity.avatarImage.setImageResource(R.drawable.touxiang);
        }
    }
