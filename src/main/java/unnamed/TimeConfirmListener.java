/*
 * Reads dateText and timeSlot straight from BookActivity's fields, so it shows whatever those
 * fields last held; TimeWheelScrollListener updates timeSlot only when a scroll ends.
 */
package unnamed;

import android.view.View;

import com.galdetor.main.BookActivity;

/**
 * Confirms the picked pickup time: shows the chosen day and slot and closes the picker.
 */
public class TimeConfirmListener implements View.OnClickListener {
    final BookActivity activity;

    public TimeConfirmListener(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bookTimeLayout.setVisibility(View.GONE);
        activity.okTimeLayout.setVisibility(View.VISIBLE);
        activity.dayText.setText(activity.dateText);
        activity.timeText.setText(activity.timeSlot);
        activity.timePopup.dismiss();
    }
}
