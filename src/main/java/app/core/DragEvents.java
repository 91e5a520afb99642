package app.core;

import android.view.DragEvent;

import app.dnd.DragEventHolder;

public abstract class DragEvents {
    // Packs x into the high 32 bits and y into the low 32 bits.
    public static final long packDragPosition(DragEventHolder e) {
        DragEvent event = (DragEvent) e.event;
        float x = event.getX();
        float y = event.getY();
        // Masking y keeps a negative y's sign extension from overwriting x's bits.
        return (((long) Float.floatToRawIntBits(x)) << 32) | (Float.floatToRawIntBits(y) & 4294967295L);
    }
}
