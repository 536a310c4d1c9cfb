/*
 * Builds and shows a single-choice list dialog. The choices fill a RecyclerView adapter with the
 * current selection marked. A tap forwards the position to the caller's listener and then closes
 * the dialog, and the window is widened to 80% of the display.
 */
package galdevia.imagesearcher;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.finder.photo.imagessearch.R;

import java.util.List;

import galdevia.imagesearcher.adapter.SearchPopupRecyclerViewAdapter;

public class SearchNavigationPopup {

    public static void show(Context context, String title, List<String> choices, int currentSelection, SearchPopupRecyclerViewAdapter.OnClickListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_search_navigation, null);
        builder.setView(dialogView);

        final AlertDialog dialog = builder.create();

        RecyclerView recyclerView = dialogView.findViewById(R.id.search_type_recyclerview);
        SearchPopupRecyclerViewAdapter adapter = new SearchPopupRecyclerViewAdapter(context);
        adapter.setSelectedPosition(currentSelection);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setItems(choices);

        // The caller's listener is kept in a final copy so the wrapper can call it first and then
        // dismiss the dialog on every tap.
        final SearchPopupRecyclerViewAdapter.OnClickListener originalListener = listener;
        listener = new SearchPopupRecyclerViewAdapter.OnClickListener() {
            @Override
            public void onClick(View v, int position) {
                originalListener.onClick(v, position);
                dialog.dismiss();
            }
        };
        adapter.setOnClickListener(listener);

        // resize popup
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // Width is based on the whole display size, not on the dialog's own content.
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // For example, a 1080-pixel-wide display gives 864; the int cast drops any fraction.
        lp.width = (int)(size.x * 0.8); // 80% of display width
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // show popup
        dialog.show();
        // The attributes are applied after show() so the sizing done while the dialog is shown
        // does not replace the width; height stays wrap-content.
        dialog.getWindow().setAttributes(lp);
    }


}
