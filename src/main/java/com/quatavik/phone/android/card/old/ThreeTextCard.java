/*
 * Mutable card model holding a title, styled content, a 'more' string and a modified flag, with
 * cardStyle inherited from BaseCard. The first constructor leaves isModified false. The second
 * never touches cardStyle, so it keeps whatever BaseCard starts it with until setCardStyle is
 * called.
 */
package com.quatavik.phone.android.card.old;

import android.text.SpannableString;

public class ThreeTextCard extends BaseCard {
    /**
     * A SpannableString, so the content can carry spans. The getter hands back this same object,
     * so changes made through it show up in the card.
     */
    private SpannableString content;
    private boolean isModified;
    private String more;
    private String title;

    public ThreeTextCard(String title, SpannableString content, String more, CardStyle style) {
        this.title = title;
        this.content = content;
        this.more = more;
        this.cardStyle = style;
    }

    public ThreeTextCard(String title, SpannableString content, String more, boolean isModified) {
        this.title = title;
        this.content = content;
        this.more = more;
        this.isModified = isModified;
    }

    @Override
    public CardStyle getCardStyle() {
        return cardStyle;
    }

    public SpannableString getContent() {
        return content;
    }

    public String getMore() {
        return more;
    }

    public String getTitle() {
        return title;
    }

    public boolean isModified() {
        return isModified;
    }

    @Override
    public void setCardStyle(CardStyle cardStyle) {
        this.cardStyle = cardStyle;
    }

    public void setContent(SpannableString content) {
        this.content = content;
    }

    public void setModified(boolean modified) {
        this.isModified = modified;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * content prints through SpannableString.toString, so only its plain text appears, not its
     * spans.
     */
    @Override
    public String toString() {
        return "ThreeTextCard [title=" + title + ", content=" + content + ", more=" + more
                + ", isModified=" + isModified + ", cardStyle=" + cardStyle + "]";
    }

}
