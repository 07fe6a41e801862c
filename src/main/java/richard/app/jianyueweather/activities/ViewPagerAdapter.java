/*
 * Pages a fixed list of prebuilt views in a ViewPager, adding a view to the container when its
 * page is created and removing it when the page is destroyed.
 */
package richard.app.jianyueweather.activities;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class ViewPagerAdapter extends PagerAdapter {
    final HomeActivity homeActivity;
    public List<View> views;

    public ViewPagerAdapter(HomeActivity homeActivity, ArrayList<View> views) {
        this.homeActivity = homeActivity;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        // The view itself is returned as the page key, which is why isViewFromObject can compare
        // by identity.
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
