package com.kc.openset.news;

/**
 * Told the position of the tapped item.
 */
public interface RecycleItemListener {
    /**
     * Receives only the index of the tapped item, not the item.
     */
    void onItemClick(int position);
}
