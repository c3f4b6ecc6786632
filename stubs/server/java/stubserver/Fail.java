/*
 * Part of the backend stand-in for the app's HTTP server (written from what the app sends and
 * expects). A refused request: the message goes back as HTTP 200, returnCode 10002, data = message.
 */
package stubserver;

final class Fail extends RuntimeException {
    Fail(String message) {
        super(message, null, false, false);
    }
}
