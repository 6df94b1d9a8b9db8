// Stand-in for the kankan wheel widget library (not in any registry): a wheel adapter whose items
// are texts, shown in a plain TextView or in a TextView of an item layout.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
	/** Item resource meaning "a TextView made in code". */
	public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
	/** No resource: the item view itself is the TextView. */
	public static final int NO_RESOURCE = 0;

	private static final int DEFAULT_TEXT_COLOR = 0xFF585858;
	private static final int DEFAULT_TEXT_SIZE = 20;

	protected Context context;
	protected LayoutInflater inflater;
	protected int itemResourceId;
	protected int itemTextResourceId;

	protected AbstractWheelTextAdapter(Context context) {
		this(context, TEXT_VIEW_ITEM_RESOURCE, NO_RESOURCE);
	}

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
		this.inflater = LayoutInflater.from(context);
	}

	public void setItemResource(int itemResourceId) {
		this.itemResourceId = itemResourceId;
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	/** The text of item index. */
	protected abstract CharSequence getItemText(int index);

	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		if (convertView == null) {
			convertView = getView(itemResourceId, parent);
		}
		TextView textView = getTextView(convertView, itemTextResourceId);
		if (textView != null) {
			CharSequence text = getItemText(index);
			textView.setText(text == null ? "" : text);
			if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
				textView.setTextColor(DEFAULT_TEXT_COLOR);
				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
				textView.setLines(1);
			}
		}
		return convertView;
	}

	public View getEmptyItem(View convertView, ViewGroup parent) {
		return null;
	}

	private TextView getTextView(View view, int textResource) {
		if (view == null) {
			return null;
		}
		if (textResource == NO_RESOURCE) {
			return view instanceof TextView ? (TextView) view : null;
		}
		return (TextView) view.findViewById(textResource);
	}

	private View getView(int resource, ViewGroup parent) {
		if (resource == TEXT_VIEW_ITEM_RESOURCE) {
			return new TextView(context);
		}
		if (resource == NO_RESOURCE) {
			return null;
		}
		return inflater.inflate(resource, parent, false);
	}
}
