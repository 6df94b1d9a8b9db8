/*
 * Item click listener for the score list. Its handler is empty, so tapping a row does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.galdetor.mine.WashScore;

public class WashScoreItemClickListener implements
		AdapterView.OnItemClickListener {

	final WashScore score;

	public WashScoreItemClickListener(final WashScore score) {
		this.score = score;
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int i,
			long l) {

	}
}
