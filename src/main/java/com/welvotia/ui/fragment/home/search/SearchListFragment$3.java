package com.welvotia.ui.fragment.home.search;

/**
 * Shows the empty hint for the current keyword and hands the rebuilt list to the adapter.
 */
class ShowSearchResultTask implements Runnable {
    public final SearchListFragment fragment;

    ShowSearchResultTask(SearchListFragment searchListFragment) {
        this.fragment = searchListFragment;
    }

    @Override
    public void run() {
        // The hint uses searchStr at run time, which may have changed since the query was sent.
        this.fragment.showEmptyView(this.fragment.searchStr);
        this.fragment.searchAdapter.setList(this.fragment.searchItems);
    }
}
