package unnamed;

import com.quatavik.phone.android.net.response.HouseImagesData;

/**
 * Gets successful image data, and error code -1 from typed loads.
 */
public interface HouseImagesView extends PagedView {
    void showImages(HouseImagesData data);
}
