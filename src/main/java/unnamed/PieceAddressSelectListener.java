/*
 * Keeps a single selection in PieceWashFragment's address list by writing the chosen id and view
 * straight into the fragment's package-private fields; delete clicks are ignored.
 */
package unnamed;

import android.widget.ImageView;

import com.galdetor.xiyi.R;

class PieceAddressSelectListener implements
		com.galdetor.adapters.AddressAdapter.OnAddressClickListener {
	private final PieceWashFragment fragment;

	PieceAddressSelectListener(PieceWashFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDeleteClick(String id) {
		
	}

	@Override
	public void onAddressSelect(String id, ImageView selectView) {
		fragment.selectedAddressId = id;
		// The old view is reset before the new one is marked, so only one row shows as selected.
		if(fragment.selectedView != null) {
			fragment.selectedView.setBackgroundResource(R.drawable.select_normal);
		}
		selectView.setBackgroundResource(R.drawable.select_pressed);
		fragment.selectedView = selectView;
	}
}
