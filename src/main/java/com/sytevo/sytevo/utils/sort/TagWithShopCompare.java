package com.sytevo.sytevo.utils.sort;

import com.sytevo.sytevo.model.TagWithShopWithLocation;

import java.util.Comparator;

/**
 * Shops by the name of their tag, A to Z, so that the shops of one tag come together; shops
 * without a tag last.
 */
public class TagWithShopCompare implements Comparator<TagWithShopWithLocation> {
    @Override
    public int compare(TagWithShopWithLocation a, TagWithShopWithLocation b) {
        return SortUtil.compareText(tagName(a), tagName(b));
    }

    private static String tagName(TagWithShopWithLocation item) {
        return item.tag == null || item.tag.attributes == null ? null : item.tag.attributes.name;
    }
}
