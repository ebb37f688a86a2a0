package cn.finalteam.rxgalleryfinal.ui.base;

/**
 * Stand-in for RxGalleryFinal's IMultiImageCheckedListener (the library is not served here).
 */
public interface IMultiImageCheckedListener {
    /**
     * An image was checked (isChecked true) or unchecked in multi-pick mode.
     */
    void selectedImg(Object t, boolean isChecked);

    /**
     * An image could not be checked because maxSize images are checked already.
     */
    void selectedImgMax(Object t, boolean isChecked, int maxSize);
}
