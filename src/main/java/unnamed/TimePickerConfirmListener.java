/*
 * Confirms the popup choice. It swaps the booking-time prompt for the chosen-time layout and shows
 * the fragment's current dateLabel and timeSlot, which the wheel listeners set, then closes the
 * popup.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

class TimePickerConfirmListener implements View.OnClickListener {
    final BookFragment fragment;

    TimePickerConfirmListener(BookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        fragment.bookTimeLayout.setVisibility(View.GONE);
        fragment.okTimeLayout.setVisibility(View.VISIBLE);
        fragment.dayTextView.setText(fragment.dateLabel);
        fragment.timeTextView.setText(fragment.timeSlot);
        fragment.timePopup.dismiss();
    }
}
