/*
 * The activity keeps the ImageView of the last tapped row, so at most one row shows the pressed
 * mark. Delete taps are ignored.
 */
package unnamed;

import android.widget.ImageView;

import com.galdetor.adapters.AddressAdapter;
import com.galdetor.main.BookActivity;
import com.galdetor.xiyi.R;

/**
 * Address row selection on the book screen: remembers the chosen address id and moves the
 * selected mark to the tapped row.
 */
public class BookAddressSelectListener implements AddressAdapter.OnAddressClickListener {
    final BookActivity activity;

    public BookAddressSelectListener(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelect(String id, ImageView selectImage) {
        BookActivity.setSelectedAddressId(activity, id);
        // The stored view is null before the first selection, so the reset is skipped on the first
        // tap.
        if (BookActivity.getImageView(activity) != null) {
            BookActivity.getImageView(activity).setBackgroundResource(R.drawable.select_normal);
        }
        selectImage.setBackgroundResource(R.drawable.select_pressed);
        // Stored so the next tap can reset this row's mark to normal.
        BookActivity.setImageView(activity, selectImage);
    }

    @Override
    public void onDeleteClick(String id) {
    }
}
