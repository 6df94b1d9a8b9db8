package unnamed;

import android.widget.ImageView;

import com.galdetor.xiyi.R;

class AddressSelectListener2 implements
		com.galdetor.adapters.AddressAdapter.OnAddressClickListener {
	private final ZashFragment fragment;

	AddressSelectListener2(ZashFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDeleteClick(String id) {
		
	}

	@Override
	public void onAddressSelect(String id, ImageView selectView) {
		fragment.selectedAddressId = id;
		if(fragment.selectedView != null) {
			fragment.selectedView.setBackgroundResource(R.drawable.select_normal);
		}
		selectView.setBackgroundResource(R.drawable.select_pressed);
		fragment.selectedView = selectView;
	}
}
