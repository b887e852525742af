/*
 * Holds the videos from one media store load as an ordered list of file paths plus one map per
 * attribute, each keyed by that path. Getters return the live collections, which VideoLoader fills
 * directly. Setters swap in new playlist, folder-map and folder-list objects.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.videos.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoLibrary implements Serializable {

    private ArrayList<String> playlist = new ArrayList<>();
    private HashMap<String, List<String>> folderMap = new HashMap<>();
    private List<String> folders;

    /**
     * Paths in cursor order, which follows the chosen sort mode; the maps below give each path's
     * attributes.
     */
    private ArrayList<String> dataPaths = new ArrayList<>();

    /**
     * Left empty by the loader's row copy; grouping by folder fills it afterwards.
     */
    private HashMap<String, List<String>> folderVideos = new HashMap<>();
    private HashMap<String, Integer> ids = new HashMap<>();
    private HashMap<String, String> displayNames = new HashMap<>();
    private HashMap<String, Integer> durations = new HashMap<>();
    private HashMap<String, Integer> heights = new HashMap<>();
    private HashMap<String, Integer> widths = new HashMap<>();
    private HashMap<String, Long> sizes = new HashMap<>();

    /**
     * Empties every collection for a fresh load; folders is not touched and keeps any list set
     * earlier.
     */
    public void clearAll() {
        dataPaths.clear();
        playlist.clear();
        ids.clear();
        sizes.clear();
        widths.clear();
        heights.clear();
        durations.clear();
        displayNames.clear();
        folderVideos.clear();
        folderMap.clear();
    }

    public HashMap<String, List<String>> getFolderMap() {
        return folderMap;
    }
    public HashMap<String, List<String>> getFolderVideos() {
        return folderVideos;
    }
    public HashMap<String, Integer> getDurations() {
        return durations;
    }
    public HashMap<String, Integer> getHeights() {
        return heights;
    }
    public HashMap<String, Integer> getIds() {
        return ids;
    }
    public ArrayList<String> getDataPaths() {
        return dataPaths;
    }
    public HashMap<String, Long> getSizes() {
        return sizes;
    }
    public HashMap<String, String> getDisplayNames() {
        return displayNames;
    }
    public HashMap<String, Integer> getWidths() {
        return widths;
    }
    public ArrayList<String> getPlaylist() {
        return playlist;
    }

    /**
     * Replaces the list reference, so a list obtained earlier from getPlaylist no longer belongs
     * to this library.
     */
    public void setPlaylist(ArrayList<String> playlist) {
        this.playlist = playlist;
    }

    public void setFolderMap(HashMap<String, List<String>> folderMap) {
        this.folderMap = folderMap;
    }

    public List<String> getFolders() {
        return folders;
    }

    public void setFolders(List<String> folders) {
        this.folders = folders;
    }
}
