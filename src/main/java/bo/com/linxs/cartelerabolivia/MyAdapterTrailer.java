/*
 * Shows a list of YouTube video ids as rows of thumbnails. onCreateViewHolder inflates a
 * rows_trailer view for each holder. onBindViewHolder loads the thumbnail for the id at that
 * position into imageView_trailer with Picasso, and gives the row a click that opens the video
 * through an ACTION_VIEW intent. The adapter reads the list it was given on every bind and count,
 * and never copies it.
 */
package bo.com.linxs.cartelerabolivia;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Binds a film's trailers, each a YouTube video id: the row shows its thumbnail, and a tap opens
 * the video.
 */
public class MyAdapterTrailer extends RecyclerView.Adapter<MyAdapterTrailer.ViewHolder> {

    /**
     * The list is held by reference, not copied. Its size is the row count and each bind position
     * indexes it, so it must not be null.
     */
    private ArrayList<String> pojos;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public ViewHolder(View v) {
            super(v);
            view = v;
        }
    }

    public MyAdapterTrailer(ArrayList<String> pojos) {
        this.pojos = pojos;
    }

    @Override
    public MyAdapterTrailer.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rows_trailer, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // This is final so the click listener below captures the id bound at this moment. When a
        // holder is recycled, its next bind sets a new listener, which replaces this one.
        final String video = pojos.get(position);
        ImageView imagen = (ImageView) holder.view.findViewById(R.id.imageView_trailer);
        // Both a pending and a failed thumbnail show the placeholder. fit() waits for the
        // ImageView to be laid out and scales the image to its size.
        Picasso.with(holder.view.getContext()).load("https://img.youtube.com/vi/" + video + "/0.jpg")
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .fit()
                .centerInside()
                .into(imagen);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.view.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/watch?v=" + video)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return pojos.size();
    }
}
