/*
 * Builds an upload image title: the prefix's toString followed by parentId, or by the current
 * epoch milliseconds when parentId is null.
 */
package fess.google.firebase.quickstart.database.Utils;

import fess.google.firebase.quickstart.database.enums.UploadImagePrefix;

import java.util.Date;

public class ImageUtil {

    public static String generateImageTitle(UploadImagePrefix prefix, String parentId){
        if (parentId != null) {
            return prefix.toString() + parentId;
        }
        return prefix.toString() + new Date().getTime();


    }

}
