package cn.finalteam.rxgalleryfinal.bean;

/**
 * Stand-in for RxGalleryFinal's MediaBean (the library is not served here): one picked image.
 */
public class MediaBean {

    private String originalPath;
    private String thumbnailBigPath;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getThumbnailBigPath() {
        return thumbnailBigPath;
    }

    public void setThumbnailBigPath(String thumbnailBigPath) {
        this.thumbnailBigPath = thumbnailBigPath;
    }
}
