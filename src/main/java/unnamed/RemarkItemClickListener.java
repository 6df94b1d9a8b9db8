/*
 * Item click listener for the remark list. Its handler is empty, so tapping a row does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.galdetor.mine.RemarkActivity;

public class RemarkItemClickListener implements AdapterView.OnItemClickListener {

	final RemarkActivity remarkActivity;

	public RemarkItemClickListener(final RemarkActivity remarkActivity) {
		this.remarkActivity = remarkActivity;
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
	}
}
