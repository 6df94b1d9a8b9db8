// Stand-in for the kankan wheel widget library (not in any registry): a wheel adapter over an array.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < items.length) {
			T item = items[index];
			return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}
}
