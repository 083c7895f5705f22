/*
 * Holds an optional TransitionFactory and bases equality and hashing on it alone; clone gives a
 * shallow copy that shares the same factory.
 */
package com.bumptech.glide;

import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.util.Util;

public final class a_2 implements Cloneable {
    
    public TransitionFactory d;

    public final boolean b(Object obj) {
        if (obj instanceof a_2) {
            // Matches when both factories are null or equal, so two instances without a factory
            // are equal.
            return Util.bothNullOrEqual(this.d, ((a_2)obj).d);
        }
        return false;
    }
    
        @Override public a_2 clone() {
        try {
            return (a_2) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this wrapper only meets the checked exception's
            // signature.
            throw new RuntimeException(e);
        }
    }
    
    /**
     * A null factory hashes to 0, matching b's rule that two null factories are equal.
     */
    public final int c() { return this.d != null ? this.d.hashCode() : 0; }
    @Override public boolean equals(Object o) { return o instanceof a_2 && b(o); }
    @Override public int hashCode() { return c(); }
}
