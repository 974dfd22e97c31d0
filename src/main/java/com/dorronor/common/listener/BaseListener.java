package com.dorronor.common.listener;

import com.dorronor.common.adapter.BaseRvAdapter;

/**
 * Item click listener handed to a nested list (position and item of the tapped row).
 */
public interface BaseListener<T> extends BaseRvAdapter.OnItemClickListener<T> {
}
