/*
 * Holds one result; CallbackDispatcher's set constructor indexes these by the result's runtime
 * class.
 */
package app.support;

public final class ResultWrapper {

    public final nb.a_2 result;

    public ResultWrapper(nb.a_2 result) {
        this.result = result;
    }
}
