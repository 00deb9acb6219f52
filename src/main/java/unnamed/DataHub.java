package unnamed;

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

    /**
     * The SessionInitializer is created and not stored, before the card parser.
     */
    public DataHub() {
        new SessionInitializer();
        this.cardParser = new CardParser();
    }

}
