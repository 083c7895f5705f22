/*
 * Binds the large settings form, which has no bound values, so its binding work is only setting
 * and clearing a dirty flag. The constructor forwards the 23 views to SwitchGroupsBinding, which
 * stores them. viewsWithIds pairs view ids with binding indexes 1 to 66. invalidateAll marks the
 * binding dirty and asks for a rebind, executeBindings clears the mark, and hasPendingBindings
 * reports whether a mark is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;

public final class LargeFormBinding extends SwitchGroupsBinding {

    // Maps view ids to their binding indexes.
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * A nonzero value means a rebind is pending. Only invalidateAll sets it (to 1), and
     * executeBindings clears it, both under this object's lock. With no initializer it holds 0
     * until invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        // Indexes run from 1 to 66 in table order. If an id were put twice, SparseIntArray.put
        // would keep only the later index.
        viewsWithIds.put(2131362768, 1);
        viewsWithIds.put(2131362818, 2);
        viewsWithIds.put(2131362233, 3);
        viewsWithIds.put(2131362555, 4);
        viewsWithIds.put(2131362821, 5);
        viewsWithIds.put(2131362742, 6);
        viewsWithIds.put(2131362332, 7);
        viewsWithIds.put(2131362812, 8);
        viewsWithIds.put(2131362593, 9);
        viewsWithIds.put(2131361975, 10);
        viewsWithIds.put(2131362306, 11);
        viewsWithIds.put(2131362760, 12);
        viewsWithIds.put(2131362639, 13);
        viewsWithIds.put(2131362640, 14);
        viewsWithIds.put(2131362128, 15);
        viewsWithIds.put(2131361977, 16);
        viewsWithIds.put(2131362315, 17);
        viewsWithIds.put(2131362775, 18);
        viewsWithIds.put(2131362217, 19);
        viewsWithIds.put(2131361904, 20);
        viewsWithIds.put(2131361970, 21);
        viewsWithIds.put(2131362290, 22);
        viewsWithIds.put(2131362734, 23);
        viewsWithIds.put(2131362744, 24);
        viewsWithIds.put(2131362641, 25);
        viewsWithIds.put(2131361979, 26);
        viewsWithIds.put(2131362578, 27);
        viewsWithIds.put(2131362811, 28);
        viewsWithIds.put(2131362592, 29);
        viewsWithIds.put(2131361987, 30);
        viewsWithIds.put(2131362335, 31);
        viewsWithIds.put(2131362825, 32);
        viewsWithIds.put(2131362746, 33);
        viewsWithIds.put(2131361908, 34);
        viewsWithIds.put(2131362219, 35);
        viewsWithIds.put(2131361966, 36);
        viewsWithIds.put(2131362284, 37);
        viewsWithIds.put(2131362725, 38);
        viewsWithIds.put(2131362215, 39);
        viewsWithIds.put(2131362726, 40);
        viewsWithIds.put(2131361902, 41);
        viewsWithIds.put(2131361985, 42);
        viewsWithIds.put(2131362334, 43);
        viewsWithIds.put(2131362816, 44);
        viewsWithIds.put(2131362218, 45);
        viewsWithIds.put(2131361907, 46);
        viewsWithIds.put(2131361980, 47);
        viewsWithIds.put(2131362324, 48);
        viewsWithIds.put(2131362787, 49);
        viewsWithIds.put(2131361905, 50);
        viewsWithIds.put(2131362577, 51);
        viewsWithIds.put(2131362810, 52);
        viewsWithIds.put(2131362591, 53);
        viewsWithIds.put(2131361971, 54);
        viewsWithIds.put(2131362298, 55);
        viewsWithIds.put(2131362735, 56);
        viewsWithIds.put(2131362740, 57);
        viewsWithIds.put(2131361903, 58);
        viewsWithIds.put(2131362216, 59);
        viewsWithIds.put(2131361981, 60);
        viewsWithIds.put(2131362325, 61);
        viewsWithIds.put(2131362792, 62);
        viewsWithIds.put(2131361906, 63);
        viewsWithIds.put(2131362576, 64);
        viewsWithIds.put(2131362826, 65);
        viewsWithIds.put(2131361889, 66);
    }

    /**
     * Arguments are forwarded unchanged and by position, so their order must match
     * SwitchGroupsBinding's constructor. Swapping two views of the same type still compiles but
     * rewires the getters.
     */
    public LargeFormBinding(Object obj, View view, FrameLayout frameLayout, Group group, Group group2, Group group3, Group group4, View view2, Group group5, Group group6, Group group7, Group group8, Group group9, View view3, View view4, View view5, View view6, SwitchCompat switchCompat, View view7, SwitchCompat switchCompat2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, frameLayout, group, group2, group3, group4, view2, group5, group6, group7, group8, group9, view3, view4, view5, view6, switchCompat, view7, switchCompat2, textView, textView2, textView3, textView4, textView5);
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound from variables, so a pass only clears the flag. hasPendingBindings then
        // stays false until the next invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // The read takes the same lock that invalidateAll and executeBindings write under, so it
        // never sees a half-written 64-bit value.
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // The rebind is requested after the lock is released, by which time the flag is already 1.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Returns true for every variable id and stores nothing, so setting a variable leaves the
        // views as they are.
        return true;
    }
}
