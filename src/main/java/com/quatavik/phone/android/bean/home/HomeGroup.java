package com.quatavik.phone.android.bean.home;

import java.util.List;

/**
 * Groups HomeCard entries under one title. The cards list is stored and returned as given, never
 * copied.
 */
public class HomeGroup {
    private String title;
    private List<HomeCard> cards;

    public List<HomeCard> getCards() {
        return cards;
    }

    public String getTitle() {
        return title;
    }

    public void setCards(List<HomeCard> cards) {
        this.cards = cards;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "HomeGroup [title=" + title + ", cards=" + cards + "]";
    }
}
