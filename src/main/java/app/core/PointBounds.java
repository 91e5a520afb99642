/*
 * Tests whether a packed float position lies inside a node's laid-out rectangle. A detached node
 * or coordinator gives false. Otherwise the coordinator's origin supplies left and top, and the
 * packed integer size supplies width and height.
 */
package app.core;

import app.layout.Coordinator;
import app.layout.NodeLookup;
import app.node.SizedNode;

public abstract class PointBounds {
    public static final boolean isPointInBounds(SizedNode node, long position) {
        if (!node.nodeState.isAttached) {
            return false;
        }
        Coordinator coordinator = NodeLookup.layoutNodeOf(node).chain.outerCoordinator;
        if (!coordinator.tail.isAttached) {
            return false;
        }
        long origin = coordinator.positionOf(0L);
        float left = Float.intBitsToFloat((int) (origin >> 32));
        float top = Float.intBitsToFloat((int) (origin & 4294967295L));
        // The size packs the width in the high 32 bits and the height in the low 32 bits.
        long size = node.size;
        float bottom = ((int) (size & 4294967295L)) + top;
        float x = Float.intBitsToFloat((int) (position >> 32));
        float y = Float.intBitsToFloat((int) (position & 4294967295L));
        // All four edges are inclusive. For example, with origin (10, 20) and size 30 by 40, a hit
        // needs x in [10, 40] and y in [20, 60].
        return left <= x && x <= ((int) (size >> 32)) + left && top <= y && y <= bottom;
    }
}
