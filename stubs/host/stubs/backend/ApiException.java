// Part of the backend stand-in (stands in for the school app's HTTP API): a failed call, answered
// as the error envelope {"code":code,"msg":message,"data":null}.
package stubs.backend;

public final class ApiException extends RuntimeException {
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    /** Bad input (code 400) with the message the app shows. */
    public static ApiException bad(String message) {
        return new ApiException(400, message);
    }
}
