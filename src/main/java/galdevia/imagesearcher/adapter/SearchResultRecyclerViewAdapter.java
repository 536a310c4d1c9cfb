/*
 * Shows search result thumbnails in a grid. A tap opens the detail screen with the whole result
 * list, the tapped position and the search option, so the detail pages start at that result.
 * setItems replaces the list reference and redraws every cell.
 */
package galdevia.imagesearcher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.finder.photo.imagessearch.R;

import java.util.ArrayList;

import galdevia.imagesearcher.activity.DetailActivity;
import galdevia.imagesearcher.api.GoogleSearchResult;
import galdevia.imagesearcher.search.SearchOption;

/**
 * One grid cell a search result's thumbnail. A tap pages through the results from that one.
 */
public class SearchResultRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Kept by reference, so later changes the search screen makes to the same object reach the
     * detail screen.
     */
    private final SearchOption searchOption;
    /**
     * Starts empty so the grid can be shown before the first results arrive.
     */
    private ArrayList<GoogleSearchResult> items = new ArrayList<>();

    public SearchResultRecyclerViewAdapter(Context context, SearchOption searchOption) {
        this.context = context;
        this.searchOption = searchOption;
    }

    public void setItems(ArrayList<GoogleSearchResult> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only the thumbnail URL is loaded here; the detail screen gets the full result objects.
        Glide.with(context).load(items.get(position).thumbnailUrl).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // items is read when the tap happens, so it is the list current at that moment;
                // getAdapterPosition gives the row's present index.
                context.startActivity(DetailActivity.createIntent(context, items, holder.getAdapterPosition(), searchOption));
            }
        });
    }
}
