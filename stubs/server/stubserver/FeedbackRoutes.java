/*
 * Part of the API server replacement (see ApiServer): feedback list, states, close, thread, follow-ups, image upload.
 */
package stubserver;

final class FeedbackRoutes {

    private FeedbackRoutes() {
    }

    static void register(ApiServer s) {
    }
}
