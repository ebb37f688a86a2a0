/*
 * Builds a gallery request with chained options. On openGallery it reports one image file, named
 * by the gallery.image setting, to the subscriber on the main thread, in radio or multiple mode.
 */
package cn.finalteam.rxgalleryfinal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IMultiImageCheckedListener;

/**
 * Stand-in for RxGalleryFinal (the library is not served here; it is the device's gallery and
 * camera). The builder keeps its options; openGallery "picks" the image file named by the setting
 * gallery.image (stubs.properties, or a system property of that name) and hands the subscriber its
 * result event on the main thread, as the gallery screen would on closing. With the setting empty
 * the user picked nothing, and no event comes.
 */
public class RxGalleryFinal {

    static final String GALLERY_IMAGE = "gallery.image";

    private final Context context;
    private boolean image;
    private boolean radio;
    private int maxSize = 1;
    private List<MediaBean> selected = new ArrayList<>();
    private ImageLoaderType imageLoaderType;
    private RxBusResultSubscriber<?> subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public RxGalleryFinal image() {
        this.image = true;
        return this;
    }

    public RxGalleryFinal radio() {
        this.radio = true;
        return this;
    }

    public RxGalleryFinal multiple() {
        this.radio = false;
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    /**
     * Images that show as checked when the gallery opens; in multi-pick mode they are part of the
     * result.
     */
    public RxGalleryFinal selected(List<MediaBean> list) {
        this.selected = list;
        return this;
    }

    public RxGalleryFinal imageLoader(ImageLoaderType imageLoaderType) {
        this.imageLoaderType = imageLoaderType;
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultSubscriber<?> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void openGallery() {
        String path = setting(GALLERY_IMAGE);
        if (path.isEmpty() || subscriber == null) {
            return;
        }
        MediaBean picked = radio ? new ImageCropBean() : new MediaBean();
        picked.setOriginalPath(path);
        picked.setThumbnailBigPath(path);
        final Object event;
        if (radio) {
            event = new ImageRadioResultEvent((ImageCropBean) picked);
        } else {
            List<MediaBean> checked = new ArrayList<>();
            if (selected != null) {
                checked.addAll(selected);
            }
            IMultiImageCheckedListener checkedListener = RxGalleryListener.getInstance().getMultiImageCheckedListener();
            if (checked.size() < maxSize) {
                checked.add(picked);
                if (checkedListener != null) {
                    checkedListener.selectedImg(picked, true);
                }
            } else if (checkedListener != null) {
                checkedListener.selectedImgMax(picked, false, maxSize);
            }
            event = new ImageMultipleResultEvent(checked);
        }
        final RxBusResultSubscriber<Object> target = (RxBusResultSubscriber<Object>) subscriber;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onNext(event);
            }
        });
    }

    /**
     * The system property of that name if set, else the value in stubs.properties, else "".
     */
    static String setting(String key) {
        Properties properties = new Properties();
        try (InputStream in = RxGalleryFinal.class.getResourceAsStream("/stubs.properties")) {
            if (in != null) {
                properties.load(new InputStreamReader(in, "UTF-8"));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return System.getProperty(key, properties.getProperty(key, "")).trim();
    }
}
