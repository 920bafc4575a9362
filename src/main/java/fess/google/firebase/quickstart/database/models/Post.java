/*
 * Plain data holder that the database reads and writes through its getters and setters, which is
 * why it needs the empty constructor. Each getter name gives the stored key, so getYoutube_id is
 * stored as youtube_id; renaming a getter changes the stored field name.
 */
package fess.google.firebase.quickstart.database.models;

/**
 * A post as stored under posts/<id>. A video post keeps its YouTube id and post type "2".
 */
public class Post {
    /**
     * Null until DBConnectionHelper.createOrUpdatePost assigns a pushed key. The id is then stored
     * inside the post as well, as ShareVideoTest checks.
     */
    private String id;
    private String title;
    private String description;
    private String youtube_id;
    private String post_Type;
    private String authorId;

    // Default constructor required for calls to DataSnapshot.getValue(Post.class)
    public Post() {
    }

    /**
     * Sets only the description; id, title, type and author stay null.
     */
    public Post(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getYoutube_id() {
        return youtube_id;
    }

    public void setYoutube_id(String youtube_id) {
        this.youtube_id = youtube_id;
    }

    public String getPost_Type() {
        return post_Type;
    }

    public void setPost_Type(String post_Type) {
        this.post_Type = post_Type;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }
}
