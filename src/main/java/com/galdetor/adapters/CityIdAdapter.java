/*
 * Feeds a wheel picker with the names of a list of SettingItem records, one wheel item per entry
 * in list order.
 */
package com.galdetor.adapters;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import unnamed.SettingItem;

public class CityIdAdapter extends AbstractWheelTextAdapter {
    private ArrayList<SettingItem> items;
    private Context ctx;
    private Map<Integer, View> viewMap = new HashMap<Integer, View>();

    public CityIdAdapter(Context ctx, ArrayList<SettingItem> cityid) {
        super(ctx);
        this.ctx = ctx;
        this.items = cityid;
    }
    @Override
    public String getItemText(int index) {
        // Indexes outside 0 to size minus 1 return null rather than throwing.
        if (index >= 0 && index < items.size()) {
            return items.get(index).getName();
        }
        return null;
    }
    
	@Override
	public int getItemsCount() {
		return items.size();
	}
}
