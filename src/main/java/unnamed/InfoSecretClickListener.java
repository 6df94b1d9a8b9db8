package unnamed;

import android.view.View;

import com.galdetor.mine.InfoActivity;

public class InfoSecretClickListener implements View.OnClickListener {
        final InfoActivity activity;

        public InfoSecretClickListener(InfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Gender 2 pairs with the label "保密". The value is stored before submitSex runs, after
            // which the menu is dismissed.
            InfoActivity.setGender(activity,2);
            activity.sexText.setText("保密");
            activity.submitSex();
            activity.popupWindow.dismiss();
        }
    }
