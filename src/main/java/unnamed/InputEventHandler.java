package unnamed;

/**
 * Marker types that a page implements to tell the input handling how it treats the soft keyboard
 * and text input when it is shown. They declare no methods; the page's class is what counts.
 */
public interface InputEventHandler {

    /**
     * The page closes any open input method when it comes to the front.
     */
    interface CloseListener {
    }

    /**
     * The page takes text input itself and keeps the input method it opened.
     */
    interface InputListener {
    }

    /**
     * The page leaves the input method as the page before it left it.
     */
    interface Callback {
    }
}
