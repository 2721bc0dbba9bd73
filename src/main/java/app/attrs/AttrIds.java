/*
 * Holds one shared constant array of integer attribute ids, in ascending order.
 */
package app.attrs;

public final class AttrIds {

    public static final int[] fontAttrIds = {16842948, 16842987, 16842993, 2130968967, 2130968968, 2130968969,
            2130968970, 2130968971, 2130969103, 2130969368, 2130969428, 2130969440};
}
