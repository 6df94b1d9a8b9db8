/*
 * Feeds a wheel picker with the region names of a list of Address records, one wheel item per
 * entry in list order.
 */
package com.galdetor.adapters;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import unnamed.Address;

public class CityAddressAdapter extends AbstractWheelTextAdapter {
    private ArrayList<Address> items;
    private Context ctx;
    private Map<Integer, View> viewMap = new HashMap<Integer, View>();

    public CityAddressAdapter(Context ctx, ArrayList<Address> address) {
        super(ctx);
        this.ctx = ctx;
        this.items = address;
    }
    @Override
    public String getItemText(int index) {
        // Indexes outside 0 to size minus 1 return null rather than throwing.
        if (index >= 0 && index < items.size()) {
            return items.get(index).getRegionName();
        }
        return null;
    }
    
	@Override
	public int getItemsCount() {
		return items.size();
	}
}
