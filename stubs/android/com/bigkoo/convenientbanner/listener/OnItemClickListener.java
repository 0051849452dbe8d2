// Stand-in for ConvenientBanner's OnItemClickListener: onItemClick(position).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
