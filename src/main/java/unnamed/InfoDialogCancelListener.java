/*
 * Cancel action for InfoActivity's popup: it only dismisses popupWindow, so gender and every other
 * value stay unchanged.
 */
package unnamed;

import android.view.View;

import com.galdetor.mine.InfoActivity;

public class InfoDialogCancelListener implements View.OnClickListener {
        final InfoActivity activity;

        public InfoDialogCancelListener(InfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.popupWindow.dismiss();
        }
    }
