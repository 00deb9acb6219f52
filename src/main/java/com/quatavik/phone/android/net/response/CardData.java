/*
 * Response exposing a public list of BasicCard entries, with no accessors.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.card.bean.BasicCard;

import java.util.List;

public class CardData extends BaseResponse {
    public List<BasicCard> cards;
}
