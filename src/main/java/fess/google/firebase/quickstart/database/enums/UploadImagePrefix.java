package fess.google.firebase.quickstart.database.enums;

/**
 * The start of an uploaded image's title; see ImageUtil.generateImageTitle.
 */
public enum UploadImagePrefix {
    POST("post_");

    private final String prefix;

    UploadImagePrefix(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public String toString() {
        return prefix;
    }
}
