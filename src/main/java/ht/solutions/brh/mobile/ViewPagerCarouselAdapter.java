/*
 * Supplies one ViewPagerCarouselFragment per image resource id, with the page count equal to the
 * array length.
 */
package ht.solutions.brh.mobile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ViewPagerCarouselAdapter extends FragmentStatePagerAdapter {

    private int[] imageResourceIds;

    public ViewPagerCarouselAdapter(FragmentManager fm, int[] imageResourceIds) {
        super(fm);
        this.imageResourceIds = imageResourceIds;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // The position indexes straight into the array, and the fragment receives its image id
        // through its argument bundle under "image_resource_id".
        bundle.putInt("image_resource_id", imageResourceIds[position]);
        ViewPagerCarouselFragment imageFragment = new ViewPagerCarouselFragment();
        imageFragment.setArguments(bundle);
        return imageFragment;
    }

    @Override
    public int getCount() {
        // A null array counts as zero pages.
        return (imageResourceIds == null) ? 0 : imageResourceIds.length;
    }
}
