package android.hdhotplayer.sxvideoplayer.sax_hdplayer.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Groups the loaded video paths by folder into the library's live folder map.
 */
public class VideoListStore {
    /**
     * The folder of a video is its parent path, e.g. "/sdcard/Movies" for "/sdcard/Movies/a.mp4".
     * Each folder's list keeps the order of paths, so it follows the sort order.
     */
    public static void setVideos(List<String> paths, HashMap<String, List<String>> folderVideos) {
        folderVideos.clear();
        for (String path : paths) {
            String folder = path.substring(0, path.lastIndexOf('/'));
            List<String> list = folderVideos.get(folder);
            if (list == null) {
                list = new ArrayList<>();
                folderVideos.put(folder, list);
            }
            list.add(path);
        }
    }

    /**
     * The folder paths of the map, in name order.
     */
    public static List<String> collectFolders(HashMap<String, List<String>> folderMap) {
        List<String> list = new ArrayList<>(folderMap.keySet());
        Collections.sort(list);
        return list;
    }
}
