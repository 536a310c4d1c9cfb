/*
 * Backs the filter popup list. The caller sets the labels, the index of the checked row and a
 * listener, and each row is a platform single-choice text view. A tap doesn't move the check; it
 * only reports the position, and the caller acts on it.
 */
package galdevia.imagesearcher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One row a choice, the selected one checked. A tap hands its position to the listener.
 */
public class SearchPopupRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnClickListener {
        void onClick(View v, int position);
    }

    private final Context context;
    private List<String> items = new ArrayList<>();
    /**
     * Starts at 0, so the first row is checked until setSelectedPosition is called; a value
     * outside the list checks no row.
     */
    private int selectedPosition;
    /**
     * Must be set before any row is tapped, because the click handler calls it directly.
     */
    private OnClickListener listener;

    public SearchPopupRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CheckedTextView view = (CheckedTextView) holder.itemView;
        view.setText(items.get(position));
        view.setChecked(position == selectedPosition);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the index stays right after rows
                // move; it is NO_POSITION, which is -1, while the holder is being removed.
                listener.onClick(v, holder.getAdapterPosition());
            }
        });
    }
}
