/*
 * Item-click listener for AssessActivity's list whose handler is empty, so tapping a row has no
 * effect and changes no state.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.galdetor.mine.AssessActivity;

public class AssessItemClickListener implements AdapterView.OnItemClickListener {
        final AssessActivity activity;

        public AssessItemClickListener(AssessActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
        }
    }
