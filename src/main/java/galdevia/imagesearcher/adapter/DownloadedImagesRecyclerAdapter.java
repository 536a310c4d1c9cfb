/*
 * Shows image files in a grid. setItems swaps in a new list and redraws everything, each cell
 * loads its file with Glide, and a tap opens that file's file URI in the single image screen.
 */
package galdevia.imagesearcher.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.finder.photo.imagessearch.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import galdevia.imagesearcher.activity.OneImageActivity;

/**
 * One grid cell a downloaded image file. A tap opens it full screen with share and wallpaper.
 */
public class DownloadedImagesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Starts empty so getItemCount works before setItems; setItems keeps the list it is given
     * rather than a copy.
     */
    private List<File> items = new ArrayList<>();

    public DownloadedImagesRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<File> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass because RecyclerView.ViewHolder is abstract; no extra fields are
        // needed since the item's root view is the image itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final File file = items.get(position);
        // Glide cancels the earlier load on a recycled view, so fast scrolling doesn't leave a
        // stale image in a cell.
        Glide.with(context).load(file).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // file is captured at each bind, so a recycled cell opens the file it currently
                // shows.
                context.startActivity(OneImageActivity.createIntent(context, Uri.fromFile(file).toString(), true));
            }
        });
    }
}
