/*
 * Receives server urls plus matched PictureSource records after posting uploads, or an ErrorInfo.
 */
package unnamed;

import com.quatavik.phone.android.bean.PictureSource;

import java.util.List;

public  interface UploadWithPicturesListener {
    void onFailure(ErrorInfo errorInfo);

    void onSuccess(List<String> list, List<PictureSource> sources);
}
