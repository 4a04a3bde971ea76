/*
 * Shows a list of YouTube videos, each row with a title, description, a date reformatted from the
 * published timestamp, and a thumbnail loaded by Picasso. A tap on the thumbnail passes the item
 * to the given listener. The download button and the "menu3" entry of the row's popup menu both
 * start a DownloadNewVersion task for the video id. The share button sends the video's watch link
 * through the system chooser. Every handler is set again on each bind and captures the item at
 * that position, so recycled rows act on their current video.
 */
package ht.solutions.brh.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ht.solutions.brh.mobile.Models.YoutubeDataModel;
import ht.solutions.brh.mobile.R;
import ht.solutions.brh.mobile.interfaces.OnItemClickListener;
import ht.solutions.brh.mobile.Models.DownloadNewVersion;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class VideoPostAdapter extends RecyclerView.Adapter<VideoPostAdapter.YoutubePostHolder> {
    private ArrayList<YoutubeDataModel> dataSet;
    private final OnItemClickListener listener;
    /**
     * Used to show download dialogs and toasts, start the share chooser, build popup menus and
     * load thumbnails, so it must be able to show dialogs and start activities.
     */
    private Context mContext = null;

    public VideoPostAdapter(Context context, ArrayList<YoutubeDataModel> data,OnItemClickListener listener) {
        this.dataSet = data;
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public VideoPostAdapter.YoutubePostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context but gives the holder mContext.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item, parent, false);
        return new YoutubePostHolder(view,mContext);
    }

    @Override
    public void onBindViewHolder(VideoPostAdapter.YoutubePostHolder holder, int position) {
        TextView textViewTitle = holder.textViewTitle;
        TextView textViewDes = holder.textViewDes;
        TextView textViewDate = holder.textViewDate;
        ImageView imageThumb = holder.ImageThumb;
        final TextView buttonViewOption = holder.textViewOptions;
        final ImageView btshare=holder.btshare;
        final ImageView btdownload=holder.btdownload;
        final YoutubeDataModel object = dataSet.get(position);


        try {


            // For "2018-05-04T12:30:00.000Z" the cut before "000Z" gives "2018-05-04T12:30:00."
            // and the T becomes a space; parse stops once the pattern is matched, so the trailing
            // dot is ignored and the row shows "4 May 2018" in the default locale.
            String t=object.getPublishedAt().substring(0,object.getPublishedAt().indexOf("000Z")).replace("T"," ") ;
            Date date= new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault()).parse(t);
            textViewDate.setText(new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(date));

        } catch (Exception e) {
            e.printStackTrace();
            // If the timestamp has no "000Z" (substring then throws) or does not parse, the raw
            // published string is shown instead.
            textViewDate.setText(object.getPublishedAt());
        }

        textViewTitle.setText(object.getTitle());
        textViewDes.setText(object.getDescription());
        // Attaches the thumbnail click that passes this item to the listener.
        holder.bind(dataSet.get(position), listener);


        btdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new task, and execute gets no arguments because doInBackground
                // reads only the id given to the constructor.
                new DownloadNewVersion(mContext,object.getVideo_id()).execute();
            }
        });

        btshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "BRH Mobile");
                intent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v="+object.getVideo_id());
                mContext.startActivity(Intent.createChooser(intent, "Share text"));

            }
        });


        buttonViewOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the options view; it is rebuilt on every tap, and only
                // the menu3 entry does anything.
                PopupMenu popup = new PopupMenu(mContext, buttonViewOption);
                popup.inflate(R.menu.options_menu);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu3:
                                //handle menu3 click
                                new DownloadNewVersion(mContext,object.getVideo_id()).execute();
                                break;
                        }
                        // Returns false for every item, including menu3, so the click is reported
                        // as not handled.
                        return false;
                    }
                });
                //displaying the popup
                popup.show();
            }
        });

        // Loads the thumbnail URL asynchronously into the row's image view.
        Picasso.with(mContext)
                .load(object.getThumbnail())
                .into(imageThumb);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Static so it keeps no reference to the adapter; its views are found once per inflated row.
     */
    public static class YoutubePostHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle;
        TextView textViewDes;
        TextView textViewDate;
        ImageView ImageThumb;
        Context ctx;
        TextView textViewOptions;
        ImageView btshare;
        ImageView btdownload;

        public YoutubePostHolder(View itemView,Context ctx) {
            super(itemView);
            this.ctx=ctx;
            this.textViewTitle = itemView.findViewById(R.id.textViewTitle);
            this.textViewDes = itemView.findViewById(R.id.textViewDes);
            this.textViewDate = itemView.findViewById(R.id.textViewDate);
            this.ImageThumb = itemView.findViewById(R.id.ImageThumb);
            this.btdownload =itemView.findViewById(R.id.btdownload);
            this.btshare =itemView.findViewById(R.id.btshare);
            this.textViewOptions = itemView.findViewById(R.id.textViewOptions);
        }



        /**
         * Only the thumbnail forwards clicks to the listener; the rest of the row has its own
         * handlers set in onBindViewHolder.
         */
        public void bind(final YoutubeDataModel item, final OnItemClickListener listener) {
            ImageThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(item);
                }
            });
        }



    }
}
