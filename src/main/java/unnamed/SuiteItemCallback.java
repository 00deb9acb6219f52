package unnamed;

import com.quatavik.phone.android.bean.SuiteItem;

/**
 * onResult receives null when the reply holds no readable suite.
 */
public interface SuiteItemCallback
{
    void onResult(SuiteItem suite);
}
