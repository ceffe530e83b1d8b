// Stands in for appcompat's SearchView: a query field whose suggestion list clicks go through h(position).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import unnamed.SearchViewItemClickListener;

public class SearchView extends LinearLayout {
    /** Hears a suggestion click first; true means it handled the click. */
    public interface OnSuggestionListener {
        boolean onSuggestionSelect(int position);

        boolean onSuggestionClick(int position);
    }

    /** Hears a submitted query; true means it handled the submit. */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final AutoCompleteTextView queryField;
    private OnSuggestionListener suggestionListener;
    private OnQueryTextListener queryTextListener;

    public SearchView(Context context) {
        super(context);
        queryField = new AutoCompleteTextView(context);
        queryField.setOnItemClickListener(new SearchViewItemClickListener(this));
        addView(queryField);
    }

    public void setOnSuggestionListener(OnSuggestionListener listener) {
        suggestionListener = listener;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public <T extends ListAdapter & Filterable> void setSuggestionsAdapter(T adapter) {
        queryField.setAdapter(adapter);
    }

    /**
     * A click on the suggestion at position: the suggestion listener may take it; otherwise the
     * suggestion's text becomes the query and is submitted. The list closes and the field loses
     * focus either way.
     */
    public void h(int position) {
        if (suggestionListener == null || !suggestionListener.onSuggestionClick(position)) {
            ListAdapter adapter = queryField.getAdapter();
            if (adapter != null && position >= 0 && position < adapter.getCount()) {
                String suggestion = String.valueOf(adapter.getItem(position));
                queryField.setText(suggestion, false);
                if (queryTextListener != null) queryTextListener.onQueryTextSubmit(suggestion);
            }
        }
        queryField.dismissDropDown();
        queryField.clearFocus();
    }
}
