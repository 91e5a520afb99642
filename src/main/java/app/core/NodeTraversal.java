/*
 * Walks a semantics tree with an explicit stack, always popping the most recently pushed node, and
 * calls the visitor for each node that passes every filter. A matching node is reported with a
 * depth one greater than that of the match above it and is then searched by a recursive call, so
 * depth counts nested matches, not tree levels. A node with non-empty bounds that fails only the
 * last test has its children pushed instead. A node rejected by the first two checks or by empty
 * bounds is dropped with its whole subtree.
 */
package app.core;

import java.util.List;

public abstract class NodeTraversal {

    // Depth-first walk that reports every scrollable node with non-empty bounds to the visitor.
    public static final void forEachVisibleNode(v3.q_2 semanticsNode, int depth, u3.h_2 visitor) {
        e2.e_2 stack = new e2.e_2(new v3.q_2[16]);
        List children = semanticsNode.i(false, false);
        while (true) {
            stack.d(children, stack.N);
            while (true) {
                int size = stack.N;
                if (size != 0) {
                    v3.q_2 semanticsNode2 = (v3.q_2) stack.l(size - 1);
                    if (!v3.t_2.e(semanticsNode2)) {
                        v3.l_2 semanticsConfig = semanticsNode2.d;
                        if (!semanticsConfig.L.c(v3.v_2.i)) {
                            n3.g1_2 coordinator = semanticsNode2.d();
                            if (coordinator == null) {
                                throw ja.m0_2.b("Expected semantics node to have a coordinator.");
                            }
                            k4.k rect = ka.w0_2.b(l3.h1_2.f(coordinator));
                            // Needs a < c and b < d; a zero-width rect such as a == c drops the
                            // node and its whole subtree.
                            if (rect.a < rect.c && rect.b < rect.d) {
                                zd.e_2 function2 = (zd.e_2) semanticsConfig.L.g(v3.k.e);
                                v3.j_2 accessibilityAction = (v3.j_2) semanticsConfig.L.g(v3.v_2.u);
                                if (function2 != null && accessibilityAction != null && ((Number) ((zd.a_2) accessibilityAction.b).invoke()).floatValue() > 0.0f) {
                                    int nextDepth = depth + 1;
                                    visitor.invoke(new u3.i_2(semanticsNode2, nextDepth, rect, coordinator));
                                    forEachVisibleNode(semanticsNode2, nextDepth, visitor);
                                } else {
                                    children = semanticsNode2.i(false, false);
                                    // The break hands these children back to the outer loop, which
                                    // pushes them on top of the stack before popping resumes.
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    return;
                }
            }
        }
    }
}
