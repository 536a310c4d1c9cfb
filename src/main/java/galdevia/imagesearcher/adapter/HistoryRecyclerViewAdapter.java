/*
 * Holds query strings and Integer markers in one list and shows them as two kinds of row.
 * getItemViewType decides by each element's Java type, and onCreateViewHolder picks the header
 * layout or the platform's one-line text row. onBindViewHolder fills only query rows and makes
 * each one start a new search for its text. Every change redraws the whole list.
 */
package galdevia.imagesearcher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.finder.photo.imagessearch.R;

import java.util.ArrayList;
import java.util.List;

import galdevia.imagesearcher.activity.SearchActivity;
import galdevia.imagesearcher.search.SearchOption;

/**
 * Rows of search queries, and header entries added by their view type. Tapping a query searches
 * it again.
 */
public class HistoryRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_QUERY = 0;
    /**
     * getItemViewType returns this for every Integer item, whatever its value.
     */
    public static final int TYPE_HEADER = 4;

    private final Context context;
    /** A query String, or the Integer view type of a header entry. */
    private final List<Object> items = new ArrayList<>();

    public HistoryRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * The int is boxed to an Integer, which is how getItemViewType tells it apart from a query.
     */
    public void addItem(int viewType) {
        items.add(viewType);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing items; to replace the list, call clearItems first, as the history
     * screen does.
     */
    public void addItems(List<String> queries) {
        items.addAll(queries);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof Integer ? TYPE_HEADER : TYPE_QUERY;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_history_header : android.R.layout.simple_list_item_1;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows have no content to fill and no click action.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Every item that isn't an Integer is treated as a query row, and addItems only adds
        // Strings.
        final String query = (String) items.get(position);
        ((TextView) holder.itemView).setText(query);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the query text carries over; every other field is whatever new
                // SearchOption(context) sets.
                SearchOption option = new SearchOption(context);
                option.query = query;
                context.startActivity(SearchActivity.createIntent(context, option));
            }
        });
    }
}
