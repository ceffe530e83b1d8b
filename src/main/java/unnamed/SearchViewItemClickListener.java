package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

public final class SearchViewItemClickListener implements AdapterView.OnItemClickListener
{
	public final SearchView searchView;
	
	public SearchViewItemClickListener(SearchView searchView2)
	{
		super();
        searchView = searchView2;
	}
	
	/**
	 * Each clicked row's position is passed, as is, to h on the SearchView given at construction.
	 */
	@Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long l)
	{
		final int clampedPosition = position;
		searchView.h(clampedPosition);
	}
}
