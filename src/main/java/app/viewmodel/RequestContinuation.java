/*
 * Suspension frame that keeps the resumed result, a label and viewModel and url slots, and on
 * resumption calls block's method b with null and itself.
 */
package app.viewmodel;

public final class RequestContinuation extends sd.c_2 {
    public MapViewModel viewModel;
    public String url;
    public Object result;
    public int label;
    public final me.w_2 block;

    public RequestContinuation(me.w_2 block, qd.d_2 continuation) {
        super(continuation);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before the call, as LoadContinuation does.
        label |= 0x80000000;
        return block.b(null, this);
    }
}
