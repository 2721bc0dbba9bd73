/*
 * Wraps the product list from the JSON reply together with the "b2_subscription" flag, which is
 * exposed as isPremiumMember. Equals and hashCode combine both, with the flag counting as 1 or 0.
 */
package org.jalmeza.android.api.responses;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Products {
    @SerializedName("products") public final List<Product> products = null;
    @SerializedName("b2_subscription") public final boolean isPremiumMember;

    /**
     * Without the flag key the user reads as not premium, and a missing "products" key makes
     * getProducts return null rather than an empty list.
     */
    public Products() {
        isPremiumMember = false;
    }

    public final List<Product> getProducts() {
        return this.products;
    }

    public final boolean isPremiumMember() {
        return this.isPremiumMember;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof Products))
            return false;
        Products products = (Products) other;
        return Intrinsics.areEqual(this.products, products.products)
                && isPremiumMember == products.isPremiumMember;
    }

    @Override
    public int hashCode() {
        int result = products != null ? products.hashCode() : 0;
        result = 31 * result + (isPremiumMember ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Products(");
        sb.append("products=").append(products);
        sb.append(", isPremiumMember=").append(isPremiumMember).append(")");
        return sb.toString();
    }
}
