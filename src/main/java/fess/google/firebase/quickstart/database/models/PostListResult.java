package fess.google.firebase.quickstart.database.models;

/**
 * A changed list of posts, as OnPostListChangedListener receives it.
 */
public class PostListResult {
}
