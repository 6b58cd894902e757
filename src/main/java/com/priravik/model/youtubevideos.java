package com.priravik.model;

/**
 * A video of the list, in the shape of a YouTube playlist item: its snippet holds the title, the
 * thumbnails and the video id.
 */
public class youtubevideos {

    /**
     * This is the playlist item's own id; the video's id is snippet.resourceId.videoId.
     */
    private String id;
    private Snippet snippet;

    public String getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public static class Snippet {
        private String title;
        private Thumbnails thumbnails;
        private ResourceId resourceId;

        public String getTitle() {
            return title;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }

        public ResourceId getResourceId() {
            return resourceId;
        }
    }

    public static class Thumbnails {
        /**
         * Only the standard size is kept. No class here has setters, so a field stays null unless
         * filled by reflection, and any step of the getter chain can return null.
         */
        private Thumbnail standard;

        public Thumbnail getStandard() {
            return standard;
        }
    }

    public static class Thumbnail {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class ResourceId {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
