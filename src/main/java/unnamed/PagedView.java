/*
 * Paged screen contract for empty states, error codes, clearing cards and load errors.
 */
package unnamed;

import com.quatavik.phone.android.bean.NoData;

public interface PagedView extends BaseView {
    void showNoData(NoData noData);

    void showErrorCode(int code);

    void clearCards();

    void showLoadError();
}
