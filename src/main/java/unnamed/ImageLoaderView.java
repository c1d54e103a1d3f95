/*
 * Keeps an ImageView's icon in step with its selected state. onAttached creates an
 * ImageResourceHelper bound to the attributes, and onSelectedChanged asks it to apply the matching
 * icon.
 */
package unnamed;

import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ImageLoaderView extends ViewHelper {
    public ImageResourceHelper imageLoader;

    public ImageLoaderView(View view, AttributeSet attrs) {
        super(view, attrs);
    }
    
    @Override
    public void onSelectedChanged(boolean press) {
        if(imageLoader != null) {
            imageLoader.applyIcon((ImageView) view, press);
        }
        
        super.onSelectedChanged(press);
    }
    
    @Override
    public void onAttached(View view) {
        // Without attributes no helper is created, and later selection changes skip the icon
        // update.
        if(attrs == null) {
            return;
        }
        
        imageLoader = new ImageResourceHelper();
        imageLoader.bind(attachView, attrs);
    }
}
