// Stand-in for the kankan wheel widget library (not in any registry): the items a WheelView shows.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	int getItemsCount();

	/** The view for item index; cachedView is the view last given for that index, or null. */
	View getItem(int index, View cachedView, ViewGroup parent);

	/** The view shown in slots above the first or below the last item, or null for none. */
	View getEmptyItem(View cachedView, ViewGroup parent);
}
