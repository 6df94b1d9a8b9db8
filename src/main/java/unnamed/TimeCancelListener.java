/*
 * Cancel handler for the booking time popup: it only dismisses timePopup and leaves BookActivity's
 * shown day and time texts untouched.
 */
package unnamed;

import android.view.View;

import com.galdetor.main.BookActivity;

public class TimeCancelListener implements View.OnClickListener {
    final BookActivity activity;

    public TimeCancelListener(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timePopup.dismiss();
    }
}
