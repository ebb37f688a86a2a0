package cn.finalteam.rxgalleryfinal.imageloader;

/**
 * Stand-in for RxGalleryFinal's ImageLoaderType (the library is not served here).
 */
public enum ImageLoaderType {
    GLIDE
}
