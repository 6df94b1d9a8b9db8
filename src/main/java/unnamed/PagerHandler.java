/*
 * Moves the fragment's pager to pageIndex on the Handler's own thread after AutoScrollTask has
 * advanced the index on its background thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class PagerHandler extends Handler{
	final WaterFragment fragment;
	PagerHandler(WaterFragment waterFragment){
		this.fragment=waterFragment;
	}
	@Override
	public void handleMessage(Message msg) {
	fragment.pager.setCurrentItem(fragment.pageIndex);
				
			};
}
