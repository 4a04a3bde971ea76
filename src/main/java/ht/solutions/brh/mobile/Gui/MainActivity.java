/*
 * Builds the home screen and fills its rate and video lists twice: once from the local tables in
 * onCreate, then again when the RefreshData task started there reports success. A tapped rate
 * reaches TauxAffiches through Session, and a tapped video reaches YoutubePlayerActivity inside
 * the Intent.
 */
package ht.solutions.brh.mobile.Gui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ht.solutions.brh.mobile.Models.RefreshData;
import ht.solutions.brh.mobile.Models.YoutubeDataModel;
import ht.solutions.brh.mobile.R;
import ht.solutions.brh.mobile.ViewPagerCarouselAdapter;
import ht.solutions.brh.mobile.adapter.TauxAdapter;
import ht.solutions.brh.mobile.adapter.VideoPostAdapter;
import ht.solutions.brh.mobile.data.Session;
import ht.solutions.brh.mobile.entities.Taux;
import ht.solutions.brh.mobile.entities.Video;
import ht.solutions.brh.mobile.fragment.ComparateurFragment;
import ht.solutions.brh.mobile.interfaces.OnItemClickListener;
import ht.solutions.brh.mobile.interfaces.OnItemClickListener2;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: the image carousel, the BRH rate of each currency, the converter, the bank product
 * comparator and the videos, as stored and again once RefreshData has fetched the new ones.
 */
public class MainActivity extends AppCompatActivity {

    private RecyclerView rv_taux;
    private RecyclerView rv_videos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager vp_carousel = findViewById(R.id.vp_carousel);
        // One page per id; HomeTest expects 4 pages, the first drawn from R.mipmap.image.
        vp_carousel.setAdapter(new ViewPagerCarouselAdapter(getSupportFragmentManager(),
                new int[]{R.mipmap.image, R.mipmap.unibank, R.mipmap.sogebank, R.mipmap.buh}));

        rv_taux = findViewById(R.id.rv_taux);
        rv_taux.setLayoutManager(new LinearLayoutManager(this));
        rv_taux.setNestedScrollingEnabled(false);
        rv_videos = findViewById(R.id.rv_videos);
        rv_videos.setLayoutManager(new LinearLayoutManager(this));
        rv_videos.setNestedScrollingEnabled(false);

        findViewById(R.id.btn_convertisseur).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Convertisseur.class));
            }
        });

        // After a recreation the fragment manager restores the comparator itself, so adding it
        // again would stack a second one in the same container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_comparateur, new ComparateurFragment()).commit();
        }

        showLists();
        // AsyncTask runs this callback on the main thread, where the adapters may be replaced; on
        // failure it is never run and the stored rows stay shown.
        new RefreshData(this, new Runnable() {
            @Override
            public void run() {
                showLists();
            }
        }).execute();
    }

    /**
     * Fills both lists from the Taux and Video tables.
     */
    void showLists() {
        // SelectAllAffiches' rows are appended after the first row, so the list SelectMaxBRH
        // returns must accept addAll; HomeTest's seed gives currency 1, then currency 2.
        List<Taux> listTaux = Taux.SelectMaxBRH(this, 1);
        listTaux.addAll(Taux.SelectAllAffiches(this));
        rv_taux.setAdapter(new TauxAdapter(this, listTaux, new OnItemClickListener2() {
            @Override
            public void onItemClick(Taux item) {
                // Set before starting the screen, since the chosen rate reaches TauxAffiches only
                // through this static field.
                Session.setCurrentTaux(item);
                startActivity(new Intent(MainActivity.this, TauxAffiches.class));
            }
        }));

        // Only these five fields are copied into the Parcelable model that the adapter and the
        // player use.
        ArrayList<YoutubeDataModel> videos = new ArrayList<>();
        for (Video video : Video.SelectAll(this)) {
            YoutubeDataModel model = new YoutubeDataModel();
            model.setTitle(video.getTitre());
            model.setDescription(video.getDescription());
            model.setPublishedAt(video.getDatepublication());
            model.setThumbnail(video.getThumbnails());
            model.setVideo_id(video.getIdyoutube());
            videos.add(model);
        }
        rv_videos.setAdapter(new VideoPostAdapter(this, videos, new OnItemClickListener() {
            @Override
            public void onItemClick(YoutubeDataModel item) {
                Intent intent = new Intent(MainActivity.this, YoutubePlayerActivity.class);
                // The key is the class's toString, so the player must read the extra with the same
                // string.
                intent.putExtra(YoutubeDataModel.class.toString(), item);
                startActivity(intent);
            }
        }));
    }
}
