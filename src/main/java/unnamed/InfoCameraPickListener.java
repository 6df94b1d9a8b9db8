/*
 * Starts a camera capture for the portrait. A new crop output path is created and stored on
 * InfoActivity, then read back and passed to startCameraCapture with request code 2. The activity
 * therefore holds the same path that the capture was given.
 */
package unnamed;

import com.galdetor.mine.InfoActivity;

public class InfoCameraPickListener implements SelectDialog.CameraListener {

        final InfoActivity activity;

        public InfoCameraPickListener(InfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCamera() {
            InfoActivity.setPortraitPath(activity,ImageCropUtils.createCropOutputPath());
            ImageCropUtils
                    .startCameraCapture(
                            activity.thisActivity,
                            InfoActivity.getPortraitPath(activity),
                            2);
        }
    }
