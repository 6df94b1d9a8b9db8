/*
 * Pages through a fixed list of prebuilt views: each page is its own view, added to the pager
 * container when shown and removed when dropped, with no state saved or restored.
 */
package com.galdetor.adapters;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

public class HomePageAdapter extends PagerAdapter
{
	private List<? extends View> pages;
	
	public HomePageAdapter(List<? extends View> pages)
	{
		this.pages = pages;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView(pages.get(position));
	}
	
	@Override
	public void finishUpdate(View container)
	{
		
	}
	
	@Override
	public int getCount()
	{
		return pages.size();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// The view is added filling the container and returned as the page key, so
		// isViewFromObject can compare by identity; a view still attached to another parent would
		// make addView throw.
		container.addView(pages.get(position),
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT));
		return pages.get(position);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
	
	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{
		
	}
	
	@Override
	public Parcelable saveState()
	{
		return null;
	}
	
	@Override
	public void startUpdate(View container)
	{
		
	}
	
}
