/*
 * Receives one stored landlord suite, or onEmpty when none is stored.
 */
package unnamed;

import com.quatavik.phone.android.bean.LandlordSuiteItem;

public interface LandlordSuiteCallback
{
    void onLoaded(LandlordSuiteItem suite);

    void onEmpty();
}
