/*
 * Holds an image's URL with its width and height as floats.
 */
package fess.google.firebase.quickstart.database.models.VideoBinderModels;

public class Image {
    public String url;
    public float width;
    public float height;
}
