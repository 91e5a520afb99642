/*
 * Callbacks for the phases of a drag; onDrag and onScroll each take a long.
 */
package app.compose2;

public interface DragListener {
    public abstract void onCancel();

    public abstract void onDrag(long l);

    public abstract void onFinish();

    public abstract void onScroll(long l);

    public abstract void onStart();

    public abstract void onStop();
}
