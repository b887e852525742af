package android.hdhotplayer.sxvideoplayer.sax_hdplayer.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Search filtering: a video matches when its file name holds the query, case ignored.
 */
public class VideoFilter {

    public static ArrayList<String> filterPaths(String query, List<String> paths) {
        String lower = query.trim().toLowerCase(Locale.ROOT);
        ArrayList<String> result = new ArrayList<>();
        for (String path : paths) {
            if (path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT).contains(lower)) {
                result.add(path);
            }
        }
        return result;
    }

    /**
     * A folder left with no matching video drops out.
     */
    public static HashMap<String, List<String>> filterFolders(String query, HashMap<String, List<String>> folderMap) {
        HashMap<String, List<String>> result = new HashMap<>();
        for (String folder : folderMap.keySet()) {
            List<String> videos = filterPaths(query, folderMap.get(folder));
            if (!videos.isEmpty()) {
                result.put(folder, videos);
            }
        }
        return result;
    }
}
