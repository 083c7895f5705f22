/*
 * Acts as the type constructor for the descriptor it wraps, passing the descriptor's w to its
 * superclass. The descriptor's FunctionClassKind picks which built-in class ids become supertypes,
 * and b() looks each one up in the descriptor's module and applies it to the descriptor's trailing
 * type parameters. Its parameters, its declaration and its string form all come straight from the
 * wrapped descriptor.
 */
package c9;

import U9.E_2;
import U9.N_2;

import b9.l_2;

import e9.J_2;
import e9.L_2;
import e9.w_2;

import h9.z_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind;

public final class c_2 extends U9.b_2 {

    public final d_2 c;

    public c_2(d_2 descriptor) {
        super(descriptor.w);
        this.c = descriptor;
    }

    @Override
    public final Collection b() {
        List list;
        d_2 descriptor = this.c;
        FunctionClassKind kind = descriptor.B;
        int ordinal = kind.ordinal();
        // Ordinals 0 and 1 give d_2.I alone; ordinals 2 and 3 give d_2.J plus a Function or
        // SuspendFunction class id of the same arity, under l_2.j or l_2.e.
        if (ordinal == 0) {
            list = CollectionsKt.listOf(d_2.I);
        } else {
            int arity = descriptor.C;
            if (ordinal == 1) {
                list = CollectionsKt.listOf(d_2.I);
            } else if (ordinal == 2) {
                list = CollectionsKt.listOf(new D9.b_2[]{d_2.J, new D9.b_2(l_2.j, FunctionClassKind.Function.c(arity))});
            } else if (ordinal == 3) {
                list = CollectionsKt.listOf(new D9.b_2[]{d_2.J, new D9.b_2(l_2.e, FunctionClassKind.SuspendFunction.c(arity))});
            } else {
                // Only four kinds are handled; any other ordinal throws.
                throw new NoWhenBranchMatchedException();
            }
        }
        w_2 module = ((z_2) descriptor.A).p_3();
        Iterable<D9.b_2> iterable = list;
        ArrayList supertypes = new ArrayList(CollectionsKt.f(iterable));
        for (D9.b_2 classId : iterable) {
            e9.e_2 builtInClass = kotlin.reflect.jvm.internal.impl.descriptors.a_2.c(module, classId);
            // A class id the module cannot resolve stops here with an IllegalStateException naming
            // that id.
            if (builtInClass == null) {
                throw new IllegalStateException(("Built-in class " + classId + " not found").toString());
            }
            // As many of the descriptor's trailing parameters are kept as the built-in class
            // declares; for example, 3 parameters against a class with 2 keeps the last 2, each
            // wrapped in an N_2 built from its n().
            Iterable iterableTakeLast = CollectionsKt.takeLast(descriptor.H, builtInClass.z().getParameters().size());
            ArrayList arguments = new ArrayList(CollectionsKt.f(iterableTakeLast));
            Iterator it = iterableTakeLast.iterator();
            while (it.hasNext()) {
                arguments.add(new N_2(((L_2) it.next()).n()));
            }
            E_2.e.getClass();
            supertypes.add(kotlin.reflect.jvm.internal.impl.types.d_2.b(E_2.i, builtInClass, arguments));
        }
        // The result is a new list holding the supertypes in the order of the chosen class ids.
        return (Collection) CollectionsKt.toList(supertypes);
    }

    @Override
    public final J_2 e() {
        return J_2.i;
    }

    @Override
    public final List getParameters() {
        return this.c.H;
    }

    @Override
    public final e9.e_2 k_3() {
        return this.c;
    }

    @Override
    public final boolean p() {
        // Always reports true, for every kind.
        return true;
    }

    @Override
    public final e9.g_2 q() {
        return this.c;
    }

    @Override
    public final String toString() {
        return this.c.toString();
    }
}
