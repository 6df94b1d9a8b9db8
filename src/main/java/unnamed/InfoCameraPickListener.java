package unnamed;

import com.galdetor.mine.InfoActivity;

public class InfoCameraPickListener implements SelectDialog.AlbumListener {
        final InfoActivity activity;

        public InfoCameraPickListener(InfoActivity activity) {
            this.activity = activity;
        }

        /**
         * onAlbum starts a gallery pick from the activity context, passing 4 through unchanged.
         */
        @Override
        public void onAlbum() {
            ImageCropUtils.startGalleryPick(activity.thisActivity, 4);
        }
    }
