/*
 * Turns a card-list JSON response into a flat list of BasicCard subclasses. parseCards walks the
 * top-level "cards" array and calls addCard for each element. addCard first reads the element as a
 * plain BasicCard to learn its type, then re-reads the same JSON as the concrete class. Group
 * cards are flattened: a GroupTitleCard is appended, then each member is parsed and added
 * recursively with its position, the group size and the group id, which together set its bottom
 * padding and its effectIds. The finished list is emitted as a single CardData.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatavik.phone.android.card.bean.BasicCard;
import com.quatavik.phone.android.card.bean.BasicCard.CardType;
import com.quatavik.phone.android.card.bean.GroupCardOne;
import com.quatavik.phone.android.card.bean.GroupCardTwo;
import com.quatavik.phone.android.card.bean.GroupTitleCard;
import com.quatavik.phone.android.card.bean.ImageOneCard;
import com.quatavik.phone.android.card.bean.ImageThreeCard;
import com.quatavik.phone.android.card.bean.ImageTwoCard;
import com.quatavik.phone.android.card.bean.ListFiveCard;
import com.quatavik.phone.android.card.bean.ListFourCard;
import com.quatavik.phone.android.card.bean.ListOneCard;
import com.quatavik.phone.android.card.bean.ListThreeCard;
import com.quatavik.phone.android.card.bean.ListTwoCard;
import com.quatavik.phone.android.card.bean.PortalCard;
import com.quatavik.phone.android.card.bean.SeperatorOneCard;
import com.quatavik.phone.android.card.bean.SuiteCard;
import com.quatavik.phone.android.net.response.CardData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 卡片解析器
 */
public final class CardParser {

    /**
     * Group id passed for cards that are not inside a group; addCard checks it to decide whether
     * the group id joins effectIds.
     */
    static final Long NO_ID = -1L;

    /**
     * Shared by parseCards and every recursive addCard call.
     */
    Gson gson;

    public CardParser() {
        this.gson = new Gson();
    }

    /**
     * 解析返回JSON中的"cards"数组
     */
    static Observable<CardData> parseCards(CardParser parser, String json) {
        // Parses the whole body as an object and takes its "cards" array; each element goes to
        // addCard unchanged.
        JsonArray cardArray = parser.gson.fromJson(json, JsonObject.class).getAsJsonArray("cards");
        CardData data = new CardData();
        ArrayList<BasicCard> cards = new ArrayList<>();
        for (int i = 0; i < cardArray.size(); i++) {
            // Top-level cards are outside any group, so index and len are -1 and groupId is NO_ID.
            parser.addCard(cardArray.get(i), cards, -1, -1, NO_ID);
        }
        data.cards = cards;
        // The list is emitted in one item, and only after every card has been parsed.
        return Observable.just(data);
    }

    /**
     * 添加卡片
     *
     * @param index   在组合中的位置，不在组合中为-1
     * @param len     组合中的卡片数，不在组合中为-1
     * @param groupId 组合ID，不在组合中为NO_ID
     */
    final void addCard(JsonElement json, List<BasicCard> cards, int index, int len, Long groupId) {
        // First pass reads only the common fields, so the type string can pick the concrete class.
        BasicCard card = gson.fromJson(json, BasicCard.class);
        // The type string has to match a CardType constant name.
        CardType type = CardType.valueOf(card.type);
        if (type == null) return;
        switch (type) {
            /* 列表 */
            case LIST_ONE:
                // Each case re-parses the same JSON as its concrete class and replaces the generic
                // first-pass instance.
                card = gson.fromJson(json, ListOneCard.class);
                break;
            case LIST_TWO:
                card = gson.fromJson(json, ListTwoCard.class);
                break;
            case LIST_THREE:
                card = gson.fromJson(json, ListThreeCard.class);
                break;
            case LIST_FOUR:
                card = gson.fromJson(json, ListFourCard.class);
                break;
            case LIST_FIVE:
                card = gson.fromJson(json, ListFiveCard.class);
                break;

            /* 图片 */
            case IMAGE_ONE:
                card = gson.fromJson(json, ImageOneCard.class);
                break;
            case IMAGE_TWO:
                card = gson.fromJson(json, ImageTwoCard.class);
                break;
            case IMAGE_THREE:
                card = gson.fromJson(json, ImageThreeCard.class);
                break;

            /* 通栏 */
            case SUITE_ONE:
                card = gson.fromJson(json, SuiteCard.class);
                break;
            case PORTAL_ONE:
            // Both portal variants map to the same class.
            case PORTAL_TWO:
                card = gson.fromJson(json, PortalCard.class);
                break;

            /* 组合1 */
            case GROUP_ONE:
                // Members arrive as JSON strings rather than objects, so each one is parsed into a
                // JsonObject before the recursive call.
                GroupCardOne groupOne = gson.fromJson(json, GroupCardOne.class);
                List<String> groupOneCards = groupOne.cards;
                int groupOneLen = groupOneCards.size();
                // The title card goes in first so it comes before its members in list order; it
                // gets no padding or effectIds from this method.
                cards.add(new GroupTitleCard(groupOne));
                for (int i = 0; i < groupOneLen; i++) {
                    JsonObject jsonObject = gson.fromJson(groupOneCards.get(i), JsonObject.class);
                    addCard(jsonObject, cards, i, groupOneLen, groupOne.id);
                }
                // Return early so the group card itself is not added below; only its title and its
                // members are.
                return;
            /* 组合2 */
            case GROUP_TWO:
                GroupCardTwo groupTwo = gson.fromJson(json, GroupCardTwo.class);
                List<String> groupTwoCards = groupTwo.cards;
                int groupTwoLen = groupTwoCards.size();
                cards.add(new GroupTitleCard(groupTwo));
                for (int i = 0; i < groupTwoLen; i++) {
                    JsonObject jsonObject = gson.fromJson(groupTwoCards.get(i), JsonObject.class);
                    addCard(jsonObject, cards, i, groupTwoLen, groupTwo.id);
                }
                return;

            /* 分割线1 */
            case SEPERATOR_ONE:
                card = gson.fromJson(json, SeperatorOneCard.class);
                break;

            // Types without their own case keep the first-pass BasicCard and are still added.
            default:
                break;
        }
        if (card != null) {
            // Cards outside a group get normal padding. Group members get group padding, except
            // the last one, which gets normal padding. For a group of 3, indices 0 and 1 get
            // PADDING_GROUP and index 2 (len - 1) gets PADDING_NORMAL.
            card.paddingBottom = PaddingConstants.PADDING_NORMAL;
            if (index >= 0 && len > 0) {
                card.paddingBottom = PaddingConstants.PADDING_GROUP;
                if (index == len - 1) {
                    card.paddingBottom = PaddingConstants.PADDING_NORMAL;
                }
            }
            cards.add(card);
            // Holds the card's own id, plus the enclosing group id for members, for example
            // [cardId, groupId].
            List<Long> effectIds = new ArrayList<>();
            effectIds.add(card.id);
            if (groupId != NO_ID) {
                effectIds.add(groupId);
            }
            card.effectIds = effectIds;
        }
    }

}
