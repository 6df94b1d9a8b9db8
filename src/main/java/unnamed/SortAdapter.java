/*
 * Feeds city entries to a list view with letter headers. Each row shows the city name, and the
 * first row of a letter group also shows its letter. A row is first in its group when
 * getPositionForSection of its section returns its own position. Sections are the char code of the
 * letter's first character, so the list should be sorted by letter, as CityComparator does, for
 * each header to appear once.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galdetor.xiyi.R;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {

	private List<CityEntry> cities = null;

	private Context context;

	public SortAdapter(Context context, List<CityEntry> cities) {
		this.context = context;
		this.cities = cities;
	}

	/**
	 * Swaps in the new list reference and redraws. The adapter reads the caller's list directly.
	 */
	public void setCities(List<CityEntry> list) {
		cities = list;

		notifyDataSetChanged();
	}

	public int getCount() {
		return this.cities.size();
	}

	public Object getItem(int position) {
		return cities.get(position);
	}

	/**
	 * Ids are positions, so they shift whenever the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		final CityEntry city = cities.get(position);

		// Recycled rows are reused. A new row is inflated only when none is passed in, and its two
		// text views are cached in the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.sort_item, null);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.title);
			viewHolder.catalogView = (TextView) convertView
					.findViewById(R.id.catalog);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// 每组的第一项显示字母分组标题
		int section = getSectionForPosition(position);
		// Example: for letters A, A, B, position 2 has section 66, whose first position is 2, so
		// it shows "B". Position 1 maps to 0 and hides its header.
		if (position == getPositionForSection(section)) {
			viewHolder.catalogView.setVisibility(View.VISIBLE);
			viewHolder.catalogView.setText(city.getLetter());
		} else {
			viewHolder.catalogView.setVisibility(View.GONE);
		}

		viewHolder.titleView.setText(this.cities.get(position).getName());

		return convertView;
	}

	public int getSectionForPosition(int position) {
		// Returns the first character's code, for example 65 for "A". An empty letter throws.
		return cities.get(position).getLetter().charAt(0);
	}

	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortString = cities.get(i).getLetter();

			// Searches linearly from the top, so the first match wins. Returns -1 when no entry
			// starts with that section.
			if (sortString.toUpperCase().charAt(0) == section) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * No section labels are supplied. Only the position and section mapping is used.
	 */
	public Object[] getSections() {
		return null;
	}

	final static class ViewHolder {
		TextView catalogView;
		TextView titleView;
	}
}
