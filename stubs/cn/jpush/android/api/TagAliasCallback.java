// Stand-in for JPush's TagAliasCallback (not served): the answer to JPushInterface.setAlias.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** status 0 is success. */
    void gotResult(int status, String alias, Set<String> tags);
}
