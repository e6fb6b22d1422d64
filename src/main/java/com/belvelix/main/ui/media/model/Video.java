/*
 * Holds one video's fields as public finals, so a Video never changes after VideoBuilder.build
 * creates it. The builder keeps mutable copies of every field, and each setter returns the builder
 * for chaining. build hands the values to the private constructor; fields never set stay null, or
 * 0 for id. VideoCursorMapper fills a builder from a database row this way.
 */
package com.belvelix.main.ui.media.model;

/**
 * One video of the player: what it plays (videoUrl) and what its card shows. Built with
 * {@link VideoBuilder}.
 */
public final class Video {

    public final long id;
    public final String category;
    public final String title;
    public final String description;
    public final String bgImageUrl;
    public final String cardImageUrl;
    public final String videoUrl;
    public final String studio;

    /**
     * Parameter order differs from the field order (videoUrl comes before bgImageUrl), so build
     * must pass its arguments in this order.
     */
    private Video(long id, String category, String title, String description, String videoUrl,
                  String bgImageUrl, String cardImageUrl, String studio) {
        this.id = id;
        this.category = category;
        this.title = title;
        this.description = description;
        this.videoUrl = videoUrl;
        this.bgImageUrl = bgImageUrl;
        this.cardImageUrl = cardImageUrl;
        this.studio = studio;
    }

    @Override
    public String toString() {
        // Only id, category, title and videoUrl are printed; a video built with just id(7) and
        // title("A") prints Video{id=7, category='null', title='A', videoUrl='null'}.
        return "Video{id=" + id + ", category='" + category + "', title='" + title
                + "', videoUrl='" + videoUrl + "'}";
    }

    /**
     * One builder can be reused: build reads the current values each time, so later setter calls
     * affect only videos built afterwards.
     */
    public static class VideoBuilder {
        private long id;
        private String category;
        private String title;
        private String description;
        private String bgImageUrl;
        private String cardImageUrl;
        private String videoUrl;
        private String studio;

        public VideoBuilder id(long id) {
            this.id = id;
            return this;
        }

        public VideoBuilder category(String category) {
            this.category = category;
            return this;
        }

        public VideoBuilder title(String title) {
            this.title = title;
            return this;
        }

        public VideoBuilder description(String description) {
            this.description = description;
            return this;
        }

        public VideoBuilder videoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public VideoBuilder bgImageUrl(String bgImageUrl) {
            this.bgImageUrl = bgImageUrl;
            return this;
        }

        public VideoBuilder cardImageUrl(String cardImageUrl) {
            this.cardImageUrl = cardImageUrl;
            return this;
        }

        public VideoBuilder studio(String studio) {
            this.studio = studio;
            return this;
        }

        public Video build() {
            return new Video(id, category, title, description, videoUrl, bgImageUrl, cardImageUrl,
                    studio);
        }
    }
}
