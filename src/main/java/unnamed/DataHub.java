/*
 * Lazily created singleton that sends card requests through a Retrofit CardService and turns each
 * raw JSON body into CardData with its CardParser. getCards builds the query map from
 * RequestParams. flatMap hands each response string to CardParser.parseCards, so parsing runs as
 * each response arrives on a subscription to the returned Observable.
 */
package unnamed;

import com.quatavik.phone.android.net.response.CardData;
import com.quatavik.phone.android.rest.CardService;

import rx.Observable;
import rx.functions.Func1;

/**
 * 数据中转
 */
public final class DataHub {

    /**
     * 卡片解析
     */
    public CardParser cardParser;

    /**
     * 实例
     */
    public static DataHub instance;

    public DataHub() {
        // The getInstance results are discarded; these calls only make sure the singletons exist
        // before the Retrofit service is created.
        UserSession.getInstance();
        this.cardParser = new CardParser();
        ApiClient.getInstance();
        this.cardService = ApiClient.getRetrofit().create(CardService.class);
    }

    private CardService cardService;

    public static DataHub getInstance() {
        if (instance == null) {
            instance = new DataHub();
        }
        return instance;
    }

    /**
     * 获取卡片。pageNo、pageSize、cardType 依次作为 type、indexFrom、indexTo 发送，为空则不发。
     */
    public final Observable<CardData> getCards(String path, Integer pageNo, Integer pageSize, Integer cardType) {
        RequestParams params = new RequestParams(pageNo, pageSize, cardType);
        return cardService.getCards(path, params.getParams()).flatMap(new Func1<String, Observable<CardData>>() {
            @Override
            public Observable<CardData> call(String json) {
                // Every request reuses this hub's single parser.
                return CardParser.parseCards(cardParser, json);
            }
        });
    }

}
