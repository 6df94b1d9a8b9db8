/*
 * Image loader callback for the mine screen's portrait. Both outcomes write to the view returned
 * by MineActivity.getPortraitView rather than the view argument the loader passes, so the
 * activity's portrait is updated whichever view served the request.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.galdetor.main.MineActivity;
import com.galdetor.xiyi.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Puts the loaded portrait into the mine screen's round image; a failed load shows the default
 * portrait.
 */
public class PortraitLoadListener extends SimpleImageLoadingListener {
        final MineActivity activity;

        public PortraitLoadListener(MineActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            MineActivity.getPortraitView(activity).setImageBitmap(loadedImage);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // The default portrait resource replaces any earlier image.
            MineActivity.getPortraitView(activity).setImageResource(R.drawable.touxiang);
        }
    }
