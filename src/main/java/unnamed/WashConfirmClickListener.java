package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import com.galdetor.main.WashActivity;

public class WashConfirmClickListener implements View.OnClickListener {
        final WashActivity activity;

        public WashConfirmClickListener(WashActivity activity) {
            this.activity = activity;
        }

        @SuppressLint("NewApi")
        @Override
        public void onClick(View v) {

            // Region name is set from the entry's code and city id from its label. Keep that
            // pairing when changing either side.
            WashActivity.setRegionName(activity,WashActivity.getCityList(activity)
                    .get(activity.pageIndex).getCode());
            WashActivity.setLocationCity(WashActivity.getRegionName(activity));
            activity.backText.setText(WashActivity.getRegionName(activity));
            WashActivity.setCityId(activity,WashActivity.getCityList(activity).get(activity.pageIndex).getLabel());
            SettingItem cItem2 = activity.getCity();
            cItem2.setLabel(WashActivity.getCityId(activity));
            activity.setCity(cItem2);
            // Home data is requested with the location city that was just updated.
            activity.requestHomeData(WashActivity.getLocationCity());

            // Resetting to 0 means confirming again without scrolling selects the first city.
            activity.pageIndex = 0;
            activity.cityPopup.dismiss();
        }
    }
