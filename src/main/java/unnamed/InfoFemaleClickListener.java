/*
 * Chooses gender code 1 in InfoActivity. The code and its label text are updated before submitSex
 * runs, and the popup is dismissed last.
 */
package unnamed;

import android.view.View;

import com.galdetor.mine.InfoActivity;

public class InfoFemaleClickListener implements View.OnClickListener {
        final InfoActivity activity;

        public InfoFemaleClickListener(InfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            InfoActivity.setGender(activity,1);
            activity.sexText.setText("女");
            activity.submitSex();
            activity.popupWindow.dismiss();
        }
    }
