/*
 * Updates the welcome pager's indicator image on each page change. The enter button is shown only
 * on the page at index 3.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.galdetor.main.Welcome;

public class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
        final Welcome activity;

        public WelcomePageChangeListener(Welcome activity) {
            this.activity = activity;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int index) {
            // The indicator drawable is taken from the page image array at the selected index, so
            // index 2 uses the third entry.
            Welcome.getPointImage(activity).setBackgroundResource(
                    Welcome.getPageImages(activity)[index]);
            // Index 3 is the fourth page. Any other index hides the enter button with GONE, so
            // moving back from page 3 removes it again.
            if (index == 3) {
                Welcome.getEnterButton(activity).setVisibility(View.VISIBLE);
            } else {
                Welcome.getEnterButton(activity).setVisibility(View.GONE);
            }
        }

    }
