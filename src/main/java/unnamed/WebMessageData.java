/*
 * Immutable key and value of one message for web pages; it is carried inside a WebMessageEvent.
 */
package unnamed;

/**
 * 发给各网页的消息：键与值
 */
public class WebMessageData {

    private final String key;

    private final String value;

    public WebMessageData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
