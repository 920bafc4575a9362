package fess.google.firebase.quickstart.database.PlayerExample.content;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A utility class for getting our videos in a nice format for the list adapter.
 * You can add or remove videos below.
 */
public class YouTubeContent {

    /**
     * A list of sample (YouTube videos) items.
     */
    public static List<YouTubeVideo> ITEMS = new ArrayList<YouTubeVideo>();

    /**
     * A map of sample (YouTube videos), by ID.
     */
    public static Map<String, YouTubeVideo> ITEM_MAP = new HashMap<String, YouTubeVideo>();

    static {

        addItem(new YouTubeVideo("BNiLoPcYMVI", "Pi. Bir sayı. Ama ne sayı! Matematik dünyasının en gözde numarası.\n"));
        addItem(new YouTubeVideo("D_IoV4NNtI4", "SİMÜLASYON MUYUZ GERÇEK Mİ? ŞOK OLACAĞINIZ İNCELEME!\n"));
        addItem(new YouTubeVideo("5DknTFbcGVM", "Effective TensorFlow for Non-Experts (Google I/O '17)\n "));
        addItem(new YouTubeVideo("tttG6SdnCd4", "Open in the Standalone player in \"Light Box\" mode"));
        // This id was already added above, so ITEMS grows while ITEM_MAP's entry for this id is
        // replaced, not added.
        addItem(new YouTubeVideo("BNiLoPcYMVI", "SİMÜLASYON MUYUZ GERÇEK Mİ? ŞOK OLACAĞINIZ İNCELEME!\n"));
        addItem(new YouTubeVideo("BNiLoPcYMVI", "SİMÜLASYON MUYUZ GERÇEK Mİ? ŞOK OLACAĞINIZ İNCELEME!\n"));
        addItem(new YouTubeVideo("BNiLoPcYMVI", "SİMÜLASYON MUYUZ GERÇEK Mİ? ŞOK OLACAĞINIZ İNCELEME!\n"));
        addItem(new YouTubeVideo("BNiLoPcYMVI", "SİMÜLASYON MUYUZ GERÇEK Mİ? ŞOK OLACAĞINIZ İNCELEME!\n"));
        addItem(new YouTubeVideo("BNiLoPcYMVI", "SİMÜLASYON MUYUZ GERÇEK Mİ? ŞOK OLACAĞINIZ İNCELEME!\n"));


       }



    /**
     * Each item goes into both collections. ITEMS keeps insertion order and duplicates, but
     * ITEM_MAP keeps one entry per id, with a later item replacing an earlier one.
     */
    private static void addItem(YouTubeVideo item) {
        ITEMS.add(item);
        ITEM_MAP.put(item.id, item);
    }

    /**
     * A YouTube video item representing a piece of content.
     */
    public static class YouTubeVideo {
        public String id;
        public String title;


        public YouTubeVideo(String id, String content) {
            this.id = id;
            this.title = content;
        }

        /**
         * Any text built from toString shows only the title, never the id.
         */
        @Override
        public String toString() {
            return title;
        }
    }
}
