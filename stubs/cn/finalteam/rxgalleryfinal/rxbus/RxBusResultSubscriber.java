package cn.finalteam.rxgalleryfinal.rxbus;

/**
 * Stand-in for RxGalleryFinal's RxBusResultSubscriber (the library is not served here): receives
 * the gallery's result event.
 */
public abstract class RxBusResultSubscriber<T> {

    /**
     * Hands the event to onEvent; what onEvent throws is thrown on, unchecked.
     */
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void onComplete() {
    }

    protected abstract void onEvent(T t) throws Exception;
}
