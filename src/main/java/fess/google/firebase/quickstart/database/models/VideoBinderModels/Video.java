/*
 * Video data with title, description and id; the constructor pre-creates an empty Image.
 */
package fess.google.firebase.quickstart.database.models.VideoBinderModels;

public class Video {
    public Image image;
    public String title;
    public String description;
    public String videoId;
    public Video() {
        this.image = new Image();
    }
}
