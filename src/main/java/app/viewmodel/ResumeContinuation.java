/*
 * Suspension frame for OfferDetailViewModel.queueOfflineChat that stores the resumed result and a
 * label and re-enters that static method.
 */
package app.viewmodel;

public final class ResumeContinuation extends sd.c_2 {
    public OfferDetailViewModel viewModel;
    public Object result;
    public int label;
    public final OfferDetailViewModel owner;

    public ResumeContinuation(OfferDetailViewModel owner, sd.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, then calls queueOfflineChat with the owner, 0, two nulls and
        // this frame.
        label |= 0x80000000;
        return OfferDetailViewModel.queueOfflineChat(owner, 0, null, null, this);
    }
}
