// Stand-in for com.bigkoo.convenientbanner.listener.OnItemClickListener, the plain twin of a_2.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener extends a_2 {
    void onItemClick(int position);

    @Override
    default void a(int position) {
        onItemClick(position);
    }
}
