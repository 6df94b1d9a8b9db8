/*
 * Returns the tapped city to the calling activity. Its name, region id and city id go into the
 * result intent with RESULT_OK, then the screen closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galdetor.sort.SortActivity;

public class SortItemClickListener implements AdapterView.OnItemClickListener {

	final SortActivity activity;

	public SortItemClickListener(final SortActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int i,
			long l) {
		Intent data = new Intent();

		// The name comes from the adapter but both ids come from the region list at the same
		// index, so both lists must share one order for the values to match.
		data.putExtra("select_city_name", ((CityEntry) activity
				.getAdapter(activity).getItem(i)).getName());
		data.putExtra("select_region_id", activity.getRegionList(activity)
				.get(i).getRegionId());
		data.putExtra(
				"select_city_id",
				activity.getRegionList(activity).get(i)
						.getCityId());

		activity.setResult(Activity.RESULT_OK, data);

		activity.finish();
	}
}
