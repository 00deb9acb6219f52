/*
 * Card list screen contract: total count, appending cards, and refresh and load completion
 * notices.
 */
package unnamed;

import com.quatavik.phone.android.card.bean.BasicCard;

import java.util.List;

public interface CardListView extends PagedView {
    void showTotalCount(Long count);

    void appendCards(List<BasicCard> cards, boolean refresh);

    void onRefreshComplete();

    void onLoadSuccess();
}
