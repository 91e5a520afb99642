/*
 * Keeps the state that LocationFailureListener.animate resumes from. On resumption it stores the
 * result, sets the top bit of label and calls animate again with itself.
 */
package app.map;

/**
 * Suspension state of {@link LocationFailureListener#animate}.
 */
public final class AnimateCameraContinuation extends sd.c_2 {
  public final LocationFailureListener owner;
  public Object result;
  public int label;
  public je.f1_2 job;
  public LocationFailureListener animator;

  public AnimateCameraContinuation(LocationFailureListener owner, sd.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.animate(null, 0, this);
  }
}
