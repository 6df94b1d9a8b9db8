package unnamed;

import com.galdetor.mine.InfoActivity;

public class InfoAlbumPickListener implements SelectDialog.AlbumListener {
        final InfoActivity activity;

        public InfoAlbumPickListener(InfoActivity activity) {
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
