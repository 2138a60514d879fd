// Stand-in for BRVAH's MultiItemEntity: an item that picks its row layout by type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
