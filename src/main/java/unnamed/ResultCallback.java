package unnamed;

/**
 * 回调接口
 */
public interface ResultCallback {
    /** 执行回调 */
    void onResult(String response);
}
