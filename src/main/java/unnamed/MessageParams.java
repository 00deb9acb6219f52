/*
 * Common BaseParams fields plus messageId; a null id becomes the text null.
 */
package unnamed;

public class MessageParams extends BaseParams {

    public MessageParams() {
    }

    public MessageParams(Long messageId) {
        params.put("messageId", String.valueOf(messageId));
    }
}
