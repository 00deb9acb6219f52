/*
 * Plain public-field base class; every button class here inherits its two URL lists.
 */
package com.quatavik.phone.android.card.bean.button;

import java.util.List;

public class BaseButton {
    public List<String> targetUrl;
    public List<String> holdTargetUrl;
}
