package cn.finalteam.rxgalleryfinal.bean;

/**
 * Stand-in for RxGalleryFinal's ImageCropBean (the library is not served here): a picked image and
 * its cropped copy, which stays null as nothing is cropped here.
 */
public class ImageCropBean extends MediaBean {

    private String cropPath;

    public String getCropPath() {
        return cropPath;
    }
}
