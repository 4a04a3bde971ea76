/*
 * Callback through which the video list reports the tapped video.
 */
package ht.solutions.brh.mobile.interfaces;

import ht.solutions.brh.mobile.Models.YoutubeDataModel;

public interface OnItemClickListener {
    void onItemClick(YoutubeDataModel item);
}
