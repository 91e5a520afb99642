/*
 * Zero-argument callback bound to a FavoritesViewModel that runs one of two delete calls, chosen
 * by kind, and returns Unit.
 */
package app.viewmodel;

public final class CallbackInvoker implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final FavoritesViewModel target;

    public CallbackInvoker(FavoritesViewModel target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final kotlin.Unit invoke() {
        // kind 0 calls deleteSavedListing; any other value, such as 1 or -3, calls
        // deleteFollowedDealer; both calls pass the fixed argument 1.
        switch (kind) {
            case 0:
                target.deleteSavedListing(1);
                break;
            default:
                target.deleteFollowedDealer(1);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
