/*
 * Plays one YouTube video chosen by the caller. onCreate reads a YoutubeDataModel from the
 * launching Intent, then initializes the YouTubePlayerView with the API key string resource. Once
 * the player is ready, the model's video id is cued.
 */
package ht.solutions.brh.mobile.Gui;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import ht.solutions.brh.mobile.Models.YoutubeDataModel;
import ht.solutions.brh.mobile.R;

public class YoutubePlayerActivity extends YouTubeBaseActivity {

    private YoutubeDataModel youtubeDataModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);

        // The extra key is the string form of the YoutubeDataModel class, so the sender must put
        // the parcel under that same key; getParcelableExtra returns null when the extra is
        // absent.
        youtubeDataModel = getIntent().getParcelableExtra(YoutubeDataModel.class.toString());

        // Looked up after setContentView, which inflates the layout that holds the player view.
        YouTubePlayerView youtubePlayerView = findViewById(R.id.player);

        // Initializing video player with developer key
        youtubePlayerView.initialize(getString(R.string.youtube_data_api_key), new YouTubePlayer.OnInitializedListener() {

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                YouTubePlayer player, boolean wasRestored) {

                // cueVideo() loads the video without playing it automatically
                player.cueVideo(youtubeDataModel.getVideo_id());
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                YouTubeInitializationResult youTubeInitializationResult) {
                // Initialization failures are ignored
            }
        });
    }
}
