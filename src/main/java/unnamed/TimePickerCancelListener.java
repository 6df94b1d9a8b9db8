/*
 * Closes the booking time popup without copying dateLabel or timeSlot into the visible labels. Any
 * wheel scrolls will already have updated those fields.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

class TimePickerCancelListener implements View.OnClickListener {
    final BookFragment fragment;

    TimePickerCancelListener(BookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        fragment.timePopup.dismiss();
    }
}
