// Stand-in for ConvenientBanner's OnItemClickListener under its obfuscated name `a`:
// a(int) = onItemClick(position).
package com.bigkoo.convenientbanner.listener;

public interface a_2 {
    void a(int position);
}
