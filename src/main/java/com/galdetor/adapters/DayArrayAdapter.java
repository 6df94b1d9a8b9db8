/*
 * Supplies rows to a wheel picker, one per day counted from the given calendar date, each showing
 * an abbreviated month, the day number and 日. The base adapter inflates the row layout, and its
 * text hook returns an empty string, so getItem writes the date into the row itself.
 */
package com.galdetor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdetor.xiyi.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class DayArrayAdapter extends AbstractWheelTextAdapter {
	private final int daysCount = 7;
	Calendar calendar;

	public DayArrayAdapter(Context context, Calendar calendar) {
		super(context, R.layout.time2_day, NO_RESOURCE);
		this.calendar = calendar;
		setItemTextResource(R.id.time2_monthday);
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		Calendar newCalendar = (Calendar) calendar.clone();
		// roll changes only the day of year and never carries into the year, so index 0 is the
		// given date and, near the year's end, later rows wrap to early January of the same year;
		// for example Dec 30 of a non-leap year rolled by 3 gives Jan 2.
		newCalendar.roll(Calendar.DAY_OF_YEAR, index);
		View view = super.getItem(index, cachedView, parent);
		TextView monthday = (TextView) view
				.findViewById(R.id.time2_monthday);
		SimpleDateFormat sdf = new SimpleDateFormat("MMM d");
		monthday.setText(sdf.format(newCalendar.getTime()) + "日");
		monthday.setTextColor(0xFF111111);
		return view;
	}

	@Override
	public int getItemsCount() {
		// Eight rows: index 0 is the start date and indexes 1 to 7 are the seven days after it.
		return daysCount + 1;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return "";
	}

}
