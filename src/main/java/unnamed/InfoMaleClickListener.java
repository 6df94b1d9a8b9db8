package unnamed;

import android.view.View;

import com.galdetor.mine.InfoActivity;

public class InfoMaleClickListener implements View.OnClickListener {

        final InfoActivity activity;

        public InfoMaleClickListener(InfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Gender 0 pairs with the label "男". The value is stored before submitSex is called,
            // then the menu closes.
            InfoActivity.setGender(activity,0);
            activity.sexText.setText("男");
            activity.submitSex();
            activity.popupWindow.dismiss();
        }
    }
