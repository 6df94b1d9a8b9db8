package unnamed;

import com.galdetor.mine.InfoActivity;

public class InfoAlbumPickListener implements SelectDialog.AblunListener {
        final InfoActivity activity;

        public InfoAlbumPickListener(InfoActivity activity) {
            this.activity = activity;
        }

        /**
         * onAblun starts a gallery pick from the activity context, passing 4 through unchanged.
         */
        @Override
        public void onAblun() {
            ImageCropUtils.startGalleryPick(activity.thisActivity, 4);
        }
    }
