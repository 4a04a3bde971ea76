/*
 * Creates one carousel page as a bare ImageView showing the drawable id stored under
 * "image_resource_id" in the fragment's arguments; without an argument bundle, getArguments() is
 * null and creation fails.
 */
package ht.solutions.brh.mobile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One carousel page: the image whose id comes in the "image_resource_id" argument.
 */
public class ViewPagerCarouselFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(getArguments().getInt("image_resource_id"));
        return imageView;
    }
}
