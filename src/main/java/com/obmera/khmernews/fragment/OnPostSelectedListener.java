package com.obmera.khmernews.fragment;

/**
 * Implemented by the host to react when a list row is picked.
 */
public interface OnPostSelectedListener {
    /**
        * Callback for when an item has been selected.
     */
    public abstract void onPostSelected(int position, long id);
}
