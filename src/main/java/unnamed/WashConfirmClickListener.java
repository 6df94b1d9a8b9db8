/*
 * Applies the city chosen on the wheel. The city at pageIndex supplies the region name, the static
 * location city, the back-button text and the city id. The updated city item is passed to setCity,
 * and home data is requested for the new location.
 */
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

            WashActivity.setRegionName(activity,WashActivity.getCityList(activity)
                    .get(activity.pageIndex).getName());
            WashActivity.setLocationCity(WashActivity.getRegionName(activity));
            activity.backText.setText(WashActivity.getRegionName(activity));
            WashActivity.setCityId(activity,WashActivity.getCityList(activity).get(activity.pageIndex).getId());
            // The city item is fetched, given the new id, and stored back with setCity.
            SettingItem city = activity.getCity();
            city.setId(WashActivity.getCityId(activity));
            activity.setCity(city);
            activity.requestHomeData(WashActivity.getLocationCity());

            // pageIndex is reset only after it has been read, so the next popup starts from the
            // first city.
            activity.pageIndex = 0;
            activity.cityPopup.dismiss();
        }
    }
